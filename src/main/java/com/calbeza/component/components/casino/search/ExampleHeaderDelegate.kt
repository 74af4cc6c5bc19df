/*
 * Renders the header row shown above example searches. isForViewType claims
 * ExampleSearchHeaderItem entries, and onCreateViewHolder inflates CasinoSearchHeaderViewholder
 * into an ExampleHeaderViewHolder. bind writes the example_searches string into that layout's
 * txtViewNoResultsFound view. NoResultsDelegate uses the same layout and view with a different
 * string.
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
import com.calbeza.component.components.search.ExampleSearchHeaderItem
import app.ui.binding.CasinoSearchHeaderViewholder

class ExampleHeaderDelegate: AdapterDelegate<List<AdapterItem>>() {

    /**
     * Indexes items directly, so position must lie inside the list.
     */
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is ExampleSearchHeaderItem

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        listener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds only for holders this delegate created. The item, listener and payloads
        // are not read, because the text is fixed.
        val exampleHeaderViewHolder = holder as ExampleHeaderViewHolder
        exampleHeaderViewHolder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = CasinoSearchHeaderViewholder.inflate(inflater, parent, false)
        return ExampleHeaderViewHolder(viewBinding)
    }

    /**
     * Declared inner, so each holder keeps a reference to its delegate, though bind uses nothing
     * from it.
     */
    inner class ExampleHeaderViewHolder(val binding: CasinoSearchHeaderViewholder) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The text comes from the app-wide resources in AppDepComponent, not from the holder's
         * context.
         */
        fun bind() {
            binding.txtViewNoResultsFound.text =
                AppDepComponent.componentDep.resources.getString(StringResources.example_searches)
        }
    }
}
