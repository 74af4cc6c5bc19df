package com.calbeza.component.utilities

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars (and, when asked, the display cutout) on the chosen edges, for
 * screens drawn edge to edge. The padding is added to the view's own padding from the first call.
 * end is taken as the right edge. callbacks, when given, runs after the padding and decides the
 * insets returned.
 */
class InsetsListenerOptions(
    private val useLeftSystemInsets: Boolean = false,
    private val useRightSystemInsets: Boolean = false,
    private val useTopSystemInsets: Boolean = false,
    private val useBottomSystemInsets: Boolean = false,
    private val horizontalSystemWindow: Boolean = false,
    private val horizontalDisplayCutout: Boolean = false,
    private val end: Boolean = false,
    private val callbacks: ((View, WindowInsetsCompat) -> WindowInsetsCompat)? = null,
) : OnApplyWindowInsetsListener {

    private var basePadding: IntArray? = null

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val base = basePadding ?: intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
            .also { basePadding = it }
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val left = (if (useLeftSystemInsets || horizontalSystemWindow) bars.left else 0) +
                (if (horizontalDisplayCutout) cutout.left else 0)
        val right = (if (useRightSystemInsets || horizontalSystemWindow || end) bars.right else 0) +
                (if (horizontalDisplayCutout) cutout.right else 0)
        val top = if (useTopSystemInsets) bars.top else 0
        val bottom = if (useBottomSystemInsets) bars.bottom else 0
        view.setPadding(base[0] + left, base[1] + top, base[2] + right, base[3] + bottom)
        return callbacks?.invoke(view, insets) ?: insets
    }
}
