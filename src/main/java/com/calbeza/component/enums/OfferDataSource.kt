package com.calbeza.component.enums

/**
 * Which feed an offer list came from.
 */
enum class OfferDataSource {
    MY_OFFERS,
    SUBSEQUENT_BONUS,
    UNCLAIMED
}
