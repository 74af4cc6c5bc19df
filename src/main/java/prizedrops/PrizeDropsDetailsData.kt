package prizedrops

/**
 * The prizes tab of the info modal.
 */
data class PrizeDropsDetailsData(
    val title: String,
    val availableText: String,
    val availablePrizes: AvailablePrizes,
    val termsAndConditions: TermsAndConditions
)
