/*
 * Binds a game pod as a small tile. Its click handler turns the row position into a position among
 * the games and passes all games in the list along in a bundle. The listener receives these, for
 * example CategoryPageFragment, which opens game info.
 */
package com.calbeza.component.components.categories

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.gamepod.GamePodAdapter
import com.calbeza.component.components.gamepod.GamePodViewHolder
import com.calbeza.component.components.gamepod.TileSize

/**
 * A game pod in a page's grid. A tap reports the game's place among the page's games, with those
 * games under "BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER"; the games start at the data source's
 * getStartOfGamesIndex.
 */
class GamePodDelegate : GamePodAdapter() {

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        // A data set provider that is not a PageDataSource counts as having games start at row 0.
        val startOfGames = (dataSetProvider as? PageDataSource)?.getStartOfGamesIndex() ?: 0
        (holder as GamePodViewHolder).bind(item, View.OnClickListener {
            // Collected at tap time from the rows, keeping only games, so the spacer and the
            // footer are left out.
            val games = ArrayList(items.filterIsInstance<GameDictionary>())
            // For example, row 3 with games starting at row 1 gives position 2, which is the third
            // game in the filtered list.
            onItemClickListener?.onItemClick(item, position - startOfGames, Bundle().apply {
                putParcelableArrayList("BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER", games)
            })
        }, position, items.size, TileSize.Small)
    }
}
