/*
 * Tests DramaSdk on its own: init with and without the settings asset, catalog fetches, the drama
 * map round trip, and a detail widget in a plain FragmentActivity. The widget's Recorder logs each
 * callback and answers the unlock ad as told. The helpers read results right after each call, so
 * they need DramaSdk to call back synchronously.
 */
package drama.bridge

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.djx.DJXSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Puts DramaSdk and the SDK back to "never started", as a fresh process has them. */
fun resetDramaSdk() {
    // The static fields are written by name through reflection, so renaming any of them makes
    // setUp throw NoSuchFieldException in every test.
    for ((owner, name, value) in listOf(Triple(DramaSdk::class.java, "isInit", false),
            Triple(DramaSdk::class.java, "retryNum", 0), Triple(DJXSdk::class.java, "started", false))) {
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
}

@RunWith(RobolectricTestRunner::class)
class DramaSdkTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetDramaSdk()
        ShadowLog.clear()
    }

    private fun init(context: Application): Pair<Boolean, String> {
        var answer: Pair<Boolean, String>? = null
        DramaSdk.init(context, object : InitCallback {
            override fun onResult(success: Boolean, msg: String) {
                answer = success to msg
            }
        })
        // Throws if init has not called back before it returns.
        return answer!!
    }

    /**
     * Each start attempt logs one "init result=" line, so this count is 1 after a success and 3
     * after a failed start.
     */
    private fun tries() = ShadowLog.getLogsForTag("[drama][Native]").count { it.msg.startsWith("init result=") }

    private fun fetch(call: ((List<Any>, Exception?) -> Unit) -> Unit): Pair<List<Any>, Exception?> {
        var answer: Pair<List<Any>, Exception?>? = null
        call { list, error -> answer = list to error }
        return answer!!
    }

    @Test
    fun initStartsOnceWithTheSettingsAsset() {
        assertEquals(true to "", init(app))
        // A context without the asset would fail: the second call answers without starting again.
        assertEquals(true to "", init(Application()))
        assertEquals(1, tries())
    }

    @Test
    fun failedStartIsTriedThreeTimesAndFetchesFailBeforeAStart() {
        // A bare Application has no settings asset, so every attempt fails and the message names
        // the missing file.
        val (success, msg) = init(Application())
        assertFalse(success)
        assertTrue(msg, msg.contains("SDK_Setting_YOUR_APP_ID.json"))
        assertEquals(3, tries())

        // Before a start, both fetches answer at once with an empty list and an error instead of
        // throwing.
        val (list, error) = fetch { DramaSdk.fetchDramaList(0, 10, it) }
        assertTrue(list.isEmpty())
        assertEquals("SDK not started", error?.message)
        val (byId, byIdError) = fetch { DramaSdk.fetchDramasById(listOf(1001L), it) }
        assertTrue(byId.isEmpty())
        assertEquals("SDK not started", byIdError?.message)
    }

    @Test
    fun fetchesPagesAndDramasById() {
        init(app)
        val (page, error) = fetch { DramaSdk.fetchDramaList(1, 5, it) }
        assertEquals(null, error)
        assertEquals(listOf(1002, 1003), page.map { (it as Map<*, *>)[""] })
        assertEquals("Night Shift", (page[0] as Map<*, *>)["title"])

        val (byId, _) = fetch { DramaSdk.fetchDramasById(listOf(1003L, 42L), it) }
        // An id that is not in the catalog, such as 42, is left out and does not fail the whole
        // fetch.
        assertEquals(listOf(1003), byId.map { (it as Map<*, *>)[""] })
    }

    @Test
    fun mapperRoundTripKeepsEveryField() {
        init(app)
        @Suppress("UNCHECKED_CAST")
        val map = fetch { DramaSdk.fetchDramasById(listOf(1001L), it) }.first[0] as Map<String, Any>
        // All nine entries come back unchanged after fromMap followed by toMap.
        assertEquals(9, map.size)
        assertEquals(map, fromMap(map).toMap())
    }

    /** Records the DramaListener calls of a detail widget and answers its ads as told. */
    private class Recorder(private val reward: Boolean?) : DramaListener() {
        val events = mutableListOf<String>()
        override fun onRequestStart(data: Map<String, Any>?) { events += "start" }
        override fun onRequestFail(code: Int, msg: String?, data: Map<String, Any>?) { events += "fail" }
        override fun onRequestSuccess(dramas: List<Map<String, Any>>?) { events += "success ${dramas?.size}" }
        override fun onVideoPlay(data: Map<String, Any>?) { events += "play ${data?.get("index")}" }
        override fun showCustomAd(drama: Any?, callback: UnlockAdCallback?, map: Map<String, Any>?) {
            events += "ad"
            // With true, the Recorder calls onShow and then onRewardArrived(true). With false, it
            // skips onShow and refuses the reward. With null, the unlock flow gets neither call.
            if (reward == true) callback?.onShow()
            if (reward != null) callback?.onRewardArrived(reward)
        }
    }

    private fun show(drama: Map<String, Any>, listener: DramaListener): DramaWidget {
        // Index 0 starts the player on episode 1, as the "play 1" event shows; this start index is
        // one below the episode number, as Dart's is.
        val widget = DramaSdk.createDramaDetailWidget(drama, 0, listener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow brings the fragment up to started, which runs its load, so the widget is
        // already ready, or has already failed, when show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()
        return widget
    }

    private fun text(widget: DramaWidget) = (widget.fragment.view as TextView).text.toString()

    @Test
    fun detailWidgetPlaysFreeEpisodesAndUnlocksOthersThroughTheAd() {
        init(app)
        @Suppress("UNCHECKED_CAST")
        val drama = fetch { DramaSdk.fetchDramasById(listOf(1001L), it) }.first[0] as Map<String, Any>
        val listener = Recorder(reward = true)
        val widget = show(drama, listener)
        assertTrue(widget.isReady())
        widget.setActive(true)
        // currentDramaIndex is the episode number itself, not Dart's index. So 5 plays episode 5,
        // and 6, being locked, goes to the ad that unlocks it.
        widget.currentDramaIndex = 5
        widget.currentDramaIndex = 6
        // Runs whatever the unlock flow posted to the main looper before the recorded events are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start", "success 20", "play 1", "play 5", "ad", "play 6"), listener.events)
        assertEquals("Homecoming · episode 6/20 · playing", text(widget))
    }

    @Test
    fun refusedAdKeepsTheEpisodeLockedAndUnknownDramaFails() {
        init(app)
        val refused = Recorder(reward = false)
        val widget = show(mapOf("" to 1002, "title" to "Night Shift"), refused)
        widget.setActive(true)
        widget.currentDramaIndex = 7
        // Episode 7 of Night Shift's 12 is locked. The refused reward adds no play event and
        // leaves the player showing that state.
        assertEquals(listOf("start", "success 12", "play 1", "ad"), refused.events)
        assertEquals("Night Shift · episode 7/12 · locked, no reward", text(widget))

        val unknown = Recorder(reward = null)
        val missing = show(mapOf("" to 42), unknown)
        // Drama 42 is not in the catalog, so the request starts and fails, no play follows and the
        // widget never becomes ready.
        assertEquals(listOf("start", "fail"), unknown.events)
        assertFalse(missing.isReady())
    }
}
