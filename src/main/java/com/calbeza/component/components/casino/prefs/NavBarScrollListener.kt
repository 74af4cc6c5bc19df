/*
 * Slides the nav bar and its dropdown up or down as the list scrolls, moving them by 30% of each
 * scroll delta. The offset stays between minus the bar height and 0. The top of the bar is clipped
 * by the same amount, so it looks as if it slides under the screen edge. Once it is fully hidden,
 * a home-page event asks for the sort menu to be hidden. Every scroll also sends a blur update.
 * resetPosition snaps both views back to their start.
 */
package com.calbeza.component.components.casino.prefs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.components.casino.homepage.CasinoHomePageEvent
import com.calbeza.component.components.casino.homepage.CasinoHomePageUpdate
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.BlurEventDispatcher
import kotlin.math.abs

class NavBarScrollListener(
        val navBar: View,
        val dropdown: View
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val HIDE_SCROLL_PERCENTAGE = 0.3f
    }

    init {
        // Registers a global layout listener built with this scroll listener.
        navBar.viewTreeObserver.addOnGlobalLayoutListener(NavBarLayoutListener(navBar, this))
    }

    private fun repositionNavBar(translationY: Float) {
        navBar.translationY = translationY
        dropdown.translationY = translationY

        // The clip top equals the distance moved. For example, with translationY -30 on a bar 120
        // px high, only rows 30 to 120 are drawn.
        val calculatedClip = Rect(
            0,
            abs(translationY).toInt(),
            navBar.width,
            navBar.height
        )

        navBar.clipBounds = calculatedClip

        // Top equals bottom only when the offset has reached the full bar height, meaning nothing
        // is visible. This fires again on every scroll that keeps the bar at that limit.
        if (navBar.clipBounds.top == navBar.clipBounds.bottom) {
            CasinoHomePageEvent(CasinoHomePageUpdate(CasinoHomePageUpdate.Event.HIDE_DISPLAY_SORT_MENU))
        }
    }

    internal fun resetClipRect(yCoordinate: Int) {
        navBar.clipBounds = Rect(0, yCoordinate, navBar.width, navBar.height)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Apply scroll distance to top view position as a percentage of the scroll delta
        var translationY = navBar.translationY - (dy * HIDE_SCROLL_PERCENTAGE)

        // Only the limit in the scroll direction is checked. With height 120, translationY -110
        // and dy 50, the sum is -125, which is clamped to -120. When dy is 0 the offset stays the
        // same.
        if (dy > 0) {
            if (translationY < -navBar.height) {
                translationY = -(navBar.height.toFloat())
            }
        } else if (translationY > 0) {
            translationY = 0F
        }

        repositionNavBar(translationY)
        BlurEventDispatcher.invoke(UIEventMessageType.BLUR_UPDATE)
    }

    fun resetPosition() {
        // A zero duration makes the animations jump at once, so the view positions and the clip
        // below change together.
        navBar.animate()
            .translationY(0F)
            .setDuration(0)
            .start()

        dropdown.animate()
            .translationY(0F)
            .setDuration(0)
            .start()

        resetClipRect(0)
    }
}
