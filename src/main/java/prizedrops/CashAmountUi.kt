/*
 * One currency's cash amount; both parts are optional text.
 */
package prizedrops

data class CashAmountUi(
    val currencyCode: String?,
    val amount: String?
)
