/*
 * Adapter delegate for search result rows. It claims positions that hold a
 * SearchableGameDictionary, inflates the search item layout into a SearchGameViewHolder, and binds
 * the game with a click listener that forwards to the shared item click listener.
 */
package com.calbeza.component.components.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import app.ui.binding.SearchGameItemBinding

class SearchableGameAdapter : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Only SearchableGameDictionary items are claimed here; any other item type is left to other
     * delegates.
     */
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is SearchableGameDictionary

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SearchGameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchGameViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<AdapterItem>, listener: OnItemClickListener?, bundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts rely on isForViewType having matched this position for this delegate.
        val viewHolder = holder as SearchGameViewHolder
        val gameModel = items[position] as SearchableGameDictionary

        viewHolder.bind(gameModel,
            View.OnClickListener {
                // The position is captured at bind time. A click reports the item at that
                // position, the position itself and a null third argument.
                listener?.onItemClick(items[position], position, null)
            })
    }
}
