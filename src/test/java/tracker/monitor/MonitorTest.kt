/*
 * Checks MonitorReporter's queues and flush against a Recorder monitor, and also JsonUtils parsing
 * and RequestInfo building. Recorder overrides the four report methods without calling the stub's,
 * so each report becomes one string and nothing is logged.
 */
package tracker.monitor

import com.bytedance.framwork.core.apm.SDKMonitor
import executor.TaskExecutor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracker.api.RequestInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MonitorTest {

    /** Records what reaches the monitor. */
    private class Recorder : SDKMonitor() {
        val reports = mutableListOf<String>()
        override fun monitorService(serviceName: String, status: Int, duration: Long, category: JSONObject?,
                                    metric: JSONObject?, extraLog: JSONObject?, extraStatus: Int) {
            reports += "service $serviceName"
        }
        override fun monitorCommonLogInternal(logType: String, logExtra: JSONObject?, extra: JSONObject?) {
            reports += "log $logType"
        }
        override fun monitorApiError(duration: Long, sendTime: Long, url: String, ip: String?, traceCode: String?,
                                     status: Int, extra: JSONObject?) {
            reports += "error $url"
        }
        override fun monitorSLA(duration: Long, sendTime: Long, url: String, ip: String?, traceCode: String?,
                                status: Int, extra: JSONObject?) {
            reports += "all $url"
        }
    }

    private fun flush(reporter: MonitorReporter, monitor: Recorder): List<String> {
        reporter.flushAll(monitor)
        val done = CountDownLatch(1)
        // TaskExecutor runs one task at a time in order, so when this task counts down, any work
        // queued before it has run. The 5 s limit keeps a stuck queue from hanging the test.
        TaskExecutor.getInstance().execute { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return monitor.reports
    }

    private fun service(name: String?) = ServiceEvent().apply { serviceName = name }
    private fun api(type: String, url: String) = ApiEvent().apply { this.type = type; this.url = url }

    @Test
    fun flushReportsServiceEventsThenLogsThenApiEventsOnce() {
        val reporter = MonitorReporter()
        reporter.addApiEvent(api("api_all", "/feed"))
        // api_other is neither api_error nor api_all, so it is never reported.
        reporter.addApiEvent(api("api_other", "/skip"))
        reporter.addApiEvent(api("api_error", "/play"))
        reporter.addCommonLog(CommonLog().apply { logType = "startup" })
        // An empty service name is dropped.
        reporter.addServiceEvent(service(""))
        reporter.addServiceEvent(service("drama_load"))
        val monitor = Recorder()
        // The order comes from the kind of event, not from when it was added: service events, then
        // logs, then API events in their own order. api_all goes to monitorSLA and api_error goes
        // to monitorApiError.
        assertEquals(listOf("service drama_load", "log startup", "all /feed", "error /play"), flush(reporter, monitor))

        reporter.addServiceEvent(service("later"))
        // Flushing again adds nothing to the same recorder: the four earlier reports are not
        // repeated, and the service event added after the first flush is not reported.
        assertEquals(4, flush(reporter, monitor).size)
    }

    @Test
    fun queuesDropTheOldestPast200AndIgnoreNull() {
        val reporter = MonitorReporter()
        for (i in 0..201) {
            reporter.addServiceEvent(service("s$i"))
        }
        reporter.addServiceEvent(null)
        reporter.addCommonLog(null)
        reporter.addApiEvent(null)
        // 202 events go in and s1 to s201 come out, so only the oldest, s0, is dropped. The three
        // nulls reach no report.
        assertEquals((1..201).map { "service s$it" }, flush(reporter, Recorder()))
    }

    @Test
    fun jsonUtilsSkipEmptyStringsAndGiveNullForNothingOrABadPattern() {
        val json = JSONObject("""{"names": ["a", "", "b"], "blank": [""], "none": [], "patterns": ["^a+$", "("]}""")
        // parseStringList skips empty strings. It gives an empty list when every entry was empty,
        // and null for an empty array or a missing key.
        assertEquals(listOf("a", "b"), JsonUtils.parseStringList(json, "names"))
        assertEquals(emptyList<String>(), JsonUtils.parseStringList(json, "blank"))
        assertNull(JsonUtils.parseStringList(json, "none"))
        assertNull(JsonUtils.parseStringList(json, "missing"))
        // Empty strings are skipped here too, leaving one compiled pattern.
        val patterns = JsonUtils.parsePatterns(JSONObject("""{"p": ["^a+$", ""]}"""), "p")
        assertEquals(listOf("^a+$"), patterns!!.map { it.pattern() })
        // A single pattern that fails to compile, "(", makes parsePatterns give null for the whole
        // list, not just the patterns that did compile.
        assertNull(JsonUtils.parsePatterns(json, "patterns"))
        assertTrue(JsonUtils.isEmpty(null))
        assertTrue(JsonUtils.isEmpty(emptyList<String>()))
    }

    @Test
    fun requestInfoFromCodeIsNamedByTheCode() {
        // fromCode turns 404 into the name "404" and leaves url null.
        val info = RequestInfo.fromCode(404)
        assertEquals("404", info.name)
        assertNull(info.url)
        val built = RequestInfo.Builder().setName("feed").setUrl("/feed").build()
        assertEquals("feed /feed", "${built.name} ${built.url}")
    }
}
