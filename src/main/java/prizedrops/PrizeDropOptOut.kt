package prizedrops

/**
 * The texts of the opt-out confirmation.
 */
data class PrizeDropOptOut(
    val title: String,
    val body: String,
    val yesText: String,
    val noText: String
)
