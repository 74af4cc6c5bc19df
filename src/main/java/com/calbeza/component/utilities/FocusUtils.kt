/*
 * Java-callable static entry point that forwards to the top-level sibling focus blocker, passing
 * the same arguments.
 */
package com.calbeza.component.utilities

import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * Focus helpers for overlays.
 */
object FocusUtils {
    @JvmStatic
    fun addSiblingViewsFocusabilityBlocker(lifecycle: Lifecycle, view: View) =
        com.calbeza.component.utilities.addSiblingViewsFocusabilityBlocker(lifecycle, view)
}
