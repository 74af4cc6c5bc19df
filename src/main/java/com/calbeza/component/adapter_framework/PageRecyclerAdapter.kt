/*
 * Keeps a snapshot of the provider's items and refreshes it through an observer the adapter
 * registers on itself. As a result, any notify call on this adapter reloads the list during the
 * notification, before RecyclerView lays the list out again. getItemCount, getItemViewType and
 * both bind overloads read that snapshot, and the bind overloads pass the provider and its current
 * parameters through to the delegates manager.
 */
package com.calbeza.component.adapter_framework

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter of a page's list. It reads the items from dataSetProvider when built and again on
 * every change notification, and hands the provider's parameters to the delegates.
 */
class PageRecyclerAdapter @JvmOverloads constructor(
    private val dataSetProvider: DataSetProvider,
    private val itemListener: OnItemClickListener? = null
) : DelegatingAdapter() {

    private var items: List<AdapterItem> = emptyList()

    /**
     * Every kind of change reloads the whole list from the provider, ignoring the positions and
     * counts it is given.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = reload()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = reload()

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = reload()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = reload()

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = reload()
    }

    /**
     * The first reload fills items before the adapter is attached, so getItemCount is right from
     * the first layout. Callers add delegates to the new manager after construction.
     */
    init {
        delegatesManager = DelegatesManager()
        reload()
        registerAdapterDataObserver(observer)
    }

    @Suppress("UNCHECKED_CAST")
    private fun reload() {
        // A provider that returns null gives an empty list, so getItemCount is 0.
        items = (dataSetProvider.getDataSet<AdapterItem>() as List<AdapterItem>?) ?: emptyList()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, itemListener, dataSetProvider.parameters, dataSetProvider, position, holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegatesManager.onBindViewHolder(items, itemListener, dataSetProvider.parameters, dataSetProvider, position, holder, payloads)
    }
}
