/*
 * Gson maps this JSON into nested models, each field under its SerializedName key. The top level
 * holds header texts and one tab of each kind, and the prizes tab nests AvailablePrizes, whose
 * three lists split the prizes into free spins, golden chips and cash.
 */
package com.calbeza.component.feeds

import com.google.gson.annotations.SerializedName
import prizedrops.CashPrizeResponse
import prizedrops.FreeSpinsPrizeResponse
import prizedrops.GoldenChipsPrizeResponse
import prizedrops.TermsAndConditionsResponse

/**
 * The info modal of the prize-drop modals feed: its prizes tab and its how-to-play tab.
 */
data class PrizeDropsInfoModalResponse(
    @SerializedName("endIn") val endIn: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("prizesTab") val prizesTab: PrizesTab,
    @SerializedName("howToPlayTab") val howToPlayTab: HowToPlayTab
) {
    /**
     * availablePrizes is declared non-null, while termsAndConditions is nullable.
     */
    data class PrizesTab(
        @SerializedName("title") val title: String = "",
        @SerializedName("availableText") val availableText: String = "",
        @SerializedName("availablePrizes") val availablePrizes: AvailablePrizes,
        @SerializedName("termsAndConditions") val termsAndConditions: TermsAndConditionsResponse?
    )

    /**
     * Every field is nullable with no default, so any prize list may be null and needs a check
     * before use.
     */
    data class AvailablePrizes(
        @SerializedName("title") val title: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("freeSpinsList") val freeSpinsList: List<FreeSpinsPrizeResponse>?,
        @SerializedName("goldenChipsList") val goldenChipsList: List<GoldenChipsPrizeResponse>?,
        @SerializedName("cashList") val cashList: List<CashPrizeResponse>?
    )

    /**
     * steps holds one string per step and defaults to an empty list.
     */
    data class HowToPlayTab(
        @SerializedName("title") val title: String = "",
        @SerializedName("steps") val steps: List<String> = emptyList(),
        @SerializedName("bodyText") val bodyText: String = "",
        @SerializedName("termsAndConditionsTitle") val termsAndConditionsTitle: String = "",
        @SerializedName("termsAndConditionsText") val termsAndConditionsText: String = ""
    )
}
