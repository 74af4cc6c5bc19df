package com.calbeza.component.enums

/**
 * Where a request for a game's details came from.
 */
enum class GameInfoRequestSource {
    OFFER_DIALOG,
    OFFER_IN_MENU,
    SEARCH;

    fun isFromOffer(): Boolean = this == OFFER_DIALOG || this == OFFER_IN_MENU
}
