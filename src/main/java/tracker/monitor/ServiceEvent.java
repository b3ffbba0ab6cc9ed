/*
 * A mutable record of one service report whose fields match monitorService's arguments. An empty
 * name, like a missing one, keeps the event from being reported.
 */
package tracker.monitor;

import org.json.JSONObject;

/**
 * A service event waiting in MonitorReporter; events without a serviceName are not reported.
 */
public class ServiceEvent {
    public String serviceName;
    public int status;
    public long duration;
    public JSONObject category;
    public JSONObject metric;
    public JSONObject extraLog;
    public int extraStatus;
}
