package com.calbeza.component.adapter_framework

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the delegates of an adapter by view type. An item's view type is the lowest view type
 * whose delegate's isForViewType accepts it, so a catch-all delegate takes the highest type.
 */
class DelegatesManager<T> {
    private val delegates = java.util.TreeMap<Int, AdapterDelegate<T>>()

    fun addDelegate(viewType: ViewType, delegate: AdapterDelegate<T>): DelegatesManager<T> = apply {
        delegates[viewType.value] = delegate
    }

    fun removeDelegate(viewType: ViewType): DelegatesManager<T> = apply {
        delegates.remove(viewType.value)
    }

    fun getDelegateForViewType(viewType: Int): AdapterDelegate<T>? = delegates[viewType]

    fun getDelegateForViewType(viewType: ViewType): AdapterDelegate<T>? = delegates[viewType.value]

    /**
     * Throws when no delegate accepts the item.
     */
    fun getItemViewType(items: T, position: Int): Int =
        delegates.entries.firstOrNull { it.value.isForViewType(items, position) }?.key
            ?: throw IllegalStateException("No delegate for the item at position $position")

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        requireDelegate(viewType).onCreateViewHolder(parent)

    fun onBindViewHolder(
        items: T,
        listener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider? = null,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any> = emptyList()
    ) {
        requireDelegate(holder.itemViewType).onBindViewHolder(items, listener, bundle, dataSetProvider, position, holder, payloads)
    }

    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType]?.onViewAttachedToWindow(holder)
    }

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType]?.onViewDetachedFromWindow(holder)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType]?.onViewRecycled(holder)
    }

    fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        delegates[holder.itemViewType]?.onFailedToRecycleView(holder) ?: false

    private fun requireDelegate(viewType: Int): AdapterDelegate<T> =
        delegates[viewType] ?: throw IllegalStateException("No delegate for view type $viewType")
}
