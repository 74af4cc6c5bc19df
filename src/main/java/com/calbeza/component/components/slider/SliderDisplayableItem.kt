/*
 * Describes one slider row: its tile size, an optional title, its display order, and the game
 * tokens whose dictionary entries become its tiles.
 */
package com.calbeza.component.components.slider

import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DisplayOrderedItem
import com.calbeza.component.components.gamepod.TileSize
import com.calbeza.component.providers.GameDictionaryProvider

open class SliderDisplayableItem(
    val tileSize: TileSize,
    val description: String?,
    private val gameTokensList: List<String>,
    override val displayOrder: Int
) : DisplayOrderedItem {

    private var displayableItemList: ArrayList<AdapterItem>? = null

    /**
     * Resolves the tokens through the app's GameDictionaryProvider on the first call only and
     * caches a copy. Later calls return that same list, so later changes in the provider are not
     * picked up.
     */
    fun getGameDictionariesForCategory(): List<AdapterItem> {
        if (displayableItemList == null) {
            val gamesDictionaryProvider: GameDictionaryProvider = AppDepComponent.getComponentDep().getGamesDictionaryProvider()
            displayableItemList = ArrayList(
                gamesDictionaryProvider.getGameDictionaryListFromGameTokens(gameTokensList)
            )
        }
        return displayableItemList!!
    }

}
