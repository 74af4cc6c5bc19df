/*
 * Keeps one shared Bundle of view-holder state for a free-spins adapter delegate. Each holder
 * writes into it when detached and reads from it when attached again. The host saves and restores
 * the whole bundle nested under the subclass key. Holders must be FreeSpinsViewHolder, or the
 * casts throw.
 */
package com.calbeza.component.components.free_spins

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import logging.Logger2
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem

abstract class FreeSpinsSavedStateAdapter : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Null until a holder detaches or a restore finds a bundle. getBundle yields null when the key
     * is absent, so a restore can clear it.
     */
    private var internalSavedInstanceState: Bundle? = null

    // Creates the backing bundle on first access and keeps it for later calls.
    private val internalSavedState: Bundle
        get() {
            var bundle = internalSavedInstanceState
            if (bundle == null) {
                bundle = Bundle()
            }

            internalSavedInstanceState = bundle
            return bundle
        }

    abstract fun getSaveStateKey(): String

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        Logger2.logcatError("Failed to recycle. force it anyway")
        // Returning true tells RecyclerView to recycle the holder even though its view still has
        // transient state.
        return true
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as FreeSpinsViewHolder).run {
            onAttached()
            // Checks the raw field, so a holder attached before any save or restore is not handed
            // a new empty bundle.
            if (internalSavedInstanceState != null) {
                onRestoreInstanceState(internalSavedState)
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as FreeSpinsViewHolder).run {
            // Every holder writes into this same bundle, so the keys a holder uses decide what a
            // later attach finds.
            onSaveInstanceState(internalSavedState)
            onDetached()
        }
        super.onViewDetachedFromWindow(holder)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        internalSavedInstanceState = savedInstanceState.getBundle(getSaveStateKey())
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(getSaveStateKey(), internalSavedState)
    }
}
