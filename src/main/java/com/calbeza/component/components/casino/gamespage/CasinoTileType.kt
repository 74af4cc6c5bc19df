package com.calbeza.component.components.casino.gamespage

/**
 * Shapes of the casino grid tiles. The grid repeats a row of two tall Pillarbox tiles followed by
 * a row of one wide Letterbox tile, counted from the start of the games range.
 */
enum class CasinoTileType {
    Pillarbox, Letterbox;

    object TileTypeCalculator {
        private const val PATTERN_LENGTH = 3
        private const val PILLARBOXES_IN_ROW = 2

        private fun indexInPattern(position: Int, gamesIndexRange: IntRange): Int =
            Math.floorMod(position - gamesIndexRange.first, PATTERN_LENGTH)

        fun getTileType(position: Int, gamesIndexRange: IntRange): CasinoTileType =
            if (indexInPattern(position, gamesIndexRange) < PILLARBOXES_IN_ROW) Pillarbox else Letterbox

        fun numberInRow(position: Int, gamesIndexRange: IntRange): Int =
            when (getTileType(position, gamesIndexRange)) {
                Pillarbox -> PILLARBOXES_IN_ROW
                Letterbox -> 1
            }

        /**
         * The last game of the range also ends its row.
         */
        fun isLastInRow(position: Int, gamesIndexRange: IntRange): Boolean =
            position == gamesIndexRange.last ||
                    indexInPattern(position, gamesIndexRange) >= PILLARBOXES_IN_ROW - 1
    }
}
