package com.calbeza.component.components.promo_header

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays out a looping row whose adapter reports far more positions than it has elements;
 * elementsCount is the real number.
 */
abstract class InfiniteScrollLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    abstract val elementsCount: Int
}
