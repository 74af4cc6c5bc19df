package com.calbeza.component.utilities

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * View tree helpers.
 */
object ViewUtils {

    /**
     * Lets the view's siblings take focus and accessibility again, or keeps them out while an
     * overlay such as this view is shown.
     */
    @JvmStatic
    fun setSiblingViewsFocusability(view: View, focusable: Boolean) {
        val parent = view.parent as? ViewGroup ?: return
        for (i in 0 until parent.childCount) {
            val sibling = parent.getChildAt(i)
            if (sibling === view) continue
            sibling.importantForAccessibility = if (focusable) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            (sibling as? ViewGroup)?.descendantFocusability = if (focusable) ViewGroup.FOCUS_AFTER_DESCENDANTS
            else ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * The nearest RecyclerView above the view, or null.
     */
    @JvmStatic
    fun findParentRecyclerView(view: View): RecyclerView? {
        var parent = view.parent
        while (parent != null) {
            if (parent is RecyclerView) return parent
            parent = parent.parent
        }
        return null
    }
}
