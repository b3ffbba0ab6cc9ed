package com.bytedance.framwork.core.apm;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the vendor's APM monitor (no registry serves it, and its server can't be had):
 * each report is logged with its values.
 */
public class SDKMonitor {
    private static final String TAG = "SDKMonitor";

    public void monitorService(String serviceName, int status, long duration, JSONObject category,
                               JSONObject metric, JSONObject extraLog, int extraStatus) {
        Log.i(TAG, "service " + serviceName + " status=" + status + " duration=" + duration + " category=" + category
                + " metric=" + metric + " extraLog=" + extraLog + " extraStatus=" + extraStatus);
    }

    public void monitorCommonLogInternal(String logType, JSONObject logExtra, JSONObject extra) {
        Log.i(TAG, "commonLog " + logType + " logExtra=" + logExtra + " extra=" + extra);
    }

    public void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status,
                                JSONObject extra) {
        Log.i(TAG, "apiError " + url + " ip=" + ip + " status=" + status + " duration=" + duration
                + " sendTime=" + sendTime + " traceCode=" + traceCode + " extra=" + extra);
    }

    public void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status,
                           JSONObject extra) {
        Log.i(TAG, "sla " + url + " ip=" + ip + " status=" + status + " duration=" + duration
                + " sendTime=" + sendTime + " traceCode=" + traceCode + " extra=" + extra);
    }
}
