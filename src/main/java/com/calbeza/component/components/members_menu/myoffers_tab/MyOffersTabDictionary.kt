package com.calbeza.component.components.members_menu.myoffers_tab

import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.gamepod.GameDictionary
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One offer of the My Offers feed, and also the placeholder row (EMPTY or ERRORED) of the tab.
 */
@Parcelize
data class MyOffersTabDictionary(
    @SerializedName("offerToken") var offerToken: String? = null,
    @SerializedName("promotionType") var promotionType: Int? = null,
    @SerializedName("promotionState") var promotionState: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("notClaimedDescription") var notClaimedDescription: String? = null,
    @SerializedName("claimedDescription") var claimedDescription: String? = null,
    @SerializedName("completedDescription") var completedDescription: String? = null,
    @SerializedName("offerExpiredDescription") var offerExpiredDescription: String? = null,
    @SerializedName("offerExpiredText") var offerExpiredText: String? = null,
    @SerializedName("expiryDateTime") var expiryDateTime: String? = null,
    @SerializedName("tcsSummary") var tcsSummary: String? = null,
    @SerializedName("tcsLinkText") var tcsLinkText: String? = null,
    @SerializedName("tcsLinkDestination") var tcsLinkDestination: String? = null,
    @SerializedName("claimButtonText") var claimButtonText: String? = null,
    @SerializedName("showDepositButton") var showDepositButton: Boolean = false,
    @SerializedName("valueRemaining") var valueRemaining: Int = 0,
    @SerializedName("eligibleGames") var eligibleGames: List<GameDictionary> = emptyList(),
    var noOffersData: NoOffersDisplayableItem? = null
) : AdapterItem, Parcelable {

    /**
     * The item of the list that stands for the same offer (same token), or null.
     */
    fun getMatchingItem(items: List<AdapterItem>): MyOffersTabDictionary? =
        items.filterIsInstance<MyOffersTabDictionary>().firstOrNull { it.offerToken == offerToken }

    /**
     * The index of the same offer in the list, or -1.
     */
    fun getMatchingItemPos(items: List<MyOffersTabDictionary>?): Int =
        items?.indexOfFirst { it.offerToken == offerToken } ?: -1

    companion object {
        /**
         * A feed entry with no state is an offer still to claim.
         */
        @JvmStatic
        fun updateMainValues(dictionary: MyOffersTabDictionary): MyOffersTabDictionary {
            if (dictionary.promotionState == null) {
                dictionary.promotionState = MyOffersTabPromotionState.UNCLAIMED.state
            }
            return dictionary
        }
    }
}
