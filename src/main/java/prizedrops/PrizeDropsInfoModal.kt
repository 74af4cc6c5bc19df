package prizedrops

/**
 * The info modal: end time text, titles and its two tabs.
 */
data class PrizeDropsInfoModal(
    val endIn: String,
    val title: String,
    val subtitle: String,
    val prizesTab: PrizeDropsDetailsData,
    val howToPlayTab: PrizeDropsHowToPlayData
)
