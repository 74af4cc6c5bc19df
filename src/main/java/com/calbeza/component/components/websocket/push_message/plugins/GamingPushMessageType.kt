/*
 * Maps integer gaming push codes to enum constants, and fromType throws NoSuchElementException for
 * an unmatched code such as 3.
 */
package com.calbeza.component.components.websocket.push_message.plugins

enum class GamingPushMessageType(val type: Int) {
    GamingBonus(1), SubsequentBonus(2), BigPrize(4), PrizeDropsWin(5);

    companion object {
        @JvmStatic
        fun fromType(value: Int) = values().first { it.type == value }
    }
}
