/*
 * Holds the method-channel name and the method names passed between Dart and native code, grouped
 * by direction.
 */
package drama.union

enum class UnionChannelMethod(val value: String){
    CHANNEL_NAME("union_sdk_channel"),
    DART_2_NATIVE_SET_CURRENT_INDEX("setCurrentIndex"),
    NATIVE_2_DART_LOAD_REWARD_AD("loadRewardAD"),
    NATIVE_2_DART_LOAD_PAGE_CHANGED("pageChanned"),
    NATIVE_2_DART_UNION_VIDEO_CLOSE_ACTION("closeAction"),
}
