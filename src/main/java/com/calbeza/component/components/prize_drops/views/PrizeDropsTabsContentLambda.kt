/*
 * Emits the two tabs of the prize drops modal, prizes first and how-to-play second. They share one
 * mutable index with the indicator lambda. A tab counts as selected when the stored index equals
 * its position, and clicking it writes that position, so the tabs and indicator recompose around
 * the new value.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.layout.height
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calbeza.component.components.prize_drops.views.customviews.RegularWhiteText
import prizedrops.PrizeDropsInfoModal

private class PrizeDropsTabsContentLambda(
    private val tabIndex: MutableState<Int>,
    private val infoData: PrizeDropsInfoModal,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Index 0 is the prizes tab. The order of the tabs must match the index each one writes,
        // because the indicator looks up tabPositions by that same number.
        Tab(
            selected = selectedTabIndex(tabIndex) == 0,
            onClick = { setSelectedTabIndex(tabIndex, index = 0) },
            modifier = Modifier.height(18.dp),
            text = {
                RegularWhiteText(infoData.prizesTab.title, fontWeight = FontWeight.Medium)
            }
        )
        // Index 1 is the how-to-play tab. Like the prizes tab, it is 18 dp tall.
        Tab(
            selected = selectedTabIndex(tabIndex) == 1,
            onClick = { setSelectedTabIndex(tabIndex, index = 1) },
            modifier = Modifier.height(18.dp),
            text = {
                RegularWhiteText(infoData.howToPlayTab.title, fontWeight = FontWeight.Medium)
            },
        )
    }
}
