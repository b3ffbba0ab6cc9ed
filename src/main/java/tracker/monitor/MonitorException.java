/*
 * Checked exception holding a numeric code and message text.
 */
package tracker.monitor;

public class MonitorException extends Exception {

    public int code;
    public String message;

    public MonitorException(int code, String message) {
        this.code = code;
        // The text is not passed to super, so getMessage() returns null; read the message field
        // instead.
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
