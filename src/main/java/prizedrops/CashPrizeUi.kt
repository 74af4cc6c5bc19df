package prizedrops

/**
 * A cash prize: its amount in each currency and how many are left.
 */
data class CashPrizeUi(
    val promotionId: String?,
    val cashAmounts: List<CashAmountUi>,
    val remainingQuantity: Int?
)
