package alrefen

import com.calbeza.component.components.gamepod.TileSize
import com.calbeza.component.components.slider.SliderDisplayableItem
import com.calbeza.component.feeds.DualDrop

/**
 * The dual-drop row of the home page, built from the home-page feed's jackpot club banner.
 */
class DualDropItem(val dualDropData: DualDrop) : SliderDisplayableItem(
    TileSize.Small,
    dualDropData.gamesTitle,
    dualDropData.gameTokensList.filterNotNull().toMutableList(),
    dualDropData.displayOrder
)
