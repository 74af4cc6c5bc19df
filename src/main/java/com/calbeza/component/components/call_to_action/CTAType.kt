package com.calbeza.component.components.call_to_action

/**
 * The action an offer's call to action asks for, by the number the offer pages send as "type".
 */
enum class CTAType(val value: Int) {
    NONE(0),
    LAUNCH_GAME(1),
    JOIN(2),
    DEPOSIT(3),
    OPT_IN(4),
    LAUNCH_GAME_WITH_TOKEN(5),
    LAUNCH_LOBBY(6);

    companion object {
        /**
         * Unknown numbers give NONE.
         */
        @JvmStatic
        fun getByValue(value: Int): CTAType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
