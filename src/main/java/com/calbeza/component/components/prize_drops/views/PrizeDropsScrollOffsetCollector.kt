package com.calbeza.component.components.prize_drops.views

import androidx.compose.runtime.MutableState

// Stores each collected scroll value in the delegated state.
internal class PrizeDropsScrollOffsetCollector(private val firstVisibleItemScrollOffsetDelegate: MutableState<Int>) : suspend (Int) -> Unit {
    /**
     * Each write replaces the last one, so readers of the state see only the latest offset.
     */
    public override suspend fun invoke(offset: Int) {
        firstVisibleItemScrollOffsetDelegate.value = offset
    }
}
