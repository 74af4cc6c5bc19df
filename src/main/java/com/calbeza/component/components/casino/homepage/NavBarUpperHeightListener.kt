package com.calbeza.component.components.casino.homepage

import android.view.View
import android.view.ViewTreeObserver

/**
 * Once the upper bar is laid out, the provider takes the bars' height and the page is told to
 * resize the categories drawer. Runs once.
 */
class NavBarUpperHeightListener(
    private val navBar: View,
    private val fragment: CasinoHomePageFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        navBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (fragment.view != null) {
            fragment.casinoHomePageProvider.updateTopNavBarHeight(fragment.binding)
            CasinoHomePageEvent(CasinoHomePageUpdate(CasinoHomePageUpdate.Event.UPDATE_NAV_BAR_HEIGHT))
        }
    }
}
