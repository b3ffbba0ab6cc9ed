/*
 * Bridge interface exposing a drama player's fragment, activation, readiness and episode index.
 */
package drama.bridge

import androidx.fragment.app.Fragment

/**
 * 函数方法桥接
 */
interface DramaWidget {
    val fragment: Fragment
    fun setActive(active: Boolean)
    fun isReady(): Boolean
    var currentDramaIndex: Int
}
