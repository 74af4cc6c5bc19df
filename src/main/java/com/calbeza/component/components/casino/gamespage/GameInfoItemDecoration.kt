/*
 * Gives each page the same horizontal spacing, with marginInPx on its left and right.
 * CasinoViewPagerViewHolder builds it from the margin passed to bind, and its page transformer
 * shifts pages by multiples of that same margin.
 */
package com.calbeza.component.components.casino.gamespage

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.ViewIds

class GameInfoItemDecoration(private val marginInPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val clGameInfo = view.findViewById<ConstraintLayout>(ViewIds.gamepodDetailsGroup)
        val layoutParams = clGameInfo.layoutParams as ConstraintLayout.LayoutParams

        outRect.left = marginInPx
        outRect.right = marginInPx

        clGameInfo.layoutParams = layoutParams
    }
}
