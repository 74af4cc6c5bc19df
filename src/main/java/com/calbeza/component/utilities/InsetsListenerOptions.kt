package com.calbeza.component.utilities

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars on the chosen edges, for screens drawn edge to edge.
 */
class InsetsListenerOptions(
    private val top: Boolean,
    private val bottom: Boolean,
    private val sides: Boolean,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            if (sides) bars.left else view.paddingLeft,
            if (top) bars.top else view.paddingTop,
            if (sides) bars.right else view.paddingRight,
            if (bottom) bars.bottom else view.paddingBottom
        )
        return insets
    }
}
