/*
 * Two levels, L0 and L1, each carrying its integer in a public field.
 */
package tracker.api;

public enum LogLevel {
    L0(0),
    L1(1),
    ;

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
