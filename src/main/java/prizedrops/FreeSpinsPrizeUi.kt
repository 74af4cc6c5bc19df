/*
 * A free-spins prize: the spins, the awards left, all optional.
 */
package prizedrops

data class FreeSpinsPrizeUi(
    val promotionId: String?,
    val numberOfSpins: Int?,
    val remainingQuantity: Int?
)
