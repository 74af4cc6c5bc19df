/*
 * Supplies banner rows to a delegate-based RecyclerView adapter: it claims rows holding a
 * PrizeDropBannerDisplayableItem, inflates a binding-backed PrizeDropsBannerViewHolder for them
 * and hands each row's item to that holder. Attach and detach callbacks are passed on to the
 * holder, so it joins the prize drop provider only while its row is on screen. A nested bundle is
 * kept under TAG; it is written into the outer state on save and read back on restore.
 */
package com.calbeza.component.components.prize_drops.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.PrizeDropBannerBinding

import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

import prizedrops.PrizeDropBannerDisplayableItem

/**
 * Delegate for rows whose item is a PrizeDropBannerDisplayableItem. The casts below hold only for
 * rows that isForViewType accepted.
 */
class PrizeDropsBannerAdapter : AdapterDelegate<List<AdapterItem>>() {

    private var internalSavedInstanceState: Bundle? = null

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean =
        items[position] is PrizeDropBannerDisplayableItem
    override fun onBindViewHolder(items: List<AdapterItem>, onItemClickListener: OnItemClickListener?, internalSavedInstanceState: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val prizeDropStatusViewHolder = holder as PrizeDropsBannerViewHolder
        (items[position] as PrizeDropBannerDisplayableItem).apply {
            prizeDropStatusViewHolder.bind(this)
        }
    }

    /**
     * Creates an empty bundle on first use and keeps it, so a save before any restore still stores
     * a non-null bundle under TAG.
     */
    private fun getInternalSavedInstanceState(): Bundle = internalSavedInstanceState ?: Bundle().also { internalSavedInstanceState = it }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PrizeDropsBannerViewHolder(PrizeDropBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * getBundle yields null when TAG is absent, which leaves the field null until a later save
     * fills it with an empty bundle.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        this.internalSavedInstanceState = savedInstanceState.getBundle(TAG)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(TAG, getInternalSavedInstanceState())
    }
    /**
     * The holder is registered before the superclass call, and detaching below removes it, so each
     * attach is paired with one detach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as PrizeDropsBannerViewHolder).onAttached()
        super.onViewAttachedToWindow(holder)
    }
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as PrizeDropsBannerViewHolder).onDetached()
        super.onViewDetachedFromWindow(holder)
    }

    companion object {
        // Key under which this delegate's state is kept in the outer bundle
        private val TAG = PrizeDropsBannerAdapter::class.java.canonicalName.orEmpty()
    }
}
