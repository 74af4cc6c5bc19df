package prizedrops

data class PrizeDropsWidgetUi(
    val endsInText: String,
    val title: String,
    val subtitle: String,
    val numberOfPrizes: String,
    val moreInfoText: String,
    val snowflakeImage: String
)
