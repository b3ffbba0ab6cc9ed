/*
 * Builds one UnionPlatformView for each platform view Flutter requests, decoding creation
 * arguments with the standard codec and passing them on as a map along with the shared messenger.
 */
package drama.union

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class UnionViewFactory(
    private val messenger: BinaryMessenger,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    @SuppressLint("LongLogTag")
    override fun create(context: Context, viewId: Int, args: Any?):PlatformView {
        Log.i("UnionFragementViewFactory","create id:$viewId args:$args")
        // Args must be a map or null; any other type makes this cast throw ClassCastException.
        val creationParams = args as Map<String?, Any?>?
        return UnionPlatformView(context,messenger,viewId,creationParams)
    }
}
