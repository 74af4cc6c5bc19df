package com.calbeza.component.components.offers

/**
 * The JSON body of an offer action (claim, not interested, acknowledge, cancel, opt in).
 */
data class OfferActionRequest(
    val offerCategory: String? = null,
    val promotionType: Int? = null,
    val offerId: Int? = null,
    val promotionToken: String? = null
)
