/*
 * Renders the terms-and-conditions details of a how-to-play entry as one lazy list item of
 * start-aligned white text.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.calbeza.component.components.prize_drops.views.customviews.RegularWhiteText
import prizedrops.PrizeDropsHowToPlayData

private class PrizeDropsHowToPlayTermsDetailsItemLambda(
    private val howToPlayData: PrizeDropsHowToPlayData,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * Unlike the title item, this sets no font weight. It passes an explicit 10f font size and an
     * 11-line count to RegularWhiteText.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = RegularWhiteText(
        text = howToPlayData.termsConditionsDetails,
        fontSize = 10f,
        lines = 11,
        textAlign = TextAlign.Start,
    )
}
