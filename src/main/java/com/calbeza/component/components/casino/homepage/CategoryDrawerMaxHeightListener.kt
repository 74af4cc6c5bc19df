package com.calbeza.component.components.casino.homepage

import android.view.View
import android.view.ViewTreeObserver

/**
 * Sizes the categories drawer once the page has been measured. Runs once.
 */
class CategoryDrawerMaxHeightListener(
    private val root: View,
    private val fragment: CasinoHomePageFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (fragment.view != null && root.measuredHeight != 0) {
            fragment.updateCategoryDrawerMaxHeight()
        }
    }
}
