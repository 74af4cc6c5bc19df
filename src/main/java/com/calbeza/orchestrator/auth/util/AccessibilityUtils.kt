package com.calbeza.orchestrator.auth.util

import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * Accessibility helpers of the auth dialogs.
 */
object AccessibilityUtils {
    /**
     * Keeps accessibility focus inside [view] while the lifecycle is started.
     */
    @JvmStatic
    fun addSiblingViewsFocusabilityBlocker(lifecycle: Lifecycle, view: View) {
        lifecycle.addObserver(SiblingViewsFocusabilityBlocker(view))
    }
}
