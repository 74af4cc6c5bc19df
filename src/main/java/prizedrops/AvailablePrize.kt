package prizedrops

/**
 * One row of the prizes tab: the prize as text (e.g. "10 Free Spins") and how many are left.
 */
data class AvailablePrize(
    val stringToDisplay: String,
    val numberOfPrizes: String
)
