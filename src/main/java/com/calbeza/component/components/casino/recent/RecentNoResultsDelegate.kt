/*
 * Supplies the view holder for the recent-games placeholder. isForViewType claims positions
 * holding a NoResultsItem, onCreateViewHolder inflates the search header layout, and
 * onBindViewHolder fills that layout's text view with the recent no-results string in the search
 * result text colour.
 */
package com.calbeza.component.components.casino.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CasinoSearchHeaderViewholder
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.StringResources
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.components.search.NoResultsItem

/**
 * Shows the no-results text for the NoResultsItem placeholder that RecentResultsDataSet
 * adds when there are no recent games.
 */
class RecentNoResultsDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Binding ignores position and data because the placeholder carries nothing to show. Colour
     * and text are set again each time the holder is reused.
     */
    inner class NoResultsViewHolder(val binding: CasinoSearchHeaderViewholder) : RecyclerView.ViewHolder(binding.root) {
        fun bind(){
            binding.txtViewNoResultsFound.apply {
                PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, this, ColorResources.searchResultTextColor)
                text = AppDepComponent.componentDep.resources.getString(StringResources.recent_no_results)
            }
        }
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // Position must be a valid index into items; an index past the end throws.
        return items[position] is NoResultsItem
    }

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        arguments: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // The cast relies on the holder having come from this delegate's onCreateViewHolder; any
        // other holder type throws ClassCastException.
        val viewHolder = holder as NoResultsViewHolder
        viewHolder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is not attached to parent here; the RecyclerView attaches the item view itself.
        val binding = CasinoSearchHeaderViewholder.inflate(LayoutInflater.from(parent.context),parent,false)
        return NoResultsViewHolder(binding)
    }
}
