/*
 * Mutable offer banner data: images, texts and a terms link, plus a sort order. Each nullable text
 * field defaults to an empty string.
 */
package com.calbeza.component.components.newplayeroffer

import com.calbeza.component.adapter_framework.DisplayOrderedItem

data class NewPlayerOfferDisplayableItem(
    var order: Int = 0,
    var backgroundImage: String? = "",
    var logoImage: String? = "",
    var subHeaderText: String? = "",
    var winMessage: String? = "",
    var remainingText: String? = "",
    var revealAmount: String? = "",
    var revealText: String? = "",
    var buttonImageFirst: String? = "",
    var buttonImageSecond: String? = "",
    var buttonImageThird: String? = "",
    var nextToGoText: String? = "",
    var termsAndConditionsLinkText: String = "",
    var termsAndConditionsLinkUrl: String = "",
    var termsAndConditionsText: String = ""
) : DisplayOrderedItem {
    /**
     * Mirrors order, so copy(order = …) sets the position reported to the ordering framework.
     */
    override val displayOrder: Int
        get() = order
}
