/*
 * Draws the tab row's indicator under the currently selected tab. It takes that tab's position
 * from the list the tab row supplies.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class PrizeDropsTabIndicatorLambda(private val tabIndex: MutableState<Int>) :
    @Composable (tabPositions: List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // The stored index must lie within tabPositions, or the list lookup throws. With two tabs,
        // only 0 and 1 are valid.
        PrizeDropsDetailsTabIndicator(
            tabPosition = tabPositions[selectedTabIndex(tabIndex)],
            selectedIndex = selectedTabIndex(tabIndex),
        )
    }
}
