/*
 * Connects the standard free-spins layout to the shared view-holder contract by resolving every
 * view the base type declares through generated view bindings. Each section (background video,
 * content, reels, claimed content, results, terms) is bound over binding.root or over a sub-group
 * found by id. The visibility helpers return fixed lists of views to hide and to show for the
 * claimed, hidden, result and unclaimed states. After the pre-spin reels settle, the action button
 * fades in only for the Unclaimed, LoggedOut and NotDeposited states.
 */
package com.calbeza.component.components.free_spins

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FreeSpinsBinding
import app.ui.binding.FreeSpinsContentBinding
import app.ui.binding.FreeSpinsContentClaimedBinding
import app.ui.binding.FreeSpinsReelsBinding
import app.ui.binding.FreeSpinsResultBinding
import app.ui.binding.FreespinsContentTermsBinding
import app.ui.binding.VideoBinding
import app.ui.binding.VideoFreespinsBinding
import com.calbeza.component.ViewIds
import com.calbeza.component.components.free_spins.reel.FreeSpinsReelView

class FreeSpinsViewHolderStandard(override val binding: FreeSpinsBinding) : FreeSpinsViewHolder(binding) {

    override val fallbackBackgroundImage: ImageView = binding.fallbackBackgroundImage

    // Background
    override val videoView: VideoView = VideoBinding.bind(binding.backgroundVideoFrame.VideoIdFrame.root).videoView
    override val videoLayout: RelativeLayout = VideoBinding.bind(binding.backgroundVideoFrame.VideoIdFrame.root).videoLayout
    override val backgroundVideoFrame: ConstraintLayout = VideoFreespinsBinding.bind(binding.root).backgroundVideoContainer
    override val fallbackBackgroundShade: View = FreeSpinsBinding.bind(binding.root).fallbackBackgroundShade
    override val playPauseButton: ImageButton = VideoFreespinsBinding.bind(binding.root).playPauseButton

    /**
     * Typed as nullable because the binding field is nullable, so a layout variant without the
     * view yields null here instead of throwing.
     */
    override val givenAwayTextView: TextView? = FreeSpinsContentBinding.bind(binding.root).givenAwayTextView
    val headerTextViewOrNull: TextView? = FreeSpinsContentBinding.bind(binding.root).headerTextView
    val titleTextViewOrNull: TextView? = FreeSpinsContentBinding.bind(binding.root).titleTextView

    /**
     * The cast throws if the id is missing or the view is not a ViewGroup; the reels below are
     * then bound inside this subtree, so their ids resolve only within it.
     */
    override val reelsView: ViewGroup = binding.root.findViewById<View>(ViewIds.reelsView) as ViewGroup
    override val reel1: FreeSpinsReelView = FreeSpinsReelsBinding.bind(reelsView).reel1
    override val reel2: FreeSpinsReelView = FreeSpinsReelsBinding.bind(reelsView).reel2
    override val reel3: FreeSpinsReelView = FreeSpinsReelsBinding.bind(reelsView).reel3
    override val freespinsArmFlipper: ViewFlipper = FreeSpinsReelsBinding.bind(reelsView).freespinsArmFlipper

    /**
     * Same lookup-and-cast rule as reelsView; the claimed binding below searches only this group.
     */
    val freeSpinsClaimedViews: ViewGroup = binding.root.findViewById<View>(ViewIds.freeSpinsClaimedViews) as ViewGroup

    override val claimedSpinsTextView: TextView? = FreeSpinsContentClaimedBinding.bind(freeSpinsClaimedViews).claimedSpinsTextView
    val claimedHeaderTextViewOrNull: TextView? = FreeSpinsContentClaimedBinding.bind(freeSpinsClaimedViews).claimedHeaderTextView
    /**
     * The safe call leaves all three claimed reels null when the claimed layout has no
     * claimedReelsView.
     */
    override val claimedReel1: FreeSpinsReelView? = FreeSpinsContentClaimedBinding.bind(freeSpinsClaimedViews).claimedReelsView?.reel1
    override val claimedReel2: FreeSpinsReelView? = FreeSpinsContentClaimedBinding.bind(freeSpinsClaimedViews).claimedReelsView?.reel2
    override val claimedReel3: FreeSpinsReelView? = FreeSpinsContentClaimedBinding.bind(freeSpinsClaimedViews).claimedReelsView?.reel3

