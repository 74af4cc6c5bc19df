/*
 * Supplies the promo row from a cached item list that is reloaded from the adapter interface
 * whenever a full or range change is notified. A virtual position beyond the real list is folded
 * back with modulo, which lets getItemCount report Integer.MAX_VALUE when there is more than one
 * item. View types and binding go to a DelegatesManager that holds one delegate, registered for
 * PROMO_HEADER.
 */
package com.calbeza.component.components.promo_header

import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DelegatesManager
import com.calbeza.component.adapter_framework.DelegatingAdapter
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.adapter_framework.ViewHolderType

class PromoHeaderAdapter(
    private val adapterInterface: PromoHeaderAdapterInterface
) : DelegatingAdapter() {
    private var displayElements: List<AdapterItem> = emptyList()
    private val onItemClickListener: OnItemClickListener = PromoHeaderClickListener()
    private val promoHeaderAdapterDelegate = PromoHeaderAdapterDelegate()

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            displayElements = adapterInterface.getDataSet<AdapterItem>()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            displayElements = adapterInterface.getDataSet<AdapterItem>()
        }
    }

    init {
        delegatesManager = DelegatesManager()
        // The observer is registered on this adapter itself, so notifyDataSetChanged reloads
        // displayElements before rebinding, and new data shows only after a notify.
        registerAdapterDataObserver(observer)

        delegatesManager.addDelegate(ViewHolderType.PROMO_HEADER, promoHeaderAdapterDelegate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(displayElements, onItemClickListener, null, position = position, holder = holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        delegatesManager.onBindViewHolder(displayElements, onItemClickListener, null, adapterInterface, position, holder, payloads)
    }

    // a virtually endless list lets the row scroll round without end
    override fun getItemCount(): Int {
        val realItemCount = realItemCount
        return if (realItemCount > 1) {
            // With 2 items the count is 2147483647, and virtual position 5 maps to element 5 % 2 =
            // 1.
            Integer.MAX_VALUE
        } else {
            realItemCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With no items this would divide by zero, but getItemCount then reports 0, so no view
        // type is requested.
        val elementIndex = position % realItemCount
        return delegatesManager.getItemViewType(displayElements, elementIndex)
    }

    /**
     * Counts the actual promo items, and is used by the layout manager and by PromoHeader's
     * start-position calculation.
     */
    val realItemCount: Int
        get() = if (displayElements.isNullOrEmpty()) 0 else displayElements.size
}
