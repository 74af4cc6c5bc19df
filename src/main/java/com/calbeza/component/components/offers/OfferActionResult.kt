package com.calbeza.component.components.offers

/**
 * What the game launch does once the offer dialog is done with.
 */
enum class OfferActionResult {
    RELOAD_GAME,
    CONTINUE_GAME_LAUNCH,
    ABORT
}
