/*
 * A golden-chips prize: the chip count, gbpValue as text, and the awards left.
 */
package prizedrops

data class GoldenChipsPrizeUi(
    val promotionId: String?,
    val quantity: Int?,
    val gbpValue: String?,
    val remainingQuantity: Int?
)
