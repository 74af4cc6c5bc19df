/*
 * Draws each favourite game pod as a small tile. On tap, it sends the tapped pod to the click
 * listener along with the list of all game items in the same data set, then tags the tap for
 * analytics.
 */
package com.calbeza.component.components.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GamePodBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.gamepod.GamePodAdapter

class FavouritesGamePodDelegate : GamePodAdapter() {

    override fun onBindViewHolder(items: List<AdapterItem>, onItemClickListener: OnItemClickListener?
        , bundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int
        , holder: RecyclerView.ViewHolder, payloads: List<Any>) {

        val favouritesHolder = holder as FavouritesGamePodViewHolder
        val displayableItem = items[position] as GameDictionary

        // The related list is rebuilt inside the click handler, so it reflects the items list at
        // the moment of the tap, not at bind time.
        favouritesHolder.bind(displayableItem, View.OnClickListener {
            val relatedItems = getRelatedItems(items)

            val arrayList = ArrayList<GameDictionary>().apply {
                addAll(relatedItems)
            }
            val array = Bundle().apply {
                putParcelableArrayList("BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER", arrayList)
            }
            // The index is within the filtered list, not the adapter position. For items [header,
            // gameA, gameB], tapping gameB passes position 2 to bind but index 1 here. indexOf
            // matches by equals, so equal duplicates resolve to the first one.
            onItemClickListener?.onItemClick(displayableItem, relatedItems.indexOf(displayableItem), array)

            AppDepComponent.componentDep.analyticsHandler.tagGame(AnalyticsTags.Events.GAME_POD_TAPPED.tag, displayableItem)
            }, position, items.size)
    }

    /**
     * Keeps only the positions that this delegate's isForViewType accepts, in their original
     * order, and casts each to GameDictionary. Any accepted item that is not a GameDictionary
     * throws ClassCastException.
     */
    private fun getRelatedItems(items: List<AdapterItem>) = ArrayList<GameDictionary>().apply {
        (0 until items.size).forEach {
            if (isForViewType(items, it)) {
                add(items[it] as GameDictionary)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = GamePodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouritesGamePodViewHolder(binding)
    }
}
