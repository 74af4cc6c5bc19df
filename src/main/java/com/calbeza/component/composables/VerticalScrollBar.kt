/*
 * Draws a thin vertical scrollbar that follows the given LazyListState. It does this by running
 * its own LazyColumn on that same state, filled with blank spacers. On each draw pass the spacer
 * height is recomputed from the viewport, and an indicator bar is painted over the track. The bar
 * fades in while a scroll is in progress and fades out afterwards. Pressing the track scrolls to
 * the visible item whose pixel offset ClosestValueFinder selects from the tap's y position.
 */
package com.calbeza.component.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calbeza.component.R
import com.calbeza.component.components.prize_drops.toFloat
import com.calbeza.component.utilities.ClosestValueFinder

/**
 * Positions the track by offset, whose x and y are read as dp values. indicatorWidth and
 * indicatorCornerRadius are in pixels, converted from dp with toFloat. scrollbarHeight sets the
 * track's full height.
 */
@Composable
fun VerticalScrollBar(
    state: LazyListState,
    offset: Offset,
    colors: Pair<Color, Color> = Pair(
        colorResource(R.color.Green0D5741),
        colorResource(R.color.Green28FFBB)
    ),
    indicatorWidth: Float = 4.dp.toFloat(),
    indicatorCornerRadius: CornerRadius = CornerRadius(
        4.dp.toFloat(),
        4.dp.toFloat()
    ),
    scrollbarHeight: Dp
) {
    /** Record the height of a vertical item in pixels */
    var itemHeight by remember { mutableStateOf(0) }
    /** Record how many items are rendered in the vertical scrollable */
    var itemsCount by remember { mutableStateOf(0) }

    /**
     * Animate fade in and out the vertical scrollbar depending if it's being scrolled through or not
     */
    val scrollbarAlpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 1f else 0f,
        animationSpec = if (state.isScrollInProgress) {
            // The fade-in runs over 150 ms while scrolling; the fade-out below runs over 500 ms
            // once scrolling stops. Alpha animates to 1 or 0 and settles within 0.01 of the
            // target.
            tween(
                durationMillis = (150).toInt()
            )
        } else {
            tween(
                durationMillis = (500).toInt()
            )
        },
        visibilityThreshold = (0.01).toFloat(),
        label = ""
    )

    // The track is 4.dp wide and filled with the first colour. It passes the caller's state, so
    // this column's layoutInfo and scroll position are those of that state.
    LazyColumn(
        modifier = Modifier
            .width(4.dp)
            .height(scrollbarHeight)
            .offset(x = offset.x.dp, y = offset.y.dp)
            .background(colors.first, RoundedCornerShape(4.dp))
            .drawWithContent {
                // Content is drawn first so the indicator paints on top of the spacers. Worked
                // example: with a 400 px viewport, 20 items, 5 visible and the first visible index
                // 4, itemHeight is 400 / 20 = 20 px (integer division) and scale is 20. The
                // indicator then starts at y = 80 and is 100 px tall, at the right edge.
                drawContent()

                // Record the height of a vertical item in pixels
                itemHeight =
                    state.layoutInfo.viewportSize.height / state.layoutInfo.totalItemsCount.coerceAtLeast(1)

                // Get the first visible item on the screen
                val firstVisibleElementIndex =
                    state.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0

                // How much much per vertical item size to scale to bounds
                val scale =
                    this.size.height / state.layoutInfo.totalItemsCount

                // Scale the indicator to represent how many items the user is viewing
                val indicatorHeight =
                    (state.layoutInfo.visibleItemsInfo.size * scale)

                // Indicator
                drawRoundRect(
                    color = colors.second,
                    topLeft = Offset(
                        x = this.size.width - indicatorWidth,
                        y = firstVisibleElementIndex * scale
                    ),
                    size = Size(width = indicatorWidth, height = indicatorHeight),
                    cornerRadius = indicatorCornerRadius,
                    alpha = scrollbarAlpha
                )
            }
            .pointerInput(Unit) {
                // onPress runs in a suspending gesture scope, which is what allows the
                // animateScrollToItem call below.
                detectTapGestures(onPress = { tapOffset ->
                    val visibleOffsetList = ArrayList<Int>()

                    for(rangeIndex in state.layoutInfo.visibleItemsInfo) {
                        // Each offset is the item's start in pixels along the main axis of the
                        // current layout.
                        visibleOffsetList.add(rangeIndex.offset)
                    }

                    // Sorted copy of the offsets; the list itself stays unsorted
                    visibleOffsetList.sorted().reversed()

                    val result = ClosestValueFinder.findClosest(
                        list = visibleOffsetList,
                        target = tapOffset.y.toInt()
                    ) ?: 0

                    state.layoutInfo.visibleItemsInfo.forEachIndexed { index, it ->
                        if(result == it.offset) {
                            // Every visible item whose offset equals the result is scrolled to,
                            // with its own offset passed as the scroll offset. If none match,
                            // nothing scrolls, including when the lookup returns null and falls
                            // back to 0 with no item at offset 0.
                            state.animateScrollToItem(it.index, it.offset)
                        }
                    }
                })
            },
        state = state,
        reverseLayout = true,
        flingBehavior = ScrollableDefaults.flingBehavior()
    ) {
        // Record how many items are rendered in the vertical scrollable
        itemsCount = state.layoutInfo.totalItemsCount

        // For an Int, hashCode is the value itself, so each key equals the item's index and stays
        // unique. Every spacer takes the itemHeight recorded during the last draw, converted from
        // pixels to dp.
        items(
            count = itemsCount,
            key = {
                it.hashCode()
            }
        ) {
            // Item inside the LazyColumn
            Spacer(
                modifier = Modifier
                    .height(with(LocalDensity.current) { itemHeight.toDp() })
            )
        }
    }
}
