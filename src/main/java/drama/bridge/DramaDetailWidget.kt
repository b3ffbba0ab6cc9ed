/*
 * Wraps an IDJXWidget as a DramaWidget and passes every call and property straight through, so the
 * fragment, the ready flag, the active state and the current episode index all live in the wrapped
 * widget.
 */
package drama.bridge

import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.IDJXWidget

/**
 * 短剧详情组件桥接
 */
class DramaDetailWidget(private val widget: IDJXWidget) : DramaWidget {
    override val fragment: Fragment
        get() = widget.fragment

    override fun setActive(active: Boolean) {
        widget.setActive(active)
    }

    override fun isReady(): Boolean {
        return widget.isReady
    }

    override var currentDramaIndex: Int
        get() = widget.currentDramaIndex
        set(value) {
            widget.currentDramaIndex = value
        }
}
