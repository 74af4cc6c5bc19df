/*
 * Exposes a lazy list's first visible item index through a no-argument function, which reads the
 * state again on every call.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.lazy.LazyListState

private class PrizeDropsHowToPlayScrollIndexProvider(
    private val scrollState: LazyListState,
) : () -> Int {
    override fun invoke(): Int = scrollState.firstVisibleItemIndex
}
