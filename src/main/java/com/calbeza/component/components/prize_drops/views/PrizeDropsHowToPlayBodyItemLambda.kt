/*
 * Renders the body text of one how-to-play entry as a single lazy list item: a full-width column,
 * aligned top-start, holding medium-weight white text.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calbeza.component.components.prize_drops.views.customviews.RegularWhiteText
import prizedrops.PrizeDropsHowToPlayData

private class PrizeDropsHowToPlayBodyItemLambda(
    private val howToPlayData: PrizeDropsHowToPlayData,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * The column fills the list width and adds 10 dp of bottom padding, which leaves space before
     * whatever item follows. The scope receiver arrives as a parameter and is not read.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only bodyText is shown here. The entry's terms title and details are rendered by their
        // own item lambdas.
        RegularWhiteText(
            text = howToPlayData.bodyText,
            fontWeight = FontWeight.Medium,
        )
    }
}
