/*
 * Wraps the short-drama SDK in a singleton. init starts the SDK once, with retries; the two fetch
 * methods turn SDK drama lists into maps; createDramaDetailWidget builds a detail player whose
 * events and unlock requests are routed to a DramaListener. The fetch methods and widget creation
 * do not consult isInit. Private adapter classes translate each SDK callback into the bridge's own
 * callback types.
 */
package drama.bridge

import android.app.Application
import android.util.Log
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams

object DramaSdk {

    /**
     * Set only from the result of the final start attempt, so a failed run leaves it false and a
     * later init call configures and starts the SDK again.
     */
    private var isInit: Boolean = false
    /**
     * Counts completed start attempts across all init calls and is not reset. Once it reaches 3, a
     * later failed init gets only a single attempt.
     */
    private var retryNum = 0

    /**
     * If the SDK is already initialized, this returns at once with success. Otherwise it
     * configures and starts the SDK asynchronously and reports the outcome through callback.
     */
    fun init(context: Application, callback: InitCallback) {
        if (isInit) {
            callback.onResult(isInit, "")
            return
        }
        DJXSdk.init(
                context,
                "SDK_Setting_YOUR_APP_ID.json",
                DJXSdkConfig.Builder()
                        .debug(true) // 开启SDK内部log
                        .disableABTest(false) // 不关闭算法AB测试
                        .newUser(false) // 设置当前用户是否为新用户，true-是 false-否
                        .aliveSeconds(0)
                        .build()
        )
        // Each failed start re-runs init from the top, including DJXSdk.init. For example, the
        // first two failures raise retryNum to 1 and 2 and retry, while the third failure reaches
        // 3 and reports false. A success on any attempt reports true immediately.
        DJXSdk.start { success, msg ->
            Log.e("[drama][Native]", "init result=$success, msg=$msg, retryNum:$retryNum")
            retryNum++
            // 初始化失败时最多重试到第3次
            if (!success && retryNum < 3) {
                init(context, callback)
            } else {
                isInit = success
                callback.onResult(isInit, msg)
            }
        }
    }

    /**
     * 获取短剧信息根据短剧id列表
     */
    fun fetchDramasById(dramaIds: List<Long>, callback: (List<Any>, Exception?) -> Unit) {
        Log.d("[drama][Native]", "getDramaById list:${dramaIds}")
        DJXSdk.service().requestDrama(dramaIds, DramaByIdCallback(callback))
    }

    /**
     * Requests size dramas starting at offset. Results and errors reach callback in the same shape
     * as in fetchDramasById.
     */
    fun fetchDramaList(offset: Int, size: Int, callback: (List<Any>, Exception?) -> Unit) {
        Log.d("[drama][Native]", "getDramaList offset:${offset} , size:${size}")
        DJXSdk.service().requestAllDrama(offset, size, true, DramaListCallback(callback))
    }

