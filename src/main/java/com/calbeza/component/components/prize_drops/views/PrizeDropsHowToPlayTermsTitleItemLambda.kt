/*
 * Renders the terms-and-conditions title of a how-to-play entry as one lazy list item, in
 * medium-weight, start-aligned white text.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.calbeza.component.components.prize_drops.views.customviews.RegularWhiteText
import prizedrops.PrizeDropsHowToPlayData

private class PrizeDropsHowToPlayTermsTitleItemLambda(
    private val howToPlayData: PrizeDropsHowToPlayData,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * Font size and line count are left to RegularWhiteText's defaults. Only weight and alignment
     * are set here, and the medium weight matches the body item.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = RegularWhiteText(
        text = howToPlayData.termsConditionsTitle,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
    )
}
