/*
 * Holds one mutable Int state and writes each offset passed to collect into it, using the
 * package-level setFirstVisibleItemScrollOffset.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.runtime.MutableState

private class PrizeDropsHowToPlayScrollOffsetCollector(
    private val firstVisibleItemScrollOffset: MutableState<Int>,
) {
    fun collect(offset: Int) = setFirstVisibleItemScrollOffset(
        state = firstVisibleItemScrollOffset,
        offset = offset,
    )
}
