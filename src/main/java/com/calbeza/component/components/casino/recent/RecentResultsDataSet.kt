/*
 * Builds the item list for the recent games grid from the content provider's recently played
 * tokens. The result is either a single placeholder or the games followed by a height item.
 */
package com.calbeza.component.components.casino.recent

import android.os.Bundle
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.search.NoResultsItem
import com.calbeza.component.components.search.SearchResultsItems
import model.HeightItem

class RecentResultsDataSet: SearchResultsItems {
    override fun <T> getDataSet(): List<AdapterItem> {
        val recentGames = AppDepComponent.componentDep.contentProviderInterface.recentlyPlayedGamesList
        val dataList = mutableListOf<AdapterItem>()

        // With no recent games, the list is a single NoResultsItem, which
        // RecentNoResultsDelegate shows as the no-results text.
        if (recentGames.isEmpty()) {
            dataList.add(NoResultsItem())
        } else {
            // Each token is resolved to its game item in the order of the list, so the grid shows
            // games in that order.
            recentGames.forEach { dataList.add(AppDepComponent.componentDep.contentProviderInterface.getGameDictionaryFromGameToken(it)) }
            // getDimension returns pixels as a float and toInt truncates, so 412.7 becomes 412.
            dataList.add(HeightItem(AppDepComponent.componentDep.resources.getDimension(DimenRes.casino_search_pop_up_max_height).toInt()))
        }
        return dataList
    }

    override fun getParameters(): Bundle? {
        return null
    }
}
