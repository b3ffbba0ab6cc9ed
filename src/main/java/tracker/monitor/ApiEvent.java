/*
 * A mutable record of one API call: its timing, URL, address, trace code, status and extra JSON.
 * MonitorTest shows that other types, such as api_other, are dropped.
 */
package tracker.monitor;

import org.json.JSONObject;

/**
 * An API call waiting in MonitorReporter; type "api_error" or "api_all" says how it is reported.
 */
public class ApiEvent {
    public String type;
    public long duration;
    public long sendTime;
    public String url;
    public String ip;
    public String traceCode;
    public int status;
    public JSONObject extra;
}
