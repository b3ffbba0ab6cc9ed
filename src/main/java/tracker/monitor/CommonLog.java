/*
 * A mutable record of one log type with two separate JSON extras.
 */
package tracker.monitor;

import org.json.JSONObject;

/**
 * A common log waiting in MonitorReporter.
 */
public class CommonLog {
    public String logType;
    public JSONObject logExtra;
    public JSONObject extra;
}