    override val freeSpinsActionButton: AppCompatButton? = FreeSpinsContentBinding.bind(binding.root).freeSpinsActionButton

    override val resultHeaderTextView: TextView = FreeSpinsResultBinding.bind(binding.root).resultHeaderTextView
    override val resultNumberTextView: TextView = FreeSpinsResultBinding.bind(binding.root).resultNumberTextView
    override val resultFreeSpinsTextView: TextView = FreeSpinsResultBinding.bind(binding.root).resultFreeSpinsTextView
    override val resultAttemptsTextView: TextView = FreeSpinsResultBinding.bind(binding.root).resultAttemptsTextView
    override val resultsNextTryTextView: TextView = FreeSpinsResultBinding.bind(binding.root).resultsNextTryTextView
    override val resultsUseOnTextView: TextView = FreeSpinsResultBinding.bind(binding.root).resultsUseOnTextView

    //Terms and conditions
    override val termsAndConditionsTextView: TextView = FreespinsContentTermsBinding.bind(binding.root).termsAndConditionsTextView

    /**
     * Casting a null view to View throws, so these getters require the header and title views to
     * exist in this layout.
     */
    override fun getClaimedHeaderTextView(): View = claimedHeaderTextViewOrNull as View
    override fun getHeaderTextView(): View = headerTextViewOrNull as View
    override fun getTitleTextView(): View = titleTextViewOrNull as View
    /**
     * Null because this layout has no claimed title view.
     */
    override fun getClaimedTitleTextView(): View? = null

    // visibility helpers
    override fun getClaimedHiddenViews() = listOf(headerTextView, titleTextView, reelsView, givenAwayTextView as View, freeSpinsActionButton as View, resultHeaderTextView, resultNumberTextView,resultFreeSpinsTextView,resultAttemptsTextView, resultsNextTryTextView, resultsUseOnTextView)
    override fun getClaimedVisibleViews() = listOf(claimedHeaderTextView, claimedSpinsTextView as View, freeSpinsClaimedViews, termsAndConditionsTextView)
    /**
     * Hides every content, result and claimed view, terms included, so no state-specific view
     * stays visible.
     */
    override fun getHiddenHiddenViews() = listOf(headerTextView, titleTextView, reelsView, givenAwayTextView as View, freeSpinsActionButton as View,termsAndConditionsTextView, resultHeaderTextView, resultNumberTextView,resultFreeSpinsTextView,resultAttemptsTextView, resultsNextTryTextView, resultsUseOnTextView, claimedHeaderTextView, claimedSpinsTextView as View, freeSpinsClaimedViews)
    /**
     * Hides the unclaimed and claimed views but not terms, which the result visible list shows.
     */
    override fun getResultHiddenViews() = listOf(headerTextView, titleTextView, reelsView, givenAwayTextView as View, freeSpinsActionButton as View, claimedHeaderTextView, claimedSpinsTextView as View, freeSpinsClaimedViews)
    override fun getUResultVisibleViews() = listOf<View>(resultHeaderTextView, resultNumberTextView,resultFreeSpinsTextView,resultAttemptsTextView, resultsNextTryTextView, resultsUseOnTextView, termsAndConditionsTextView)
    /**
     * The action button is in neither unclaimed list, so in that state its visibility is left to
     * fadeInActionButton in onAllPreSpinReelsSettled.
     */
    override fun getUnclaimedHiddenViews() = listOf(resultHeaderTextView, resultNumberTextView,resultFreeSpinsTextView,resultAttemptsTextView, resultsNextTryTextView, resultsUseOnTextView,  claimedHeaderTextView, claimedSpinsTextView as View, freeSpinsClaimedViews)
    override fun getUnclaimedVisibleViews() = listOf(headerTextView, titleTextView, reelsView, givenAwayTextView as View, termsAndConditionsTextView)

    /**
     * Empty: the reels bound above need no further setup in this layout.
     */
    override fun setupReels() {}

    /**
     * The button fades in only when the provider's state is Unclaimed, LoggedOut or NotDeposited;
     * any other state, such as a claimed one, leaves it unchanged.
     */
    override fun onAllPreSpinReelsSettled(reelsList: List<FreeSpinsReelView>) {
        when(super.freeSpinsProvider.state) {
            FreeSpinsState.Unclaimed, FreeSpinsState.LoggedOut, FreeSpinsState.NotDeposited -> fadeInActionButton()
            else -> {}
        }
    }
}
