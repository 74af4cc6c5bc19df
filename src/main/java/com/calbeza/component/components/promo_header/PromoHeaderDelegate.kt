/*
 * Supplies the home page row for items that are PromoHeaderDisplayableItem. Each view holder owns
 * a PromoHeader whose data source reads the holder's pods field, so a bind only has to replace the
 * list and call init. One state Bundle, created when first needed, is shared by all holders: a
 * detaching holder writes its header state into it, and a bind reads it back. The page's
 * onSaveInstanceState and onRestoreInstanceState store this bundle and replace it under a fixed
 * key.
 */
package com.calbeza.component.components.promo_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PromoHeaderRowBinding
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

/**
 * The home page's promotions row: a looping, auto-scrolling PromoHeader over the row's pods.
 * The row's scroll state is kept across detach and the page's saved state.
 */
class PromoHeaderDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Null until the first detach or save creates it, or a restore sets it. A restore from a
     * bundle without the key sets it back to null, and binds then skip the state restore.
     */
    private var savedState: Bundle? = null

    inner class PromoHeaderViewHolder(val binding: PromoHeaderRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read by the data source on every call, so the header always sees the list from the
         * latest bind.
         */
        var pods: List<AdapterItem> = emptyList()

        /**
         * Built once per holder over the row's RecyclerView and reused across binds.
         */
        val promoHeader = PromoHeader(binding.recyclerViewPromoHeader, object : PromoHeader.PromoHeaderDataSource {
            override fun getDataSet(): List<AdapterItem> = pods
        })
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean =
        items[position] is PromoHeaderDisplayableItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PromoHeaderViewHolder(PromoHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val promoHolder = holder as PromoHeaderViewHolder
        // The cast holds because isForViewType chooses this delegate only for
        // PromoHeaderDisplayableItem.
        promoHolder.pods = (items[position] as PromoHeaderDisplayableItem).promotionsPagePodList
        promoHolder.promoHeader.init()
        // The saved state is applied after init, so it lands on the header already set up for the
        // new pods.
        savedState?.let { promoHolder.promoHeader.onInstanceState(it, true) }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as PromoHeaderViewHolder).promoHeader.onInstanceState(getSavedState(), false)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as PromoHeaderViewHolder).promoHeader.onViewRecycled()
    }

    private fun getSavedState(): Bundle = savedState ?: Bundle().also { savedState = it }

    fun onSaveInstanceState(outState: Bundle) {
        // A bundle is always written, even an empty one, so restoring a page saved before any
        // detach sets an empty bundle rather than null.
        outState.putBundle(BUNDLE_KEY_PROMO_HEADER_STATE, getSavedState())
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        savedState = savedInstanceState.getBundle(BUNDLE_KEY_PROMO_HEADER_STATE)
    }

    companion object {
        private const val BUNDLE_KEY_PROMO_HEADER_STATE = "BUNDLE_KEY_PROMO_HEADER_STATE"
    }
}
