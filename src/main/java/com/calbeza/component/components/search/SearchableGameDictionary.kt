package com.calbeza.component.components.search

import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.gamepod.GameDictionary
import kotlinx.parcelize.Parcelize

/**
 * A search result row: the fields of a matched game that the result list shows.
 */
@Parcelize
class SearchableGameDictionary(
    val gameToken: String?,
    val gameName: String?,
    val sgpImagePath: String?,
    val exclusiveImagePath: String?
) : AdapterItem, Parcelable {

    constructor(gameDictionary: GameDictionary) : this(
        gameDictionary.gameToken,
        gameDictionary.gameName,
        gameDictionary.sgpImagePath,
        gameDictionary.exclusiveImagePath
    )
}
