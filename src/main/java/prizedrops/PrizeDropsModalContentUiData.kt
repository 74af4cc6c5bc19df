package prizedrops

/**
 * The modal texts as the modals and the widget show them. A section is null when the feed had
 * none.
 */
data class PrizeDropsModalContentUiData(
    val hoursCms: String?,
    val minutesCms: String?,
    val secondsCms: String?,
    val numberOfPrizes: Int?,
    val prizedropId: Int?,
    val expiresIn: Long?,
    val regulatory: List<String>?,
    val eligibleGames: List<String>?,
    val prizeDropOptIn: PrizeDropOptInUiData?,
    val prizeDropOptOut: PrizeDropOptOut?,
    val prizeDropWinResponse: PrizeDropWinUiData?,
    val widget: PrizeDropsWidgetUi?,
    val infoModal: PrizeDropsInfoModal?
)
