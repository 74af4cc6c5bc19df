package com.calbeza.component.components.members_menu.myoffers_tab

/**
 * The row kinds of the My Offers tab. The feed carries an offer's state as its number.
 */
enum class MyOffersTabPromotionState(val state: Int) {
    EMPTY(0),
    ERRORED(1),
    UNCLAIMED(2),
    CLAIMED(3),
    EXPIRED(4),
    COMPLETED(5);

    companion object {
        /**
         * Null for a missing or unknown number.
         */
        @JvmStatic
        fun getByValue(value: Int?): MyOffersTabPromotionState? = values().firstOrNull { it.state == value }
    }
}
