/*
 * A horizontal, non-reversed LinearLayoutManager for slider rows that changes focus search only
 * when the row holds a single tile.
 */
package com.calbeza.component.components.slider

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbeza.component.adapter_framework.PageRecyclerAdapter

class SliderLayoutManager(private val sliderRecyclerAdapter: PageRecyclerAdapter, context: Context?) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        var firstFocusableView: View? =
            super.onInterceptFocusSearch(focused, direction)
        // With a single item, forward focus moves down to the next row instead
        if (sliderRecyclerAdapter.itemCount == 1 && direction == View.FOCUS_FORWARD) {
            // If nothing can take focus below, the result of the default search is kept.
            val fallbackFocusView: View? = focused.focusSearch(View.FOCUS_DOWN)
            if (fallbackFocusView != null) {
                firstFocusableView = fallbackFocusView
            }
        }
        return firstFocusableView
    }
}
