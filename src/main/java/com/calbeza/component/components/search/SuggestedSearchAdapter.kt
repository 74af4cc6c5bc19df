/*
 * Adapter delegate for suggested-search rows, which SearchProvider lists only when the query text
 * is empty. Each row shows the suggestion's text. A tap sends SHOW_SUGGESTED_SEARCH with the item
 * through SearchUiEventDispatcher and then logs an analytics event. A feature flag decides which
 * of two icons the row shows.
 */
package com.calbeza.component.components.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.analytics.AnalyticsTags.Events
import com.calbeza.component.providers.HardcodedFeaturesProvider.InDevelopmentFeature
import app.ui.binding.SearchExampleBinding

class SuggestedSearchAdapter() : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is SuggestedSearchItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SearchExampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestedSearchViewHolder(binding)
    }

    /**
     * The listener, bundle and data-set provider are not used here, because the view holder
     * dispatches its own clicks.
     */
    override fun onBindViewHolder(items: List<AdapterItem>, listener: OnItemClickListener?, callback: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val itemSuggestedSearch = items[position] as SuggestedSearchItem

        val viewHolder = holder as SuggestedSearchViewHolder
        viewHolder.bind(itemSuggestedSearch)
    }

    /**
     * Declared inner, so each holder keeps a reference to its enclosing adapter.
     */
    inner class SuggestedSearchViewHolder(val binding: SearchExampleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemSuggested: SuggestedSearchItem) {
            // The text may be null; the row then shows no text, and the analytics map gets no
            // entry.
            val searchText = itemSuggested.suggestedSearch?.text
            // The flag is read on every bind, so a flag change affects rows bound after it.
            val isSearchRedesignEnabled = AppDepComponent.componentDep.
                isFeatureEnabled(InDevelopmentFeature.AppRedesignSearch)
            with(binding) {
                txtViewSearchTerm.text = searchText

                txtViewSearchTerm.setOnClickListener {
                    SearchUiEventDispatcher.invoke(SearchUiUpdate(SearchUiUpdate.Event.SHOW_SUGGESTED_SEARCH, itemSuggested))

                    logSearchExampleTappedEvent(searchText)
                }

                // Exactly one icon is visible: the search icon when the redesign flag is on, and
                // the chevron otherwise.
                imageViewChevron.visibility = if (isSearchRedesignEnabled) View.GONE else View.VISIBLE
                imageViewSearchIcon.visibility = if (isSearchRedesignEnabled) View.VISIBLE else View.GONE
            }
        }

        private fun logSearchExampleTappedEvent(searchTerm: String?) {
            val paramsMap = mutableMapOf<String, String>()
            // The term is stored under the event's own tag as the key. A null term sends the event
            // with an empty map.
            searchTerm?.also { paramsMap[Events.SEARCH_EXAMPLE_TAPPED.tag] = it }

            AppDepComponent.componentDep.analyticsHandler.tagEvent(Events.SEARCH_EXAMPLE_TAPPED.tag, paramsMap)
        }
    }
}
