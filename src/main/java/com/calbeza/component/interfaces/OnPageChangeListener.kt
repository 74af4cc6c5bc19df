package com.calbeza.component.interfaces

/**
 * Told which page a pager has moved to.
 */
fun interface OnPageChangeListener {
    fun onPageSelected(position: Int)
}
