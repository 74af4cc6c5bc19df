package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.lazy.LazyListState

/**
 * Reads the first visible item index of the list state each time, so nothing is cached here.
 */
internal class PrizeDropsScrollIndexProvider(private val scrollState: LazyListState) : () -> Int {
    public override fun invoke(): Int {
        return scrollState.firstVisibleItemIndex
    }
}
