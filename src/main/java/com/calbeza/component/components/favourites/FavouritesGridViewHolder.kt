/*
 * Hosts a nested vertical grid of favourites inside one row of an outer list. bind attaches the
 * page adapter it is given, a spacing decoration and a new GridLayoutManager, which changes
 * forward focus when there is one item. onSaveInstanceState and onRestoreInstanceState keep that
 * layout manager's state in a bundle under one key. Restoring only takes effect after bind has
 * installed a layout manager. onViewRecycled detaches the adapter from the grid.
 */
package com.calbeza.component.components.favourites

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavouritesGridBinding
import com.calbeza.component.adapter_framework.PageRecyclerAdapter

internal class FavouritesGridViewHolder(val binding: FavouritesGridBinding, private val columns: Int, private val gamePodHorizontalGapMargin: Int, private val gamePodVerticalInitialGapMargin: Int) : RecyclerView.ViewHolder(binding.root) {

    /*
    custom GridLayoutManager: with a single item, a forward focus search moves down instead (intercept focus)
    */

    private val gridSpacingDecorator = object : RecyclerView.ItemDecoration() {
        // Splits the horizontal gap so every cell loses the same width. For example, with a gap of
        // 30 and 3 columns, column 0 gets 0 left and 20 right, column 1 gets 10 and 10, and column
        // 2 gets 20 and 0. Each cell loses 20 in all, and neighbouring offsets add up to the full
        // 30.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % columns
            outRect.left = (gamePodHorizontalGapMargin * column) / columns
            outRect.right = gamePodHorizontalGapMargin - ((gamePodHorizontalGapMargin * (column + 1)) / columns)
            // The same top gap goes on every item, including the first row.
            outRect.top = gamePodVerticalInitialGapMargin
        }
    }

    fun bind(pageAdapter: PageRecyclerAdapter) {
        with(binding.favouritesGridRecyclerView) {

            adapter = pageAdapter

            val gridLayoutManager = object : GridLayoutManager(itemView.context, columns, RecyclerView.VERTICAL, false) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    var newFocus = super.onInterceptFocusSearch(focused, direction)
                    // With exactly one item, a forward search (such as Tab) goes to the view below
                    // if there is one. Otherwise the default result stays.
                    if (pageAdapter.itemCount == 1 && direction == View.FOCUS_FORWARD) {
                        focused.focusSearch(View.FOCUS_DOWN)?.let {
                            newFocus = it
                        }
                    }
                    return newFocus
                }
            }

            // Removing the decoration first keeps a rebind of the same holder from adding it
            // twice, which would double the offsets.
            removeItemDecoration(gridSpacingDecorator)

            addItemDecoration(gridSpacingDecorator)

            // Each bind replaces the layout manager, so any grid state has to be restored after
            // bind.
            layoutManager = gridLayoutManager
        }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        with(binding.favouritesGridRecyclerView) {
            // This does nothing if no layout manager is set yet.
            layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable(GRID_RECYCLER_VIEW))
        }
    }

    fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putParcelable(GRID_RECYCLER_VIEW, binding.favouritesGridRecyclerView.layoutManager?.onSaveInstanceState())
    }

    fun onViewRecycled() {
        with(binding.favouritesGridRecyclerView) {
            adapter = null
        }
    }

    companion object {
        private const val GRID_RECYCLER_VIEW = "GRID_RECYCLER_VIEW"
    }
}
