package com.calbeza.component.components.categories

import android.view.ViewGroup

/**
 * The games page as CategoriesProvider sees it: refreshed on content changes, and holding the nav
 * bar that hides on scroll.
 */
interface CategoriesPageListener {
    val navBarContainer: ViewGroup?

    fun categoryPageUpdate()
}
