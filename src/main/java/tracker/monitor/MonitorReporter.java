/*
 * Buffers service events, common logs and API events in three bounded in-memory queues until
 * flushAll hands them to an SDKMonitor on a background task. Each add method drops the oldest
 * entry once its queue is over the cap, and each queue is guarded by its own lock. The task drains
 * service events first, then common logs, then API events, copying each queue under its lock and
 * reporting the copy outside it.
 */
package tracker.monitor;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.LinkedList;

import executor.TaskExecutor;

public class MonitorReporter {
    /**
     * Each queue is its own lock; every read and write of a queue happens inside a block
     * synchronized on that same list.
     */
    private final LinkedList<ServiceEvent> serviceEvents = new LinkedList<>();
    private final LinkedList<CommonLog> commonLogs = new LinkedList<>();
    private final LinkedList<ApiEvent> apiEvents = new LinkedList<>();
    /**
     * Nothing here changes it, so a queue holds at most 201 entries: at 200 the size check (> 200)
     * fails and the add makes 201, and each later add polls one entry and adds one, staying at
     * 201.
     */
    private int maxCacheSize = 200;

    /**
     * Set by the first flushAll and never reset, so only one drain is ever scheduled; entries
     * added after that drain stay in the queues.
     */
    private boolean started;

    public void flushAll(final SDKMonitor monitor) {
        if (started) {
            return;
        }

        started = true;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LinkedList<ServiceEvent> drainedServiceEvents;
                    synchronized (serviceEvents) {
                        // Copying under the lock and reporting outside it keeps add calls from
                        // waiting on the monitor, and keeps the iteration free of concurrent
                        // changes.
                        drainedServiceEvents = new LinkedList<ServiceEvent>(serviceEvents);
                        serviceEvents.clear();
                    }
                    for (ServiceEvent event : drainedServiceEvents) {
                        reportServiceEvent(monitor, event);
                    }
                    LinkedList<CommonLog> drainedCommonLogs;
                    synchronized (commonLogs) {
                        drainedCommonLogs = new LinkedList<CommonLog>(commonLogs);
                        commonLogs.clear();
                    }
                    for (CommonLog commonLog : drainedCommonLogs) {
                        reportCommonLog(monitor, commonLog);
                    }
                    LinkedList<ApiEvent> drainedApiEvents;
                    synchronized (apiEvents) {
                        drainedApiEvents = new LinkedList<ApiEvent>(apiEvents);
                        apiEvents.clear();
                    }
                    for (ApiEvent event : drainedApiEvents) {
                        reportApiEvent(monitor, event);
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    public void addApiEvent(ApiEvent apiEvent) {
        if (apiEvent == null) {
            return;
        }
        synchronized (apiEvents) {
            if (apiEvents.size() > maxCacheSize) {
                // poll removes the head, which is the oldest entry, so the newest entry is always
                // kept.
                apiEvents.poll();
            }
            apiEvents.add(apiEvent);
        }
    }

    public void addCommonLog(CommonLog commonLog) {
        if (commonLog == null) {
            return;
        }
        synchronized (commonLogs) {
            if (commonLogs.size() > maxCacheSize) {
                commonLogs.poll();
            }
            commonLogs.add(commonLog);
        }
    }

    public void addServiceEvent(ServiceEvent serviceEvent) {
        if (serviceEvent == null) {
            return;
        }
        synchronized (serviceEvents) {
            if (serviceEvents.size() > maxCacheSize) {
                serviceEvents.poll();
            }
            serviceEvents.add(serviceEvent);
        }
    }

    private void reportServiceEvent(SDKMonitor monitor, ServiceEvent serviceEvent) {
        // Events without a service name are dropped without a report.
        if (serviceEvent == null || TextUtils.isEmpty(serviceEvent.serviceName)) {
            return;
        }
        monitor.monitorService(serviceEvent.serviceName, serviceEvent.status, serviceEvent.duration, serviceEvent.category,
                serviceEvent.metric, serviceEvent.extraLog, serviceEvent.extraStatus);
    }

    private void reportCommonLog(SDKMonitor monitor, CommonLog commonLog) {
        if (commonLog == null) {
            return;
        }
        monitor.monitorCommonLogInternal(commonLog.logType, commonLog.logExtra, commonLog.extra);
    }

    private void reportApiEvent(SDKMonitor monitor, ApiEvent apiEvent) {
        if (apiEvent == null || TextUtils.isEmpty(apiEvent.type)) {
            return;
        }
        // Only the types api_error and api_all are reported, to monitorApiError and monitorSLA
        // with the same arguments; any other type is dropped.
        if (apiEvent.type.equals("api_error")) {
            monitor.monitorApiError(apiEvent.duration, apiEvent.sendTime, apiEvent.url,
                    apiEvent.ip, apiEvent.traceCode, apiEvent.status, apiEvent.extra);
        } else if (apiEvent.type.equals("api_all")) {
            monitor.monitorSLA(apiEvent.duration, apiEvent.sendTime, apiEvent.url,
                    apiEvent.ip, apiEvent.traceCode, apiEvent.status, apiEvent.extra);
        }
    }
}
