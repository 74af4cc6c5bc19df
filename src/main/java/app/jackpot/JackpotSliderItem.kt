/*
 * Carries one jackpot slider's game tokens, images and three jackpot amounts, always with small
 * tiles and a fixed slider name.
 */
package app.jackpot

import com.calbeza.component.components.gamepod.TileSize
import com.calbeza.component.components.slider.SliderDisplayableItem

class JackpotSliderItem(
    gameTokensList: List<String>,
    index: Int,
    val backgroundImage: String,
    val logoImage: String,
    val largeJackpot: String,
    val mediumJackpot: String,
    val smallJackpot: String
) : SliderDisplayableItem(TileSize.Small, JACKPOT_SLIDER_NAME, gameTokensList.toMutableList(), index) {

    companion object {
        /**
         * Passed to the base item as the slider name for every jackpot slider.
         */
        private const val JACKPOT_SLIDER_NAME = "Jackpot slider"
    }
}
