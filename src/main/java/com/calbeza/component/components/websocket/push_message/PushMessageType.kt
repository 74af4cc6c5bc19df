package com.calbeza.component.components.websocket.push_message

/**
 * The kinds of push message, by the names of their gaming push types.
 */
enum class PushMessageType {
    GamingBonus,
    SubsequentBonus,
    BigPrize,
    PrizeDropsWin
}
