package prizedrops

/**
 * A live update as the banner, the widget and the prizes tab show it.
 */
data class PrizeDropShovelerResponse(
    val prizeDropId: Int?,
    val endDate: Long?,
    val freeSpinsList: List<FreeSpinsPrizeUi>,
    val goldenChipsList: List<GoldenChipsPrizeUi>,
    val cashList: List<CashPrizeUi>,
    val totalPrizeRemaining: Int?
)
