/*
 * Draws a thin, circle-shaped shadow bar under a prize amount. Its width follows the amount's
 * measured pixel width plus a margin. When that width changes, the bar springs to the new size
 * instead of jumping.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calbeza.component.R

@Composable
internal fun AmountBottomShadow (
    prizeWidth: Int,
    height: Int = 7,
    offset: Int = -16
){
    // prizeWidth is in pixels; the shadow is slightly wider than the amount
    val shadowWidth by animateDpAsState(
        targetValue = with(LocalDensity.current) { (prizeWidth + 18).toDp() },
        animationSpec = spring(.75f, 50f)
    )
    Box(
        modifier = Modifier
            .offset(y = offset.dp)
            .shadow(
                elevation = 2.dp,
                shape = CircleShape,
                ambientColor = colorResource(id = R.color.Green17795C)
            )
            .width(width = shadowWidth)
            .height(height = height.dp)
    )
}

@Preview
@Composable
fun AmountBottomShadowPreview() {
    AmountBottomShadow(prizeWidth = 100)
}
