/*
 * Feeds a RecyclerView from a snapshot list that the adapter reloads from its provider only when
 * it is told of a full change or an item-range change. It does this by registering its own data
 * observer. View types and binding are handed to DelegatesManager together with that snapshot.
 */
package com.calbeza.component.components.topics

import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.DelegatesManager
import com.calbeza.component.adapter_framework.DelegatingAdapter
import com.calbeza.component.adapter_framework.OnItemClickListener

/**
 *  An adapter for the topics list recycler view
 */
class TopicsRecyclerAdapter(
    private val dataSetProvider: TopicsAdapterInterface,
    private val onItemClickListener: OnItemClickListener
) : DelegatingAdapter() {

    /**
     * Empty until the first notification, so getItemCount is zero before then.
     */
    private var displayElements: List<AdapterItem> = listOf()

    interface TopicsAdapterInterface : DataSetProvider {
        override fun <T> getDataSet(): List<AdapterItem>
    }

    /**
     * Only full changes and range changes reload the list. Insert, remove and move notifications
     * leave the snapshot as it was.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            displayElements = dataSetProvider.getDataSet<AdapterItem>()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            displayElements = dataSetProvider.getDataSet<AdapterItem>()
        }

    }

    init {
        // A fresh manager with no delegates, so the owner must add delegates after construction.
        delegatesManager = DelegatesManager()
        registerAdapterDataObserver(observer)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(displayElements,
            onItemClickListener,
            null,
            null,
            position,
            holder)
    }

    /**
     * Unlike the binding call above, this one also passes dataSetProvider to the delegates.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        delegatesManager.onBindViewHolder(
            displayElements,
            onItemClickListener,
            null,
            dataSetProvider,
            position,
            holder,
            payloads
        )
    }


    override fun getItemCount(): Int {
        return displayElements.size
    }


    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(displayElements, position)
    }
}
