/*
 * Renders the example-searches heading row in the search results list. The delegate claims any
 * position whose item is an ExampleSearchHeaderItem, inflates the header binding for it and, on
 * bind, fills in a fixed string. No field of the item is read, so every header row shows the same
 * text.
 */
package com.calbeza.component.components.search.redesign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.search.ExampleSearchHeaderItem
import com.calbeza.component.StringResources
import app.ui.binding.SearchExampleHeaderBinding

class ExampleSearchHeaderAdapter : AdapterDelegate<List<AdapterItem>>() {
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // position must be a valid index into items, or the lookup throws.
        return items[position] is ExampleSearchHeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SearchExampleHeaderBinding.inflate(inflater, parent, false)
        return ExampleSearchHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        diffObject: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as ExampleSearchHeaderViewHolder).bind()
    }

    inner class ExampleSearchHeaderViewHolder(val binding : SearchExampleHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The text is read from the shared component's resources rather than from the view's
            // context.
            binding.txtViewNoResultsFound.text = AppDepComponent.componentDep.resources.getString(StringResources.example_searches)
        }
    }
}
