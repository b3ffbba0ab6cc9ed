/*
 * Receives the SDK initialization outcome and message from DramaSdk.init.
 */
package drama.bridge

/**
 * 初始化结果回调
 */
interface InitCallback {
    fun onResult(success: Boolean, msg: String)
}
