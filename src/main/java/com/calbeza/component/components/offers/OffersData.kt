package com.calbeza.component.components.offers

/**
 * The subsequent-bonus feed reads the same offers feed.
 */
typealias OffersData = OffersFeedData
