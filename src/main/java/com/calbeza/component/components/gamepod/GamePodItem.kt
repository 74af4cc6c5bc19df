package com.calbeza.component.components.gamepod

/**
 * A data set whose game pods share one tile size.
 */
interface GamePodItem {
    val tileSize: TileSize
}
