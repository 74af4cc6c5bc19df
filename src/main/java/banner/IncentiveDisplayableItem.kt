/*
 * Holds the text and images a banner shows, and exposes order as displayOrder so ordered-item
 * display code can sort it; the four text fields stay mutable.
 */
package banner

import com.calbeza.component.adapter_framework.DisplayOrderedItem

data class IncentiveDisplayableItem(
    val gameToken: String,
    val hideBannerWhenPlayed: Boolean,
    var promoText: String = "",
    var playAgainText: String? = "",
    var localPlayAgainTime: String? = "",
    var playBtnText: String = "",
    val backgroundImage: String?,
    val splashImage: String?,
    val logoImage: String?,
    val characterLeftImage: String?,
    val characterRightImage: String?,
    val order: Int = 0
) : DisplayOrderedItem {
    override val displayOrder
        get() = order
}
