/*
 * Sizes a game pod for the favourites grid so that a fixed number of tiles, separated by a fixed
 * gap, fill the available width. The tile side is computed once at construction from display
 * metrics and resources. The layout hooks that the base GamePodViewHolder calls during bind then
 * apply it to the container height, the square image and the title width. bind always asks for
 * TileSize.Small, and the size overrides ignore the tile size.
 */
package com.calbeza.component.components.favourites

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GamePodBinding
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.gamepod.GamePodViewHolder
import com.calbeza.component.components.gamepod.TileSize
import com.calbeza.component.utilities.KeyboardUtils
import kotlin.math.roundToInt

class FavouritesGamePodViewHolder(binding: GamePodBinding) : GamePodViewHolder(binding) {

    private val resources: Resources
        get() = binding.root.context.resources

    private val podsPerRow = resources.getInteger(IntegerResourceIds.favourites_row_gamepods_number)
    private val categoriesGamepodTitleMarginBottom: Float = resources.getDimension(DimenRes.categories_gamepod_title_margin_bottom)
    private val gamePodHorizontalGapMarginDefault = resources.getDimension(DimenRes.favourites_game_pod_horizontal_gap_margin)
    /**
     * Declared after podsPerRow and the gap because properties initialise in declaration order;
     * moved above them, the calculation would read zeros.
     */
    private val gamePodSize: Int = calculateGamePodSizePx()

    private fun adjustGamePodTitle() {
        binding.gamePodTitleTextView.apply {
            // Reassigning layoutParams, rather than only mutating them, makes the view request a
            // new layout.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = categoriesGamepodTitleMarginBottom.toInt()
                width = gamePodSize
            }
        }
    }

    private fun adjustImageViewLayoutParams() {
        binding.gamePodImageView.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = gamePodSize
                width = gamePodSize
            }
        }
    }

    private fun calculateGamePodSizePx(): Int {
        val windowWidthPx = getDisplayHorizontalSizePx()
        // Worked example: a 1080 px width, three pods and a 24.6 px gap give a gap sum of 24 * 2 =
        // 48 after truncation, so each pod is (1080 - 48) / 3 = 344 px.
        val horizontalGapMarginSum = gamePodHorizontalGapMarginDefault.toInt() * (podsPerRow - 1)
        val widthDivisibleByPodsPerRow = windowWidthPx - horizontalGapMarginSum

        val singleGamePodWidth = widthDivisibleByPodsPerRow.toFloat() / podsPerRow.toFloat()
        return singleGamePodWidth.roundToInt()
    }

    /**
     * Treats the longer display side as the width and the shorter as the height whatever the
     * rotation, then returns the long side only in landscape. A 1080 x 2340 phone gives 1080 in
     * portrait and 2340 in landscape; tablets use favourites_grid_width for both, so orientation
     * makes no difference there.
     */
    private fun getDisplayHorizontalSizePx(): Int {
        var windowWidthPx: Int
        var windowHeightPx: Int
        with(resources.displayMetrics) {
            windowWidthPx = Math.max(widthPixels, heightPixels)
            windowHeightPx = Math.min(widthPixels, heightPixels)
            if (KeyboardUtils.isTablet()) {
                windowWidthPx = resources.getDimensionPixelSize(DimenRes.favourites_grid_width)
                windowHeightPx = windowWidthPx
            }
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return windowWidthPx
        }
        return windowHeightPx
    }

    fun bind(gameElement: AdapterItem, onClickListener: View.OnClickListener, position: Int,
        itemCount: Int) {
        super.bind(gameElement, onClickListener, position, itemCount, TileSize.Small)
    }

    override fun getGamePodHeight(tileSize: TileSize) = gamePodSize
    override fun getGamePodWidth(tileSize: TileSize) = ViewGroup.LayoutParams.MATCH_PARENT

    override fun updateGamePodContainerLayoutParams(tileSize: TileSize) {
        super.updateGamePodContainerLayoutParams(tileSize)

        adjustImageViewLayoutParams()
        adjustGamePodTitle()
    }

    override fun updateGamePodElementLayoutParams(position: Int, itemCount: Int) {
        binding.gamePodElement.apply {
            // The cast requires the pod element to sit directly in a RecyclerView; position and
            // itemCount are unused here.
            layoutParams = (layoutParams as RecyclerView.LayoutParams).apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
}
