package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.lazy.LazyListState

/**
 * Calls g on the list state each time, so nothing is cached here.
 */
internal class PrizeDropsScrollIndexProvider(private val scrollState: LazyListState) : () -> Int {
    public override fun invoke(): Int {
        return scrollState.g()
    }
}
