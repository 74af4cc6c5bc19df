/*
 * Gson fills these from JSON by their SerializedName keys and turns nested lists into the matching
 * response classes; any list may be null.
 */
package prizedrops

import com.google.gson.annotations.SerializedName

/*
 * The prize lists as the prize-drop service and the shoveler socket send them.
 */

data class CashAmountResponse(
    @SerializedName("currencyCode") val currencyCode: String?,
    @SerializedName("amount") val amount: String?
)

/**
 * The cashAmount key holds a list of CashAmountResponse entries.
 */
data class CashPrizeResponse(
    @SerializedName("promotionId") val promotionId: String?,
    @SerializedName("cashAmount") val cashAmount: List<CashAmountResponse>?,
    @SerializedName("remainingQuantity") val remainingQuantity: Int?
)

data class FreeSpinsPrizeResponse(
    @SerializedName("promotionId") val promotionId: String?,
    @SerializedName("numberOfSpins") val numberOfSpins: Int?,
    @SerializedName("remainingQuantity") val remainingQuantity: Int?
)

data class GoldenChipsPrizeResponse(
    @SerializedName("promotionId") val promotionId: String?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("gbpValue") val gbpValue: String?,
    @SerializedName("remainingQuantity") val remainingQuantity: Int?
)

/**
 * Terms from the feed; only linkText is declared nullable.
 */
data class TermsAndConditionsResponse(
    @SerializedName("text") val text: String,
    @SerializedName("linkText") val linkText: String?,
    @SerializedName("link") val link: String
)
