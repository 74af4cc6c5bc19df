package prizedrops

import com.calbeza.component.components.websocket.push_message.plugins.PrizeDropsWinType

/**
 * The win modal's texts. prizeText, prizeType and prize (what the message's template holds at "{0}")
 * come from the win message when the modal opens.
 */
data class PrizeDropWinUiData(
    val title: String,
    val mainHeader: String,
    val subHeader: String,
    val winCashMessage: String,
    val winFreeSpinsMessage: String,
    val winGoldenChipsMessage: String,
    val description: String,
    val okText: String,
    var prizeText: String? = null,
    var prizeType: PrizeDropsWinType? = null,
    var prize: String? = null
)
