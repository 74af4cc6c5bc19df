/*
 * Removes the given observer from the owner's lifecycle when Compose disposes the effect that
 * returned this object, pairing with ComposableLifecycle.
 */
package com.calbeza.component.components.prize_drops

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifeCycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() = lifeCycleOwner.lifecycle.removeObserver(observer)
}
