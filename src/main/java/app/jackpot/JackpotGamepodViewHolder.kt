/*
 * Restyles a shared game pod view holder into a fixed-size square jackpot tile with its own title
 * styling, border and margins. The constructor applies the title and border styling once per
 * holder, and the overrides then return constant values. The size and margins are read once into
 * companion fields and shared by every holder.
 */
package app.jackpot

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.calbeza.component.ColorResources
import com.calbeza.component.DimenRes
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.components.gamepod.GamePodViewHolder
import com.calbeza.component.components.gamepod.TileSize
import app.ui.binding.GamePodBinding

class JackpotGamepodViewHolder(binding: GamePodBinding) : GamePodViewHolder(binding) {
    /**
     * Resolved once per holder from the root view's context and returned as the normal text color.
     */
    private val jackpotTxtColorNormal = ContextCompat.getColor(binding.root.context, ColorResources.jackpotSliderTextColor)

    init{
        adjustTitleTextView()
        // Every pod image gets the jackpot border as its background, set once when the holder is
        // built.
        binding.gamePodImageView.background = ContextCompat.getDrawable(binding.root.context , DrawableResourceIds.jackpot_slider_gamepod_border)
    }

    private fun adjustTitleTextView() {
        with(binding.gamePodTitleTextView) {
            height = jackpotGamepodTitleHeight
            // The unit is set to pixels because the stored size is already in pixels, so it is not
            // scaled again as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, jackpotGamepodTitleTextSize.toFloat())
            setTextColor(ContextCompat.getColor(context, ColorResources.jackpotSliderTextColor))
        }
    }

    /**
     * Both attach and detach hooks are left empty, so the holder does nothing when it attaches or
     * detaches.
     */
    override fun onViewAttachedToWindow() {}

    override fun onViewDetachedFromWindow() {}

    override fun initJackpots(index: Int, jackpotInfo: Triple<String, Int, Int>) {
        // Index and jackpotInfo are ignored, and the bonus value text is always hidden for jackpot
        // pods.
        binding.txtBonusValue.visibility = View.GONE
    }

    /**
     * Height and width both return the same value regardless of tileSize, so every pod is square.
     */
    override fun getGamePodHeight(tileSize: TileSize): Int = jackpotGamepodSize

    override fun getGamePodWidth(tileSize: TileSize): Int = jackpotGamepodSize

    override fun getGamePodLeftMargin(isFirst: Boolean): Int {
        // For three pods, the left margins are edge, gap, gap and the right margins are 0, 0,
        // edge.
        return if (isFirst) jackpotGamepodFirstLastItemMargin else jackpotGamepodGapMargin
    }

    override fun getGamePodRightMargin(isLast: Boolean): Int {
        return if (isLast) jackpotGamepodFirstLastItemMargin else 0
    }

    override fun getGamePodTextColorNormal(): Int {
        return jackpotTxtColorNormal
    }

    companion object {
        /**
         * Read through px once, when the companion is first initialized, then reused by all
         * holders.
         */
        private val jackpotGamepodSize = DimenRes.jackpot_gamepod_size.px
        private val jackpotGamepodGapMargin = DimenRes.jackpot_gamepod_gap_margin.px
        private val jackpotGamepodFirstLastItemMargin = DimenRes.jackpot_gamepod_first_and_last_item_margin.px
        private val jackpotGamepodTitleHeight = DimenRes.jackpot_gamepod_title_height.px
        private val jackpotGamepodTitleTextSize = DimenRes.jackpot_gamepod_title_text_size.px
    }
}
