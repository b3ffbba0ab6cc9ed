/*
 * Registers the union platform view factory on the engine that Flutter passes in, giving the
 * factory the engine's binary messenger so each view can talk to Dart, and then starts DramaSdk.
 * The init result is only written to the log; nothing here reacts to a failed start.
 */
package com.ruiaoshi.realnet

import android.util.Log
import drama.bridge.DramaSdk
import drama.bridge.InitCallback
import drama.union.UnionViewFactory
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * 应用入口：注册短剧平台视图，初始化短剧SDK
 */
class MainActivity : FlutterFragmentActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.platformViewsController.registry
            .registerViewFactory(UNION_VIEW_TYPE, UnionViewFactory(flutterEngine.dartExecutor.binaryMessenger))
        DramaSdk.init(application, object : InitCallback {
            override fun onResult(success: Boolean, msg: String) {
                Log.i("[drama][Native]", "DramaSdk init success=$success, msg=$msg")
            }
        })
    }

    companion object {
        /** The view type Dart creates the union platform view with. */
        const val UNION_VIEW_TYPE = "union_view"
    }
}
