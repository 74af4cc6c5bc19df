package prizedrops

/**
 * The opt-in modal's texts; amount is the number of prizes.
 */
data class PrizeDropOptInUiData(
    val endIn: String,
    val snowflakeImage: String = "",
    val title: String,
    val subtitle: String,
    val prizeTitle: String,
    val amount: String,
    val optInText: String,
    val noText: String,
    val termsAndConditions: TermsAndConditions?
)
