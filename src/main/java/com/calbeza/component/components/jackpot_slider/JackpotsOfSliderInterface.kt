package com.calbeza.component.components.jackpot_slider

/**
 * The current amounts of the jackpots that jackpot sliders show, by jackpot name; null while an
 * amount is unknown.
 */
interface JackpotsOfSliderInterface {
    fun getJackpotValue(jackpotName: String): String?
}
