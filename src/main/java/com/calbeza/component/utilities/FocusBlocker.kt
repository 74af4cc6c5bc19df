package com.calbeza.component.utilities

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the view's siblings out of focus and accessibility until the lifecycle is destroyed, so an
 * overlay does not let focus wander to the screen beneath it.
 */
fun addSiblingViewsFocusabilityBlocker(lifecycle: Lifecycle, view: View) {
    ViewUtils.setSiblingViewsFocusability(view, false)
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            ViewUtils.setSiblingViewsFocusability(view, true)
        }
    })
}

/**
 * Runs the action once the list's item animations have all finished, at once when none run.
 */
fun executeAfterAllAnimationsAreFinished(recyclerView: RecyclerView, action: () -> Unit) {
    val animator = recyclerView.itemAnimator
    if (animator == null) {
        action()
    } else {
        animator.isRunning { action() }
    }
}