    /**
     * data is decoded with fromMap to get the drama id. It is also handed unchanged to the unlock
     * listener, which passes it on to listener.showCustomAd. Player events are forwarded to
     * listener through DramaListenerAdapter.
     */
    fun createDramaDetailWidget(data: Map<String, Any>, adMode: Int, listener: DramaListener): DramaWidget {
        val dramaData = fromMap(data)

        val detailConfig = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_SPECIFIC,
                5,
                wrapUnlockListener(listener, data)
        )
        detailConfig.hideMore(true) // 隐藏更多选集弹窗
        detailConfig.hideTopInfo(true) // 隐藏顶部信息
        detailConfig.hideBottomInfo(true) // 隐藏底部信息
        detailConfig.hideLikeButton(true) // 隐藏点赞按钮
        detailConfig.hideFavorButton(true) // 隐藏收藏按钮
        detailConfig.setBottomOffset(30) // 底部进度条距离底部距离
        detailConfig.hideBack(true, null)
        detailConfig.hideRewardDialog(true)
        detailConfig.listener(wrapListener(listener))
        val dramaDetail = DJXSdk.factory().createDramaDetail(
                DJXWidgetDramaDetailParams.obtain(dramaData.id, 1, detailConfig)
                        .fromGid("1")
                        .from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_HOME)
        )
        // The SDK detail element is wrapped in DramaDetailWidget so callers receive it as a
        // DramaWidget.
        return DramaDetailWidget(dramaDetail)
    }

    /**
     * Adapts the SDK drama callback to the lambda form. A null list on success becomes an empty
     * list, and an error becomes an empty list plus an Exception.
     */
    private class DramaByIdCallback(
            private val callback: (List<Any>, Exception?) -> Unit
    ) : IDJXService.IDJXDramaCallback {
        override fun onError(code: Int, msg: String?) {
            Log.d("[drama][Native]", "getDramaById failed, code = $code, msg = $msg")
            callback(listOf(), Exception(msg ?: ""))
        }

        override fun onSuccess(list: List<DJXDrama>?, extra: Map<String, Any>?) {
            Log.d("[drama][Native]", "getDramaById success, drama size = ${list?.size}")
            callback(list?.map { it.toMap() } ?: listOf(), null)
        }
    }

    /**
     * Performs the same translation as DramaByIdCallback; only the log text differs.
     */
    private class DramaListCallback(
            private val callback: (List<Any>, Exception?) -> Unit
    ) : IDJXService.IDJXDramaCallback {
        override fun onError(code: Int, msg: String?) {
            Log.d("[drama][Native]", "request failed, code = $code, msg = $msg")
            callback(listOf(), Exception(msg ?: ""))
        }

        override fun onSuccess(list: List<DJXDrama>?, extra: Map<String, Any>?) {
            Log.d("[drama][Native]", "request success, drama size = ${list?.size}")
            callback(list?.map { it.toMap() } ?: listOf(), null)
        }
    }

    /**
     * Forwards each player event one-to-one to the DramaListener. Duration change, gallery click
     * and show, reward dialog show and unlock dialog action are received and dropped.
     */
    private class DramaListenerAdapter(private val listener: DramaListener) : IDJXDramaListener() {

        override fun onDJXClose() {
            listener.onClose()
        }

        override fun onDJXPageChange(index: Int, data: Map<String, Any>?) {
            listener.onPageChange(index, data)
        }

        override fun onDJXRequestFail(code: Int, msg: String?, data: Map<String, Any>?) {
            listener.onRequestFail(code, msg, data)
        }

        override fun onDJXRequestStart(data: Map<String, Any>?) {
            listener.onRequestStart(data)
        }

        /**
         * The SDK's mutable list reference is passed through as is, typed as a read-only List.
         */
        override fun onDJXRequestSuccess(list: MutableList<MutableMap<String, Any>>?) {
            listener.onRequestSuccess(list)
        }

        override fun onDJXSeekTo(time: Int, duration: Long) {
            listener.onSeekTo(time, duration)
        }

        override fun onDJXVideoCompletion(data: Map<String, Any>?) {
            listener.onVideoCompletion(data)
        }

        override fun onDJXVideoContinue(data: Map<String, Any>?) {
            listener.onVideoContinue(data)
        }

        override fun onDJXVideoOver(data: Map<String, Any>?) {
            listener.onVideoOver(data)
        }

        override fun onDJXVideoPause(data: Map<String, Any>?) {
            listener.onVideoPause(data)
        }

        override fun onDJXVideoPlay(data: Map<String, Any>?) {
            listener.onVideoPlay(data)
        }

        override fun onDramaSwitch(data: Map<String, Any>?) {
            listener.onDramaSwitch(data)
        }

        override fun onDurationChange(duration: Long) {

        }

        override fun onDramaGalleryClick(data: Map<String, Any>?) {

        }

        override fun onDramaGalleryShow(data: Map<String, Any>?) {

        }

        override fun onRewardDialogShow(data: Map<String, Any>?) {

        }

        override fun onUnlockDialogAction(event: String?, data: Map<String, Any>?) {

        }

    }

    private fun wrapListener(listener: DramaListener): IDJXDramaListener {
        return DramaListenerAdapter(listener)
    }

    /**
     * Drives episode unlocking. Each unlock request is confirmed at once with the ad method, and
     * custom ad display is delegated to the consumer together with the params given at widget
     * creation.
     */
    private class UnlockListener(
            private val listener: DramaListener,
            private val params: Map<String, Any>
    ) : IDJXDramaUnlockListener {

        override fun unlockFlowStart(drama: DJXDrama, unlockListener: IDJXDramaUnlockListener.UnlockCallback, map: Map<String, Any>?) {
            Log.d("[drama][Native]", "unlockFlowStart map:${map}")
            unlockListener.onConfirm(DJXDramaUnlockInfo(drama.id, 1, DJXDramaUnlockMethod.METHOD_AD))
        }

        /**
         * Only logs the end of the flow. The end status, including any error, is not reported to
         * the listener.
         */
        override fun unlockFlowEnd(drama: DJXDrama, status: IDJXDramaUnlockListener.UnlockErrorStatus?, map: Map<String, Any>?) {
            Log.d("[drama][Native]", "unlockFlowEnd map:${map}")
        }

        override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
            Log.d("[drama][Native]", "showCustomAd")
            listener.showCustomAd(drama, CustomAdCallbackAdapter(callback), params)
        }


        /**
         * Adapts the SDK ad callback to DramaListener.UnlockAdCallback. onRewardArrived wraps
         * isVerify in a DJXRewardAdResult for the SDK.
         */
        private class CustomAdCallbackAdapter(private val callback: IDJXDramaUnlockListener.CustomAdCallback) : DramaListener.UnlockAdCallback {
            override fun onShow() {
                callback.onShow("")
            }

            override fun onRewardArrived(isVerify: Boolean) {
                Log.d("[drama][Native]", "showCustomAd onDramaRewardArrived")
                callback.onRewardVerify(DJXRewardAdResult(isVerify))
            }
        }
    }

    private fun wrapUnlockListener(listener: DramaListener, params: Map<String, Any>): IDJXDramaUnlockListener {
        return UnlockListener(listener, params)
    }

}
