package prizedrops

/**
 * The prizes still available, per kind. The live updates from the socket replace the lists.
 */
data class AvailablePrizes(
    val title: String?,
    val value: String?,
    var freeSpinsList: List<FreeSpinsPrizeUi>?,
    var goldenChipsList: List<GoldenChipsPrizeUi>?,
    var cashList: List<CashPrizeUi>?
)
