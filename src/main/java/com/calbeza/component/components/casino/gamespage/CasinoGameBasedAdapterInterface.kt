package com.calbeza.component.components.casino.gamespage

import com.calbeza.component.adapter_framework.DataSetProvider

/**
 * A casino games list, whose games take the positions in gamesIndexRange; the tile shapes are
 * counted from its start.
 */
interface CasinoGameBasedAdapterInterface : DataSetProvider {
    val gamesIndexRange: IntRange
}
