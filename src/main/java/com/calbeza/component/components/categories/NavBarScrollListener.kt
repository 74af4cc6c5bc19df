package com.calbeza.component.components.categories

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Class that listens to scroll and configures the navigation bar's position
 *
 * @param navBar the navigation bar that needs to be repositioned accordingly to the scroll of the
 *               content.

 */
open class NavBarScrollListener(val navBar: View) : RecyclerView.OnScrollListener() {

    companion object {
        private const val HIDE_SCROLL_PERCENTAGE = 0.3f
    }

    /**
     * Method called when the user performed a scroll of the content
     *
     * @param recyclerView the recycler view container of the content
     * @param dx           the delta x scroll
     * @param dy           the delta y scroll
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        var y = navBar.translationY
        // The bar moves 0.3 px per scrolled pixel. For example, dy = 100 with translationY 0 gives
        // -30.
        y -= dy * HIDE_SCROLL_PERCENTAGE
        // The result is kept within [-height, 0], from fully hidden to fully shown. Scrolling down
        // only checks the lower bound and scrolling up only the upper.
        if (dy > 0) {
            if (y < -navBar.height) {
                y = -navBar.height.toFloat()
            }
        } else {
            if (y > 0)
                y = 0f
        }

        repositionNavBar(y)
    }

    /**
     * Method used to change the position of the nav bar
     *
     * @param y the new y position of the nav bar
     */
    private fun repositionNavBar(y: Float) {
        navBar.translationY = y
    }
}
