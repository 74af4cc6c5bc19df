package com.calbeza.component.components.offers

import android.os.Parcelable
import com.calbeza.component.components.gamepod.GameDictionary
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One offer of the offers feed, as the offer dialog shows it. Every field may be absent.
 */
@Parcelize
data class OfferDictionary(
    @SerializedName("offerId") val offerId: Int? = null,
    @SerializedName("offerCategory") val offerCategory: String? = null,
    @SerializedName("promotionType") val promotionType: PromotionType? = null,
    @SerializedName("promotionToken") val promotionToken: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imagePath") val imagePath: String? = null,
    @SerializedName("termsConditions") val termsConditions: List<String>? = null,
    @SerializedName("viewAllLink") val viewAllLink: String? = null,
    @SerializedName("eligibleGames") val eligibleGames: List<GameDictionary>? = null
) : Parcelable
