package com.calbeza.component.components.casino.prefs

import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.abs

/**
 * After each layout the bar's clip is set again from its current offset, so a relaid-out bar
 * keeps its scrolled-away part hidden.
 */
class NavBarLayoutListener(
    private val navBar: View,
    private val scrollListener: NavBarScrollListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        scrollListener.resetClipRect(abs(navBar.translationY).toInt())
    }
}
