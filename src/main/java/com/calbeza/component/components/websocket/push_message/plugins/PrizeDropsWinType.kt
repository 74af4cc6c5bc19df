/*
 * Maps prize-drops win codes to kinds, with 0 meaning None, and getByValue throws for an unmatched
 * code.
 */
package com.calbeza.component.components.websocket.push_message.plugins

enum class PrizeDropsWinType(val type: Int) {
    None(0), FreeSpins(1), GoldenChips(2), Cash(3);
    companion object {
        fun getByValue(value: Int) =
                PrizeDropsWinType.values().first { it.type == value }
    }
}
