package prizedrops

data class PrizeDropOptInUiData(
    val endIn: String,
    val snowflakeImage: String,
    val title: String,
    val subtitle: String,
    val prizeTitle: String,
    val prizeNumber: String,
    val optInText: String,
    val noText: String,
    val termsUi: TermsAndConditions?
)
