/*
 * Hides every sibling of one view from accessibility and blocks their focus while an observed
 * lifecycle is started, then undoes it on stop. The observer must be added to a Lifecycle; both
 * events run one routine that walks the view's current parent's children.
 */
package com.calbeza.orchestrator.auth.util

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * While the lifecycle is started, hides the sibling views of [view] from accessibility services and blocks their focus.
 */
internal class SiblingViewsFocusabilityBlocker(private val view: View) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        updateSiblingViewsFocusability(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        updateSiblingViewsFocusability(false)
    }


    /**
     * Returns without changes when the view has no parent. Siblings are read on every call, so
     * stop resets whatever children exist then to AUTO and focusable, whatever their settings were
     * before start.
     */
    private fun updateSiblingViewsFocusability(blocked: Boolean) {
        val parent = view.parent as ViewGroup? ?: return

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Skips the observed view itself, so it stays focusable and visible to accessibility.
            if (child == view) continue

            // NO_HIDE_DESCENDANTS hides the child's whole subtree from accessibility. isFocusable
            // covers only the child, so FOCUS_BLOCK_DESCENDANTS is also needed to keep focus out
            // of a group's children.
            child.importantForAccessibility = if (blocked) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                                              else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            child.isFocusable = !blocked
            (child as? ViewGroup)?.descendantFocusability = if (blocked) ViewGroup.FOCUS_BLOCK_DESCENDANTS
                                                            else ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }
}
