/*
 * Renders the message row shown when a search finds nothing. isForViewType claims NoResultsItem
 * entries, and onCreateViewHolder inflates CasinoSearchHeaderViewholder. NoResultsViewHolder.bind
 * writes the no_results_found string into txtViewNoResultsFound, the same view
 * ExampleHeaderDelegate fills with its own text. The fragment's span lookup gives this row the
 * full grid width.
 */
package com.calbeza.component.components.casino.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.search.NoResultsItem
import app.ui.binding.CasinoSearchHeaderViewholder

class NoResultsDelegate: AdapterDelegate<List<AdapterItem>>() {

    /**
     * Indexes items directly, so position must lie inside the list.
     */
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is NoResultsItem

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        listener: OnItemClickListener?,
        payload: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds only for holders created by this delegate. The item itself is never read,
        // because the message is fixed.
        val searchViewHolder = holder as NoResultsViewHolder
        searchViewHolder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = CasinoSearchHeaderViewholder.inflate(inflater, parent, false)
        return NoResultsViewHolder(viewBinding)
    }

    /**
     * Declared inner, so each holder keeps a reference to its delegate.
     */
    inner class NoResultsViewHolder(val binding: CasinoSearchHeaderViewholder) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads the string from the app-wide resources in AppDepComponent on every bind.
         */
        fun bind() {
            binding.txtViewNoResultsFound.text =
                AppDepComponent.componentDep.resources.getString(StringResources.no_results_found)
        }
    }
}
