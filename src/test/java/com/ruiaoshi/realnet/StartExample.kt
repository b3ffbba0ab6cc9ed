/*
 * Plays one session and prints it instead of asserting. The first catalog drama opens in the union
 * view, Dart moves to indexes 2 and 5, the run waits for the ad reward, and back is pressed. The
 * fake handler grants every reward ad by answering true.
 */
package com.ruiaoshi.realnet

import android.os.Looper
import android.widget.TextView
import drama.bridge.DramaSdk
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's start under Robolectric (the README's start command). Android starts MainActivity; this
 * example plays only the engine's and Dart's part and prints what passes on union_sdk_channel and what the
 * player shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine.dartExecutor
        val mainLooper = shadowOf(Looper.getMainLooper())
        dart.setDartHandler("union_sdk_channel") { call, result ->
            println("native -> Dart: ${call.method} ${call.arguments}")
            if (call.method == "loadRewardAD") result.success(true) else result.success(null)
        }
        var drama: Any? = null
        // The callback runs before fetchDramaList returns, so drama is already set when the view
        // is created.
        DramaSdk.fetchDramaList(0, 1) { list, error -> drama = list.firstOrNull(); println("catalog: $list $error") }

        val view = activity.flutterEngine.platformViewsController
            .createView(MainActivity.UNION_VIEW_TYPE, 0, mapOf("drama" to drama, "firstPageIndex" to 0))
        // Runs the main looper so the player fragment is attached before it is looked up.
        mainLooper.idle()
        val player = activity.supportFragmentManager.findFragmentByTag("flutter_fragment")!!
            .childFragmentManager.findFragmentById(view.view.id)!!
        println("player: ${(player.view as TextView).text}")

        // Index 2 plays episode 3. Index 5 is episode 6, which is locked, so Dart is asked for an
        // ad, and its true answer lets the ad show; the reward comes later.
        for (index in listOf(2, 5)) {
            println("Dart -> native: setCurrentIndex $index")
            dart.sendFromDart("union_sdk_channel", MethodCall("setCurrentIndex", index), object : MethodChannel.Result {
                override fun success(result: Any?) = println("Dart got: $result")
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = Unit
                override fun notImplemented() = Unit
            })
            println("player: ${(player.view as TextView).text}")
        }
        // The reward arrives about 100 ms after the ad shows.
        Thread.sleep(300)
        // After the sleep, idling runs the reward's posted handling, so this print shows episode 6
        // unlocked and playing.
        mainLooper.idle()
        println("player: ${(player.view as TextView).text}")

        println("back pressed")
        // The back press reaches Dart as closeAction, which the handler prints.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
