package prizedrops

/**
 * The how-to-play tab of the info modal: numbered steps, then the terms.
 */
data class PrizeDropsHowToPlayData(
    val title: String,
    val steps: List<String>,
    val bodyText: String,
    val termsConditionsTitle: String,
    val termsConditionsDetails: String,
    val termsConditionsLink: String = ""
)
