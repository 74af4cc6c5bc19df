/*
 * Renders the row that says a search found nothing. The delegate claims every position whose item
 * is a NoResultsItem and inflates the example-header layout into a holder. On each bind it fills
 * that holder's text view with the no-results string taken from the app's resources.
 */
package com.calbeza.component.components.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchExampleHeaderBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

/**
 * The "no results" row of the search list.
 */
class SearchResultNotFoundAdapter : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Keeps the binding so that bind can reach the text view directly.
     */
    class NotFoundViewHolder(val binding: SearchExampleHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Matching goes by item type alone, so `position` must be a valid index into `items`.
     */
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is NoResultsItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        NotFoundViewHolder(SearchExampleHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The cast assumes the holder came from this delegate's onCreateViewHolder. The listener,
     * bundle, provider and payloads are ignored, and the same string is set on every bind, partial
     * binds included.
     */
    override fun onBindViewHolder(
        items: List<AdapterItem>,
        listener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as NotFoundViewHolder).binding.txtViewNoResultsFound.text =
            AppDepComponent.getComponentDep().resources.getString(StringResources.no_results_found)
    }
}
