/*
 * Defines the callbacks a consumer extends to receive player, request and unlock events. Every
 * method has an empty default, so a subclass overrides only the events it needs.
 */
package drama.bridge

/**
 * 自定义监听器，通知消费者
 */
abstract class DramaListener {
    open fun onClose() {}
    open fun onPageChange(index: Int, data: Map<String, Any>?) {}
    open fun onRequestFail(code: Int, msg: String?, data: Map<String, Any>?) {}
    open fun onRequestStart(data: Map<String, Any>?) {}
    open fun onRequestSuccess(dramas: List<Map<String, Any>>?) {}
    open fun onSeekTo(time: Int, duration: Long) {}
    open fun onVideoCompletion(data: Map<String, Any>?) {}
    open fun onVideoContinue(data: Map<String, Any>?) {}
    open fun onVideoOver(data: Map<String, Any>?) {}
    open fun onVideoPause(data: Map<String, Any>?) {}
    open fun onVideoPlay(data: Map<String, Any>?) {}
    open fun onDramaSwitch(data: Map<String, Any>?) {}

    /**
     * Called when an episode unlock needs a custom ad. The consumer shows the ad and reports the
     * show and the reward result back through callback.
     */
    open fun showCustomAd(drama: Any?, callback: UnlockAdCallback?, map: Map<String, Any>?) {}

     interface UnlockAdCallback {
        fun onShow()
        fun onRewardArrived(isVerify: Boolean)
    }

}
