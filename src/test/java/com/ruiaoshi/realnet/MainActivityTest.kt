/*
 * Drives MainActivity under Robolectric. Each test starts the activity, installs a fake Dart
 * handler that records every native call on union_sdk_channel, creates the union view as Dart
 * would, and reads the player's text for the episode and its state. Calls from Dart go through
 * fromDart, which idles the main looper before it reads the reply.
 */
package com.ruiaoshi.realnet

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import drama.bridge.DramaSdk
import drama.bridge.resetDramaSdk
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Android starts MainActivity; the test plays Dart on union_sdk_channel. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Each native-to-Dart call, stored as method to arguments in the order sent; start clears it.
     */
    private val sent = mutableListOf<Pair<String, Any?>>()
    private lateinit var activity: MainActivity

    /** How Dart answers loadRewardAD. */
    private var answer: (MethodChannel.Result) -> Unit = { it.notImplemented() }

    @Before
    fun setUp() {
        // DramaSdk keeps its started flag between tests, so the reset makes each test's start run
        // init and log it again.
        resetDramaSdk()
        ShadowLog.clear()
    }

    private fun start() {
        sent.clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.flutterEngine.dartExecutor.setDartHandler("union_sdk_channel") { call, result ->
            sent += call.method to call.arguments
            if (call.method == "loadRewardAD") answer(result) else result.success(null)
        }
    }

    private fun drama(): Any {
        var drama: Any? = null
        DramaSdk.fetchDramasById(listOf(1001L)) { list, _ -> drama = list.firstOrNull() }
        // This works only if the fetch calls back before it returns; otherwise drama is still null
        // and this line throws.
        return drama!!
    }

    /** Dart creates the union view; returns the player that lands in the flutter fragment. */
    private fun open(args: Map<String, Any>, viewId: Int = 1): Fragment {
        val view = activity.flutterEngine.platformViewsController.createView(MainActivity.UNION_VIEW_TYPE, viewId, args)
        idle()
        // The player is a child of the flutter fragment and is found under the platform view's id.
        return flutterFragment().childFragmentManager.findFragmentById(view.view.id)!!
    }

    private fun flutterFragment() = activity.supportFragmentManager.findFragmentByTag("flutter_fragment")!!

    private fun fromDart(method: String, arguments: Any?): Any? {
        // The reply stays "no reply" if nothing answers. An error becomes its code and
        // notImplemented becomes that word, so one comparison checks any outcome.
        var reply: Any? = "no reply"
        activity.flutterEngine.dartExecutor.sendFromDart("union_sdk_channel", MethodCall(method, arguments),
            object : MethodChannel.Result {
                override fun success(result: Any?) { reply = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = errorCode }
                override fun notImplemented() { reply = "notImplemented" }
            })
        idle()
        return reply
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(player: Fragment) = (player.view as TextView).text.toString()

    @Test
    fun startRegistersTheUnionViewAndStartsTheSdk() {
        start()
        assertTrue(ShadowLog.getLogsForTag("[drama][Native]").any { it.msg == "DramaSdk init success=true, msg=" })
        val player = open(mapOf("drama" to drama()))
        assertEquals("Homecoming · episode 1/20 · playing", text(player))
    }

    @Test
    fun unionViewSendsPagesAndMovesToDartsIndexPlusOne() {
        start()
        val player = open(mapOf("drama" to drama(), "firstPageIndex" to 2))
        assertEquals(listOf("pageChanned" to 2), sent)
        // setCurrentIndex 3 from Dart is answered 0 and moves the player to episode 4, which is
        // sent as pageChanned 4: Dart's index is one below the episode number.
        assertEquals(0, fromDart("setCurrentIndex", 3))
        assertEquals(listOf("pageChanned" to 2, "pageChanned" to 4), sent)
        assertEquals("Homecoming · episode 4/20 · playing", text(player))
    }

    @Test
    fun lockedEpisodeAsksDartForTheAdAndOnlyTrueUnlocks() {
        // Each Dart answer to loadRewardAD, paired with what the player shows right after the
        // request.
        val answers = listOf<Pair<(MethodChannel.Result) -> Unit, String>>(
            { r: MethodChannel.Result -> r.success(true) } to "ad showing",
            { r: MethodChannel.Result -> r.success(false) } to "locked, no reward",
            { r: MethodChannel.Result -> r.error("no_fill", "no ad", null) } to "locked, no reward",
            { r: MethodChannel.Result -> r.notImplemented() } to "locked")
        for ((reply, shown) in answers) {
            start()
            answer = reply
            val player = open(mapOf("drama" to drama()))
            // Dart index 5 is episode 6, which is past the free episodes, so the player asks Dart
            // for an ad.
            fromDart("setCurrentIndex", 5)
            assertEquals(listOf("pageChanned" to 1, "loadRewardAD" to 6), sent)
            assertEquals("Homecoming · episode 6/20 · $shown", text(player))
            // A reward follows onShow about 100 ms later, off the main thread.
            val end = System.currentTimeMillis() + 1000
            // Polls every 10 ms and runs the main looper so the posted reward is handled, until a
            // third message arrives or one second passes. Refused rounds never send a third
            // message, so they wait the full second.
            while (sent.size < 3 && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                idle()
            }
            val unlocked = shown == "ad showing"
            // Only a true answer unlocks the episode; it then plays and is reported as pageChanned
            // 6.
            assertEquals(if (unlocked) "pageChanned" to 6 else null, sent.getOrNull(2))
            assertEquals("Homecoming · episode 6/20 · ${if (unlocked) "playing" else shown}", text(player))
        }
    }

    @Test
    fun closeReachesDartAndNoFirstPageIndexStartsAtTheFirstEpisode() {
        start()
        open(mapOf("drama" to drama()))
        // The player's back callback reaches Dart as closeAction with null arguments.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("pageChanned" to 1, "closeAction" to null), sent)
    }

    @Test
    fun disposedViewStopsAnsweringAndReleasesItsPlayer() {
        start()
        open(mapOf("drama" to drama()), 1)
        val newer = open(mapOf("drama" to drama()), 2)
        // Disposing view 1 drops its player, while view 2 still answers on the channel.
        activity.flutterEngine.platformViewsController.disposeView(1)
        idle()
        assertEquals(listOf(newer), flutterFragment().childFragmentManager.fragments)
        assertEquals(0, fromDart("setCurrentIndex", 3))
        activity.flutterEngine.platformViewsController.disposeView(2)
        idle()
        // With both views gone, nothing handles union_sdk_channel, so Dart gets notImplemented.
        assertEquals("notImplemented", fromDart("setCurrentIndex", 3))
        assertTrue(flutterFragment().childFragmentManager.fragments.isEmpty())
    }
}
