package prizedrops

/**
 * The in-game widget's texts; amount is the number of prizes left.
 */
data class PrizeDropsWidgetUi(
    val endsInText: String,
    val title: String,
    val subtitle: String,
    val amount: String,
    val moreInfoText: String,
    val snowflakeImage: String = ""
)
