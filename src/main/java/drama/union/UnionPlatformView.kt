/*
 * Hosts a DramaSdk player fragment inside a Flutter platform view and links it to Dart over the
 * union_sdk_channel method channel. Construction reads the creation map and builds the widget with
 * a listener. It then creates a FragmentContainerView with a fresh id and commits the fragment
 * into the child fragment manager of the fragment tagged flutter_fragment, either at once or when
 * the container attaches. SDK events go out to Dart as page changes, close actions and reward-ad
 * requests, and Dart's ad reply is turned back into an unlock result. Because the channel name is
 * shared, a companion field tracks which instance owns the handler, so dispose only clears its
 * own.
 */
package drama.union

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import drama.bridge.DramaListener
import drama.bridge.DramaSdk
import drama.bridge.DramaWidget
import drama.bridge.DramaListener.UnlockAdCallback
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnionPlatformView constructor(
    context: Context,
    messenger: BinaryMessenger,
    id: Int,
    map: Map<String?,Any?>?,
) :PlatformView{
    /**
     * Every instance opens a channel with the same name on the messenger, so the handler set last
     * by any view is the one that receives Dart calls.
     */
    private val channel = MethodChannel(messenger, UnionChannelMethod.CHANNEL_NAME.value)

    /**
     * Turns Dart's reply to a reward-ad request into the SDK's unlock callback.
     */
    class RewardAdCallback(private val callback: UnlockAdCallback?): MethodChannel.Result{
        override fun success(result: Any?) {
            // Only a Boolean true unlocks; false, null or any other value counts as failure, e.g.
            // a reply of 1 reports onRewardArrived(false).
            if (result is Boolean && result == true) {
                Log.i("[drama][Native]", "激励视频解锁成功")
                // onShow runs right away on the calling thread, and onRewardArrived(true) follows
                // on a GlobalScope coroutine after a 100 ms delay.
                callback?.onShow()
                GlobalScope.launch {
                    delay(100)
                    // 获得激励，可以播放了
                    callback?.onRewardArrived(true)
                }
            } else {
                Log.i("[drama][Native]", "激励视频解锁失败 result: $result")
                callback?.onRewardArrived(false)
            }
        }
        // A Dart-side error is reported to the SDK the same way as a false reply.
        override fun error(errorCode: String, message: String?, errorDetails: Any?) {
            Log.i("[drama][Native]", "激励视频解锁失败，code:$errorCode, message:$message, errorDetail:$errorDetails")
            callback?.onRewardArrived(false)
        }
        override fun notImplemented() {
            Log.i("[drama][Native]", "激励视频解锁，未实现")
        }
    }
    /**
     * Both are set once in init: container is the view Flutter embeds, and dramaWidget owns the
     * player fragment.
     */
    private var container:FragmentContainerView
    private var dramaWidget:DramaWidget

    init {

        // Creation params must hold a map under drama; a null map or a missing or non-map entry
        // makes this cast throw, so the view is never built.
        val dramaMap = map?.get("drama") as Map<String, Any>
        // A missing firstPageIndex starts at 0; a non-Int value throws ClassCastException.
        val currentDramaIndex = map?.get("firstPageIndex") as Int? ?: 0
        Log.i("[dramas]","UnionPlatformView currentDramaIndex:$currentDramaIndex")
        // The close listener only notifies Dart through closeAction and passes no arguments.
        dramaWidget = buildDPWidget(dramaMap, currentDramaIndex, View.OnClickListener {
            channel.invokeMethod(UnionChannelMethod.NATIVE_2_DART_UNION_VIDEO_CLOSE_ACTION.value, null)
        })
        val fragment = dramaWidget.fragment
        container = FragmentContainerView(context)
        // The fragment transaction targets this id, so every instance gets its own.
        container.id = View.generateViewId()


        // If the container is already in a window the fragment goes in now; otherwise
        // ViewAttachListener runs the same transaction when the container attaches.
        if (ViewCompat.isAttachedToWindow(container)) {
            Log.i("[dramas]","UnionPlatformView FragmentContainerView.id:${container.id}")
            // If no fragment is tagged flutter_fragment, the safe-call chain stops and nothing is
            // committed; findActivity throws if no FragmentActivity wraps the context.
            findActivity(container.context)
                .supportFragmentManager.findFragmentByTag("flutter_fragment")
                ?.childFragmentManager?.beginTransaction()
                ?.replace(container.id, fragment)
                ?.commit()
        } else {
            container.addOnAttachStateChangeListener(
                ViewAttachListener(container,this,fragment)
            );
        }
        // Registered last, after dramaWidget is set, because handleMethodCall writes to it.
        registerMethodHandler()
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until it finds a FragmentActivity, e.g. a
     * ContextThemeWrapper around the activity resolves to that activity; a chain ending in a plain
     * context throws IllegalStateException.
     */
    private fun findActivity(context: Context): FragmentActivity {
        var context = context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }

        throw IllegalStateException("Unable to find activity")
    }


    /**
     * Holds back the fragment transaction until the container first attaches to a window.
     */
    class ViewAttachListener(
        private val view: View,
        private val platformView: UnionPlatformView,
        private val fragment: Fragment,
    ):View.OnAttachStateChangeListener{
        override fun onViewAttachedToWindow(v: View) {
            // Removed first so that a later detach and reattach does not replace the fragment
            // again.
            view.removeOnAttachStateChangeListener(this)
            Log.i("[dramas]","UnionPlatformView FragmentContainerView.id:${v.id}")
            platformView
                .findActivity(v.context)
                .supportFragmentManager.findFragmentByTag("flutter_fragment")
                ?.childFragmentManager?.beginTransaction()
                ?.replace(v.id, fragment)
                ?.commit()
        }

        /**
         * Detaching needs no action here; the fragment is removed in dispose.
         */
        override fun onViewDetachedFromWindow(v: View) {

        }
    }


    /**
     * Only setCurrentIndex is answered; other method names fall through the when.
     */
    private fun handleMethodCall(call:MethodCall,result:MethodChannel.Result){
        Log.i("[drama][Native]", "PlatformView methodCall , method:${call.method} arg:${call.arguments}")
        when(call.method){
            UnionChannelMethod.DART_2_NATIVE_SET_CURRENT_INDEX.value->{
                // The Dart index is raised by one before it reaches the widget, e.g. 2 becomes 3;
                // a missing or non-Int argument becomes 0 and so sets 1. The reply 0 only
                // acknowledges the call.
                var index = call.arguments as? Int ?: 0
                index += 1
                dramaWidget.currentDramaIndex = index
                result.success(0)
            }
        }
    }

    private fun buildDPWidget(map: Map<String, Any>, initialIndex:Int, closeActionListener:View.OnClickListener):DramaWidget{
        // Declared before the call so the listener's callbacks can read the widget once
        // createDramaDetailWidget has returned and assigned it; callbacks fired before then see
        // null, and their safe calls skip the widget.
        var widget:DramaWidget? = null;
        widget = DramaSdk.createDramaDetailWidget(map, initialIndex, object : DramaListener() {
            override fun onClose() {
                super.onClose()
                Log.d("[drama][Native]", "onDPClose")
                // Passes container as the clicked view, which sends the close to Dart through the
                // listener built in init.
                closeActionListener.onClick(container)
            }

            override fun onPageChange(position: Int, pageMap: Map<String, Any>?) {
                super.onPageChange(position, pageMap)
                Log.d("[drama][Native]", "onDPPageChange:" + pageMap.toString())
            }

            override fun onRequestFail(code: Int, message: String?, requestMap: Map<String, Any>?) {
                super.onRequestFail(code, message, requestMap)
                Log.d("[drama][Native]", "onDPRequestFail:" + requestMap.toString())
            }

            override fun onRequestStart(requestMap: Map<String, Any>?) {
                super.onRequestStart(requestMap)
                Log.d("[drama][Native]", "onDPRequestStart:" + requestMap.toString())
            }

            override fun onRequestSuccess(list: List<Map<String, Any>>?) {
                super.onRequestSuccess(list)
                Log.d("[drama][Native]", "onDPRequestSuccess size:" + list?.size)
                Log.d("[drama][Native]", "onDPRequestSuccess hasLoadSuccess:" + widget?.isReady())
                // On each successful load, a widget that is not yet ready is moved back to
                // initialIndex, e.g. a firstPageIndex of 4 reapplies 4; the widget is then
                // activated whether it was ready or not.
                if(widget?.isReady() == false){
                    Log.d("[drama][Native]", "onDPRequestSuccess currentDramaIndex:${initialIndex}")
                    widget?.currentDramaIndex =initialIndex
                }

                widget?.setActive(true)
            }

            override fun onSeekTo(time: Int, duration: Long) {
                super.onSeekTo(time, duration)
                Log.d("[drama][Native]", "onDPSeekTo:")
            }

            override fun onVideoCompletion(videoMap: Map<String, Any>?) {
                super.onVideoCompletion(videoMap)
                Log.d("[drama][Native]", "onDPVideoCompletion:" + videoMap.toString())
            }

            override fun onVideoContinue(videoMap: Map<String, Any>?) {
                super.onVideoContinue(videoMap)
                Log.d("[drama][Native]", "onDPVideoContinue:" + videoMap.toString())
            }

            override fun onVideoOver(videoMap: Map<String, Any>?) {
                super.onVideoOver(videoMap)
                Log.d("[drama][Native]", "onDPVideoOver:" + videoMap.toString())
            }

            override fun onVideoPause(videoMap: Map<String, Any>?) {
                super.onVideoPause(videoMap)
                Log.d("[drama][Native]", "onDPVideoPause:" + videoMap.toString())
            }

            override fun onVideoPlay(videoMap: Map<String, Any>?) {
                super.onVideoPlay(videoMap)
                Log.d("[drama][Native]", "onDPVideoPlay:" + videoMap.toString())
                // Only an Int index in the video map reaches Dart as pageChanned; a missing or
                // other-typed index sends nothing.
                val index = videoMap?.get("index") as? Int
                if (index != null) {
                    channel.invokeMethod(UnionChannelMethod.NATIVE_2_DART_LOAD_PAGE_CHANGED.value, index)
                }
            }

            // Asks Dart to load a reward ad for the current index; the ad result comes back
            // through RewardAdCallback to the SDK's callback.
            override fun showCustomAd(entity: Any?, callback: UnlockAdCallback?, adMap: Map<String, Any>?) {
                super.showCustomAd(entity, callback, adMap)
                Log.d("[drama][Native]", "showAdIfNeeded, index:" + widget?.currentDramaIndex)
                Log.d("[drama][Native]", "showAdIfNeeded, map:$adMap")
                channel.invokeMethod(
                    UnionChannelMethod.NATIVE_2_DART_LOAD_REWARD_AD.value,
                    widget?.currentDramaIndex,
                    RewardAdCallback(callback)
                )
            }
        })
        return widget!!
    }

    private fun registerMethodHandler(){
        // Recording ownership before setting the handler lets dispose tell whether a newer view
        // has since taken over the shared channel.
        handlerOwner = this
        channel.setMethodCallHandler{methodCall,result->
            handleMethodCall(methodCall,result)
        }
    }
    override fun getView(): View {
        return container
    }

    /**
     * Stops answering Dart calls, unless a newer view has taken the channel, and removes the player
     * fragment.
     */
    override fun dispose() {
        if (handlerOwner === this) {
            channel.setMethodCallHandler(null)
            handlerOwner = null
        }
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state; if no fragment is tagged flutter_fragment, nothing is removed.
        findActivity(container.context)
            .supportFragmentManager.findFragmentByTag("flutter_fragment")
            ?.childFragmentManager?.beginTransaction()
            ?.remove(dramaWidget.fragment)
            ?.commitAllowingStateLoss()
    }

    /**
     * Kept in the companion so all instances share one owner, matching the single handler that the
     * shared channel name allows.
     */
    private companion object {
        /** The view whose handler is set on the shared channel. */
        var handlerOwner: UnionPlatformView? = null
    }

    /**
     * These lifecycle hooks only defer to PlatformView's default implementations.
     */
    override fun onFlutterViewAttached(flutterView: View) {
        super.onFlutterViewAttached(flutterView)
    }

    override fun onInputConnectionLocked() {
        super.onInputConnectionLocked()
    }

    override fun onInputConnectionUnlocked() {
        super.onInputConnectionUnlocked()
    }

    override fun onFlutterViewDetached() {
        super.onFlutterViewDetached()
    }
}
