package com.calbeza.component.enums

/**
 * When an offer is presented.
 */
enum class OfferType {
    POST_LOGIN,
    PREGAME,
    SUBSEQUENT_BONUS
}
