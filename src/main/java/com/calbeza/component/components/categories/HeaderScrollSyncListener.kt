package com.calbeza.component.components.categories

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Class that listens to scroll and configures the navigation bar's position
 * and the header's position accordingly to it
 *
 * @param navBar the navigation bar that needs to be repositioned accordingly to the scroll of the content
 * @param scrollView the scroll view that contains the content
 * @param headerBar the header bar that needs to be positioned under the navigation bar

 */
class HeaderScrollSyncListener(
    navBar: View?,
    private val headerBar: View,
    private val scrollView: View
) : NavBarScrollListener(navBar!!) {

    /**
     * Method called when the user performed a scroll of the content
     *
     * @param recyclerView the recycler view container of the content
     * @param dx           the delta x scroll i.e. the scroll to the left or right
     * @param dy           the delta y scroll i.e. the scroll to the top or bottom
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This runs after super, so navBar already has its new translation and both views follow
        // the updated position.
        repositionHeaderBar()
        repositionScrollView()
    }

    /**
     * Method used to position the header bar under the navigation bar
     */
    private fun repositionHeaderBar() {
        headerBar.y =
            navBar.y + navBar.height - 1 // header overlaps the navigation bar by one pixel
    }

    /**
     * Method used to position the scrollview under the navigation bar
     */
    private fun repositionScrollView() {
        // The top edge follows the nav bar's bottom while the other edges stay. For example, a bar
        // at y -30 with height 120 gives top 90.
        scrollView.layout(
            scrollView.getLeft(),
            (navBar.y + navBar.height).toInt(),
            scrollView.getRight(),
            scrollView.getBottom()
        )
    }
}
