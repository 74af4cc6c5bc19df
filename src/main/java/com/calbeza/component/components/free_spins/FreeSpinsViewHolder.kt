/*
 * Drives a free-spins slot-machine card in a RecyclerView: subclasses supply the views, and this
 * class wires them to the provider read from AppDepComponent on each access. bind passes the
 * fallback image to the provider and lays the card out for the provider's state, which starts the
 * reels' pre-spin. A claim tap disables input, spins arm and reels and notifies the provider. Its
 * onClaimResult leads, two seconds later, either to reels stopping on the result with timed fade,
 * number and pulse animations, or to a new pre-spin. onAttached and onDetached bracket
 * lifecycle-observer registration, and the video callbacks swap between video and fallback image.
 */
package com.calbeza.component.components.free_spins

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.DimenRes
import com.calbeza.component.components.free_spins.reel.FreeSpinsReelSettledListener
import com.calbeza.component.components.free_spins.reel.FreeSpinsReelView
import com.calbeza.component.widgets.DualDropTextView

/**
 * Implements FreeSpinsView.ViewCallbacks so the provider can call back into the card, and
 * LifecycleObserver so the annotated methods receive host events, but only between
 * registerLifecycle in onAttached and unregisterLifecycle.
 */
abstract class FreeSpinsViewHolder(
    open val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root), FreeSpinsView.ViewCallbacks, LifecycleObserver {

    /**
     * Frame whose current size adjustVideo compares with the video's aspect ratio; a zero height
     * makes that ratio infinite, or NaN if the width is zero too, and either case takes
     * adjustVideo's else branch.
     */
    abstract val backgroundVideoFrame: ViewGroup
    /**
     * Header for the Claimed state; updateLayout sets its text through DualDropTextView when it is
     * one and otherwise casts it to TextView, so any other view type throws ClassCastException
     * there.
     */
    abstract override fun getClaimedHeaderTextView(): View
    /**
     * Views given alpha 0 in the Claimed state. Like every visible and hidden list here, only
     * alpha changes: the views keep their layout space and still receive touches.
     */
    abstract override fun getClaimedHiddenViews(): List<View>
    /**
     * Claimed-state reels may be null; setupClaimedReelsImages and cleanUpReelListeners skip null
     * entries. The nullable claimedSpinsTextView gets shortNextAttemptText, and
     * claimedTitleTextView is written only when it is a DualDropTextView.
     */
    abstract val claimedReel1: FreeSpinsReelView?
    abstract val claimedReel2: FreeSpinsReelView?
    abstract val claimedReel3: FreeSpinsReelView?
    abstract val claimedSpinsTextView: TextView?
    abstract override fun getClaimedTitleTextView(): View?
    abstract override fun getClaimedVisibleViews(): List<View>
    /**
     * Filled by the provider in bind; shown together with the shade on connectivity issues or when
     * video is interrupted, and set INVISIBLE once video shows.
     */
    abstract val fallbackBackgroundImage: ImageView
    abstract val fallbackBackgroundShade: View
    /**
     * Optional action button. Besides being enabled or disabled, its alpha acts as a gate: the
     * login, deposit and claim listeners ignore taps while it is 0. Its enabled flag is what
     * onSaveInstanceState stores.
     */
    abstract val freeSpinsActionButton: TextView?
    internal val freeSpinsProvider: FreeSpinsView get() = AppDepComponent.componentDep.freeSpinsProvider
    /**
     * Each child is one frame of the arm animation; performArmAnimation steps through them with
     * showNext.
     */
    abstract val freespinsArmFlipper: ViewFlipper
    /**
     * Optional line faded out with the unclaimed views in onFadeOutUpdate, where a null value is
     * dropped.
     */
    abstract val givenAwayTextView: TextView?
    abstract override fun getHeaderTextView(): View
    /**
     * Views given alpha 0 in the Hidden state, where no view is raised to alpha 1.
     */
    abstract override fun getHiddenHiddenViews(): List<View>
    /**
     * Its icon is set by the provider through setPlayButton or setPauseButton; a tap toggles
     * playback through playOrPauseVideo and reapplies the icon from the returned state.
     */
    abstract val playPauseButton: ImageButton
    /**
     * Main reels: reel1 and reel3 get the fruit items and reel2 the number items, and only reel2
     * is stopped on the won value.
     */
    abstract val reel1: FreeSpinsReelView
    abstract val reel2: FreeSpinsReelView
    abstract val reel3: FreeSpinsReelView
    /**
     * Acts as a claim tap target only in the Unclaimed state; its listener is cleared on each
     * updateLayout and when a claim starts, then restored after a result if the state is still
     * Unclaimed.
     */
    abstract val reelsView: ViewGroup
    /**
     * Shows attemptsText, or is set GONE when that text is null or empty.
     */
    abstract val resultAttemptsTextView: TextView
    abstract val resultFreeSpinsTextView: TextView
    abstract val resultHeaderTextView: TextView
    abstract override fun getResultHiddenViews(): List<View>
    /**
     * Shows wonValue; the number animation starts it scaled down over reel2's centre and brings it
     * back to its own place at full scale while turning it from white to green.
     */
    abstract val resultNumberTextView: TextView
    /**
     * Shows gameTermsText, or GONE when it is null or empty; when both this and
     * resultAttemptsTextView are GONE, resultFreeSpinsTextView loses its bottom margin.
     */
    abstract val resultsNextTryTextView: TextView
    abstract val resultsUseOnTextView: TextView
    /**
     * Gets the terms text with a clickable link in every state except Hidden; on a win it fades
     * out with the unclaimed views and back in with the results.
     */
    abstract val termsAndConditionsTextView: TextView
    abstract override fun getTitleTextView(): View
    abstract override fun getUResultVisibleViews(): List<View>
    /**
     * Views given alpha 0 in the LoggedOut, NotDeposited and Unclaimed states; the next list holds
     * those given alpha 1.
     */
    abstract override fun getUnclaimedHiddenViews(): List<View>
    abstract override fun getUnclaimedVisibleViews(): List<View>
    /**
     * Made VISIBLE when video is shown and INVISIBLE when it is interrupted.
     */
    abstract val videoLayout: ViewGroup
    /**
     * Initialised by the provider on each updateLayout and restarted whenever playback completes,
     * so the video loops.
     */
    abstract val videoView: VideoView

    /**
     * Non-null only while fadeInActionButton's animation runs; updateVisibility leaves the
     * button's alpha alone while it is set, and the end listener clears it.
     */
    private var fadeInButtonAnim: ValueAnimator? = null

    /**
     * Hook called by onClaimClicked just before the claim animation starts; empty here, for
     * subclasses to override.
     */
    open fun stopPreSpin() {

    }

    /**
     * Forwards destroy to the provider and removes this observer, so the host lifecycle keeps no
     * reference to the holder.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun lifecycleOnDestroy() {
        freeSpinsProvider.onLifecycleOnDestroy()
        unregisterLifecycle()
    }

    /**
     * Reel settle listeners are cleared and pre-spin settling switched off before the provider
     * hears of the pause, so the counting listener from preSpinReels receives no further settle
     * events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun lifecycleOnPause() {
        cleanUpReelListeners()
        freeSpinsProvider.onLifecycleOnPause()
    }

    /**
     * Only forwards resume; reel listeners cleared on pause are not attached again here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun lifecycleOnResume() {
        freeSpinsProvider.onLifecycleOnResume()
    }

    /**
     * Registers with the host lifecycle before handing the holder to the provider, so lifecycle
     * events that follow attachment reach it.
     */
    internal open fun onAttached() {
        registerLifecycle()
        freeSpinsProvider.onAttached(this)
    }

    /**
     * Order matters: the button and reel tap are disabled first so a second tap cannot start
     * another claim, and listeners are cleared so a pending pre-spin settle cannot call
     * onAllPreSpinReelsSettled mid-claim. Only after the spin visuals start is the provider told,
     * with "Claim Button" or "Slot Machine" as claimSource.
     */
    internal open fun onClaimClicked(claimSource: String) {
        freeSpinsActionButton?.let {
            it.isEnabled = false
        }
        reelsView.setOnClickListener(null)
        cleanUpReelListeners()
        stopPreSpin()
        startOnClaimClickedAnimation()
        freeSpinsProvider.onClaimClicked(claimSource)
    }

    /**
     * Result texts are filled at once while still transparent; stopping the reels and the result
     * animations wait 2000 ms on the root view's message queue.
     */
    override fun onClaimResult(success: Boolean) {
        updateResultView()
        binding.root.postDelayed( {
            onClaimResultDelayed(success)
        }, 2000L)
    }

    /**
     * Mirrors onAttached: the provider is told first, then the observer is removed and reel
     * listeners are cleared.
     */
    internal open fun onDetached() {
        freeSpinsProvider.onDetached(this)
        unregisterLifecycle()
        cleanUpReelListeners()
    }

    override fun onHandleConnectivityIssues() {
        onShowFallbackBackground()
    }

    fun onHideFallbackBackground() {
        fallbackBackgroundImage.visibility = View.INVISIBLE
        fallbackBackgroundShade.visibility = View.INVISIBLE
    }

    /**
     * A bundle without the key yields false from getBoolean, leaving the button disabled.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        freeSpinsActionButton?.let {
            it.isEnabled = savedInstanceState.getBoolean(ACTION_BUTTON_STATE)
        }
    }

    /**
     * A missing button is stored as disabled.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            ACTION_BUTTON_STATE,
            if (freeSpinsActionButton!= null) freeSpinsActionButton!!.isEnabled else false
        )

    }

    fun onShowFallbackBackground() {
        fallbackBackgroundImage.visibility = View.VISIBLE
        fallbackBackgroundShade.visibility = View.VISIBLE
    }

    /**
     * The layout is re-requested and shown before adjustVideo reads the frame's current size, and
     * the fallback image is hidden so it does not cover the video.
     */
    override fun onShowVideo(aspectRatio: Float, isPlaying: Boolean) {
        videoLayout.requestLayout()
        videoLayout.visibility = View.VISIBLE
        playPauseButton.visibility = View.VISIBLE
        onHideFallbackBackground()
        adjustVideo(aspectRatio, isPlaying)
    }

    override fun onVideoDidComplete() {
        videoView.start()
    }

    override fun onVideoInterrupted() {
        videoLayout.visibility = View.INVISIBLE
        onShowFallbackBackground()
    }

    /**
     * Called once all three main reels have settled after a pre-spin started by preSpinReels.
     */
    abstract fun onAllPreSpinReelsSettled(reels: List<FreeSpinsReelView>)

    /**
     * The settle counter is attached synchronously while the pre-spin itself is posted to a later
     * pass of the message loop, so the counter is in place before any reel can settle. Each call
     * installs a fresh counter on every reel, replacing the previous one.
     */
    internal fun preSpinReels() {
        binding.root.post {
            preSpinAllReels()
        }
        val reelsList = listOf(reel1, reel2, reel3)
        doWhenAllReelsSettled(reelsList, object : FreeSpinsReelSettledListener {
            override fun onReelSettled() {
                onAllPreSpinReelsSettled(reelsList)
            }
        })
    }

    /**
     * The fallback image is handed over before updateLayout with init = true, which also clears
     * old reel listeners and sets up reel images for the current state.
     */
    fun bind(freeSpinsDisplayableItem: FreeSpinsDisplayableItem) {
        freeSpinsProvider.setFallbackImage(fallbackBackgroundImage)
        updateLayout(init = true)
    }

    /**
     * Scales the video to cover the frame and crops the overflow equally on both sides. Example: a
     * 1080×1920 frame (ratio 0.5625) with a 16:9 video (1.778) takes the first branch: width 1920
     * × 1.778 ≈ 3413, and left and right margins of -((3413 - 1080) / 2) = -1166, so the video
     * spills past both edges.
     */
    private fun adjustVideo(aspectRatio: Float, isPlaying: Boolean) {
        val currentAspectRatio: Float = backgroundVideoFrame.width.toFloat() / backgroundVideoFrame.height
        val layoutParams: RelativeLayout.LayoutParams = videoView.layoutParams as RelativeLayout.LayoutParams

        if (currentAspectRatio <= aspectRatio) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.width = (backgroundVideoFrame.height * aspectRatio).toInt()
            layoutParams.rightMargin = -((layoutParams.width - backgroundVideoFrame.width) / 2)
            layoutParams.leftMargin = layoutParams.rightMargin
        } else {
            // Frame wider than the video: the height grows instead, e.g. a 1920×1080 frame with a
            // 4:3 video gives height 1440 and top and bottom margins of -180.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.height = (backgroundVideoFrame.width / aspectRatio).toInt()
            layoutParams.bottomMargin = -((layoutParams.height - backgroundVideoFrame.height) / 2)
            layoutParams.topMargin = layoutParams.bottomMargin
        }

        // Centring keeps the oversized video symmetric in the frame before the play/pause icon is
        // synced to isPlaying.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoView.layoutParams = layoutParams
        setupPlayOrPauseButtonState(isPlaying)
    }

    /**
     * Returns the offset from resultNumberTextView's pivot to reel2's pivot in window coordinates,
     * used as the number's starting translation so it appears over the middle reel and slides to
     * 0. Pivots default to the view centre. Example: reel2 pivot at (540, 900) and number pivot at
     * (540, 400) give (0, 500). Both views must already be laid out.
     */
    private fun calculateNumberMovementDiff(
        numberWidth: Int,
        adjustedNumberWidth: Int
    ): Pair<Int, Int> {
        val reel1Location = IntArray(2)
        reel2.getLocationInWindow(reel1Location)
        reel1Location[0] += reel2.pivotX.toInt()
        reel1Location[1] += reel2.pivotY.toInt()

        val numberLocation = IntArray(2)
        resultNumberTextView.getLocationInWindow(numberLocation)
        numberLocation[0] += resultNumberTextView.pivotX.toInt()
        numberLocation[1] += resultNumberTextView.pivotY.toInt()

        val xOffset: Int = reel1Location[0] - numberLocation[0]
        val yOffset: Int = reel1Location[1] - numberLocation[1]

        return Pair(xOffset, yOffset)
    }

    /**
     * The target width is the reel width × 0.85 × 0.85 (0.7225), and the start scale is that over
     * the number view's width. Example: a 200 px reel gives 144 px; with a 400 px number view the
     * scale runs from 0.36 to 1. A zero-width number view makes the start scale infinite.
     */
    private fun calculateNumberScale(): Triple<Int, Int, Float> {
        val dimension = binding.root.resources.getDimensionPixelSize(DimenRes.freespinsSpinsReelWidth)
        val adjustedDimension = (dimension * 0.85 * NUMBER_FONT_ADJUSTMENT_FACTOR).toInt()
        val endScaleFactor = adjustedDimension.toFloat() / resultNumberTextView.width
        return Triple(dimension, adjustedDimension, endScaleFactor)
    }

    private fun cleanUpReelListeners() {
        listOf(reel1, reel2, reel3, claimedReel1, claimedReel2, claimedReel3).forEach {
            it?.setReelSettledListener(null)
            it?.setAllowPreSpinToSettle(false)
        }
    }

    /**
     * One shared counter is set on every reel, so the listener fires after reels.size settle
     * notifications in total; it counts notifications, so a reel reporting twice counts twice.
     */
    private fun doWhenAllReelsSettled(reels: List<FreeSpinsReelView>, listener: FreeSpinsReelSettledListener) {
        val reelSettledListener = FreeSpinsAllReelsSettledListener(reels, listener)
        reels.forEach {
            it.setReelSettledListener(reelSettledListener)
        }
    }

    /**
     * Starts 1500 ms after its set begins and lasts 1000 ms; the per-frame work is in the
     * companion's onFadeInResultsUpdate.
     */
    private fun makeFadeInResultsAnimation(): ValueAnimator {
        return ValueAnimator.ofFloat(ALPHA_OFF, ALPHA_ON).apply {
            addUpdateListener { onFadeInResultsUpdate(this@FreeSpinsViewHolder, it) }
            startDelay = RESULTS_FADE_IN_ANIMATION_START_DELAY_MS
            duration = RESULTS_FADE_IN_ANIMATION_DURATION_MS
        }
    }

    /**
     * Takes the unclaimed header, title, reels, button and terms from alpha 1 to 0 over 1000 ms.
     */
    private fun makeFadeOutAnimation(): ValueAnimator {
        return ValueAnimator.ofFloat(ALPHA_ON, ALPHA_OFF).apply {
            addUpdateListener(this@FreeSpinsViewHolder::onFadeOutUpdate)
            duration = UNCLAIMED_FADE_OUT_ANIMATION_DURATION_MS
        }
    }

    /**
     * Built when the result arrives, so sizes and positions are measured then, not when the outer
     * set starts five seconds later. After 150 ms five animators run together: a 500 ms fade-in,
     * plus a 1500 ms scale, X and Y translation and white-to-green colour change.
     */
    private fun makeNumberAnimation(): AnimatorSet {
        val fadeInNumberAnimation = ValueAnimator.ofFloat(ALPHA_OFF, ALPHA_ON).apply {
            addUpdateListener(this@FreeSpinsViewHolder::onNumberAlphaUpdate)
            duration = NUMBER_ANIMATION_FADE_IN_DURATION_MS
        }
        val (numberWidth, adjustedNumberWidth, endScaleFactor) = calculateNumberScale()
        // OvershootInterpolator with tension 8 carries the scale past 1 before it settles back.
        val numberScaleAnimation = ValueAnimator.ofFloat(endScaleFactor, SCALE_FULL).apply {
            addUpdateListener(this@FreeSpinsViewHolder::onNumberScaleUpdate)
            interpolator = OvershootInterpolator(OVERSHOOT_TENSION)
            duration = NUMBER_ANIMATION_DURATION_MS
        }
        val (nx, ny) = calculateNumberMovementDiff(numberWidth, adjustedNumberWidth)
        val numberTranslationYAnimation = ValueAnimator.ofFloat(ny.toFloat(), 0f).apply {
            addUpdateListener(this@FreeSpinsViewHolder::onNumberTranslationYUpdate)
            duration = NUMBER_ANIMATION_DURATION_MS
        }
        val numberTranslationXAnimation = ValueAnimator.ofFloat(nx.toFloat(), 0f).apply {
            addUpdateListener(this@FreeSpinsViewHolder::onNumberTranslationXUpdate)
            duration = NUMBER_ANIMATION_DURATION_MS
        }
        val numberColorAnimation = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(binding.root.context, ColorResources.WhiteFF),
            ContextCompat.getColor(binding.root.context, ColorResources.Green28FFBB)
        ).apply {
            addUpdateListener(this@FreeSpinsViewHolder::onNumberColorUpdate)
            duration = NUMBER_ANIMATION_DURATION_MS
        }
        return AnimatorSet().apply {
            playTogether(
                fadeInNumberAnimation,
                numberScaleAnimation,
                numberTranslationXAnimation,
                numberTranslationYAnimation,
                numberColorAnimation
            )
            startDelay = NUMBER_ANIMATION_START_DELAY_MS
        }
    }

    /**
     * The number and the free-spins text pulse together after 1900 ms: colour green to white to
     * green and scale 1 to 1.075 to 1, both over 400 ms.
     */
    private fun makeResultsPulseAnimation(): AnimatorSet {
        val resultTextColorViewList = listOf(resultNumberTextView, resultFreeSpinsTextView)
        val colorAnimation = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(binding.root.context, ColorResources.Green28FFBB),
            ContextCompat.getColor(binding.root.context, ColorResources.WhiteFF),
            ContextCompat.getColor(binding.root.context, ColorResources.Green28FFBB)
        ).apply {
            addUpdateListener { valueAnimator ->
                resultTextColorViewList.forEach {
                    it.setTextColor(valueAnimator.animatedValue as Int)
                }
            }
            duration = RESULTS_PULSE_ANIMATION_DURATION_MS
        }
        val scaleAnimation = ValueAnimator.ofFloat(SCALE_FULL, RESULTS_PULSE_SCALE, SCALE_FULL).apply {
            addUpdateListener {valueAnimator ->
                resultTextColorViewList.forEach {
                    it.scaleX = valueAnimator.animatedValue as Float
                    it.scaleY = valueAnimator.animatedValue as Float
                }
            }
            duration = RESULTS_PULSE_ANIMATION_DURATION_MS
        }
        return AnimatorSet().apply {
            playTogether(
                colorAnimation,
                scaleAnimation
            )
            startDelay = RESULTS_PULSE_ANIMATION_START_DELAY_MS
        }
    }

    /**
     * lastIndexOf takes the appended link text at the end of fullText, so only that range becomes
     * clickable.
     */
    private fun makeTermsAndConditionsSpan(): SpannableString {
        // Both texts are read from the provider on each call; the full text is the body, a space,
        // then the link text.
        val linkText = freeSpinsProvider.termsAndConditionsLinkText
        val fullText = freeSpinsProvider.termsAndConditionsText + " " + freeSpinsProvider.termsAndConditionsLinkText
        val span = SpannableString(fullText)
        // With no link text the span has no clickable range.
        if (linkText != null) {
            val startIndex = fullText.lastIndexOf(linkText)
            val endIndex = startIndex + linkText.length
            // Resolved once outside the span; with no context the paint keeps the link colour that
            // super applies.
            val color = itemView.context?.let { ContextCompat.getColor(it, ColorResources.Green28FFBB) }
            val clickableSpan = object: ClickableSpan() {
                override fun onClick(widget: View) {
                    freeSpinsProvider.onTnCsClicked()
                }

                // super applies the default link colour and underline; the underline is then
                // removed and green set when it was resolved.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    color?.let {
                        ds.color = it
                    }
                }
            }
            // Taps on this range reach onTnCsClicked only because updateLayout sets
            // LinkMovementMethod on the view.
            span.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * Both outcomes re-enable the button; the reel tap comes back only when the provider still
     * reports Unclaimed after the result.
     */
    private fun onClaimResultDelayed(wonFreespins: Boolean) {
        if (wonFreespins) {
            spinReelsToResult()
            val fadeOut = makeFadeOutAnimation()
            val number = makeNumberAnimation()
            val fadeInResults = makeFadeInResultsAnimation()
            val resultsPulse = makeResultsPulseAnimation()
            // Timeline after the set's 5000 ms delay: fade-out 5000–6000 ms, number 5150–6650,
            // results fade-in 6500–7500 and pulse 6900–7300, all after spinReelsToResult has
            // assigned its stop targets, the last at 1500 ms.
            AnimatorSet().apply {
                playTogether(fadeOut, number, fadeInResults, resultsPulse)
                startDelay = REEL_SPIN_SETTLE_DELAY_MS
            }.start()
        } else {
            preSpinReels()
        }
        freeSpinsActionButton?.let {
            it.isEnabled = true
        }
        if (freeSpinsProvider.state == FreeSpinsState.Unclaimed) {
            reelsView.setOnClickListener(onSlotMachineClick())
        }
    }

    /**
     * listOfNotNull drops optional views that are null; headerTextView and titleTextView are the
     * getter-backed properties.
     */
    private fun onFadeOutUpdate(valueAnimator: ValueAnimator) {
        listOfNotNull<View>(
            headerTextView,
            titleTextView,
            reelsView,
            givenAwayTextView,
            freeSpinsActionButton,
            termsAndConditionsTextView
        ).forEach {
            it.alpha = valueAnimator.animatedValue as Float
        }
    }

    private fun onNumberAlphaUpdate(valueAnimator: ValueAnimator) {
        resultNumberTextView.alpha = valueAnimator.animatedValue as Float
    }

    private fun onNumberColorUpdate(valueAnimator: ValueAnimator) {
        resultNumberTextView.setTextColor(valueAnimator.animatedValue as Int)
    }

    private fun onNumberScaleUpdate(valueAnimator: ValueAnimator) {
        resultNumberTextView.scaleX = valueAnimator.animatedValue as Float
        resultNumberTextView.scaleY = valueAnimator.animatedValue as Float
    }

    private fun onNumberTranslationXUpdate(valueAnimator: ValueAnimator) {
        resultNumberTextView.translationX = valueAnimator.animatedValue as Float
    }

    private fun onNumberTranslationYUpdate(valueAnimator: ValueAnimator) {
        resultNumberTextView.translationY = valueAnimator.animatedValue as Float
    }

    /**
     * Frame time is 500 ms split across the flipper's children, e.g. 5 children give 100 ms each.
     * showNext runs once per child, so after the last step the flipper has wrapped back to the
     * child it started on. A flipper with no children makes the Long division throw
     * ArithmeticException.
     */
    private fun performArmAnimation() {
        val frameCount = freespinsArmFlipper.childCount
        var currentFrame = 0
        val frameTimeMs = ARM_ANIMATION_DURATION_MS / frameCount.toLong()
        val cycleFrames = object : Runnable {
            override fun run() {
                freespinsArmFlipper.showNext()
                if (++currentFrame < frameCount) {
                    freespinsArmFlipper.postDelayed(this, frameTimeMs)
                }
            }
        }
        freespinsArmFlipper.postDelayed(cycleFrames, frameTimeMs)
    }

    /**
     * Only a context that is a LifecycleOwner is observed; otherwise the annotated lifecycle
     * methods are never called by the host.
     */
    private fun registerLifecycle() {
        (binding.root.context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    private fun unregisterLifecycle() {
        (binding.root.context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    /**
     * The header is cast to TextView when it is not a DualDropTextView, while a title of any other
     * type is left untouched. The button, if present, is enabled and given its text and listener;
     * its alpha is handled separately in updateVisibility.
     */
    private fun setupActionButtonState(text: String, buttonListener: View.OnClickListener) {
        when (headerTextView) {
            is DualDropTextView -> (headerTextView as DualDropTextView).setText(freeSpinsProvider.headerText)
            else -> (headerTextView as TextView).setText(freeSpinsProvider.headerText)
        }
        when (titleTextView) {
            is DualDropTextView -> (titleTextView as DualDropTextView).setText(freeSpinsProvider.titleText)
            is TextView -> (titleTextView as TextView).setText(freeSpinsProvider.titleText)
            else -> {
                // Do nothing
            }
        }
        freeSpinsActionButton?.apply {
            isEnabled = true
            this.text = text
            setOnClickListener(buttonListener)
        }
    }

    /**
     * Same fruit, number, fruit pattern as the main reels, but without setupReels or a pre-spin.
     */
    private fun setupClaimedReelsImages() {
        claimedReel1?.let{ freeSpinsProvider.setupReel(freeSpinsProvider.slotMachineFruitReelItems, it) }
        claimedReel2?.let{ freeSpinsProvider.setupReel(freeSpinsProvider.slotMachineNumberReelItems, it) }
        claimedReel3?.let{ freeSpinsProvider.setupReel(freeSpinsProvider.slotMachineFruitReelItems, it) }
    }

    private fun setupPlayOrPauseButtonState(isPlaying: Boolean) {
        if (isPlaying) freeSpinsProvider.setPlayButton(playPauseButton)
        else freeSpinsProvider.setPauseButton(playPauseButton)
    }

    /**
     * Items are loaded before the subclass's setupReels, and both before the pre-spin, so reels
     * spin with their contents.
     */
    private fun setupReelsImages() {
        freeSpinsProvider.setupReel(freeSpinsProvider.slotMachineFruitReelItems, reel1)
        freeSpinsProvider.setupReel(freeSpinsProvider.slotMachineNumberReelItems, reel2)
        freeSpinsProvider.setupReel(freeSpinsProvider.slotMachineFruitReelItems, reel3)
        setupReels()
        preSpinReels()
    }

    abstract override fun setupReels()

    /**
     * Stop targets are set after 100 ms for reel1, 600 ms for reel3 and 1500 ms for reel2, so the
     * middle reel carrying the number is assigned last.
     */
    private fun spinReelsToResult() {
        reel1.postDelayed( {
            stopReel1OnResult()
        }, REEL_1_SPIN_TO_RESULT_DELAY_MS)
        reel2.postDelayed( {
            stopReel2OnResult()
        }, REEL_2_SPIN_TO_RESULT_DELAY_MS)
        reel3.postDelayed( {
            stopReel3OnResult()
        }, REEL_3_SPIN_TO_RESULT_DELAY_MS)
    }

    /**
     * Clears any stop target left from an earlier result before all three reels start spinning.
     */
    private fun startOnClaimClickedAnimation() {
        performArmAnimation()
        reel1.setStopOnIcon(null)
        reel2.setStopOnIcon(null)
        reel3.setStopOnIcon(null)
        reel1.startSpin()
        reel2.startSpin()
        reel3.startSpin()
    }

    /**
     * Runs on each updateLayout: the video is initialised again and the play/pause listener
     * replaced.
     */
    private fun updateBackgroundVideo() {
        videoView.also {
            freeSpinsProvider.initVideo(videoView)
        }
        playPauseButton.setOnClickListener {
            val isPlaying = freeSpinsProvider.playOrPauseVideo()
            setupPlayOrPauseButtonState(isPlaying)
        }
    }

    /**
     * Visibility is applied first; init-only steps reset reel listeners and set up reel images.
     * The reel tap is cleared every time and set again only for Unclaimed, the Result state just
     * fills result texts, and Hidden changes nothing beyond alpha.
     */
    private fun updateLayout(init: Boolean = false) {
        updateBackgroundVideo()
        updateVisibility(init)
        if (init) cleanUpReelListeners()
        reelsView.setOnClickListener(null)

        when(freeSpinsProvider.state) {
            FreeSpinsState.LoggedOut -> {
                setupActionButtonState(freeSpinsProvider.loginText, onLoginButtonClick())
                if (init) setupReelsImages()
            }
            FreeSpinsState.NotDeposited -> {
                setupActionButtonState(freeSpinsProvider.depositText, onDepositButtonClick())
                if (init) setupReelsImages()
            }
            FreeSpinsState.Unclaimed -> {
                setupActionButtonState(freeSpinsProvider.getSpinsText, onClaimButtonClick())
                reelsView.setOnClickListener(onSlotMachineClick())
                if (init) setupReelsImages()
            }
            FreeSpinsState.Result -> {
                updateResultView()
            }
            FreeSpinsState.Claimed -> {
                // The claimed header follows the same cast rule as the header in
                // setupActionButtonState.
                if (claimedHeaderTextView is DualDropTextView) (claimedHeaderTextView as DualDropTextView).setText(freeSpinsProvider.headerText)
                else (claimedHeaderTextView as TextView).setText(freeSpinsProvider.headerText)
                if (claimedTitleTextView != null && claimedTitleTextView is DualDropTextView)
                    (claimedTitleTextView as DualDropTextView).setText(freeSpinsProvider.titleText)
                claimedSpinsTextView?.setText(freeSpinsProvider.shortNextAttemptText)
                if (init) setupClaimedReelsImages()
            }
            FreeSpinsState.Hidden -> { /* We're hidden */ }
        }

        // LinkMovementMethod lets the ClickableSpan receive taps, and the ViewCompat call exposes
        // the span to accessibility services.
        if (freeSpinsProvider.state != FreeSpinsState.Hidden) {
            termsAndConditionsTextView.also {
                it.text = makeTermsAndConditionsSpan()
                it.movementMethod = LinkMovementMethod.getInstance()
                ViewCompat.enableAccessibleClickableSpanSupport(it)
            }
        }
    }

    /**
     * Removing the bottom margin when both optional lines are GONE keeps empty space from opening
     * below the free-spins text.
     */
    private fun updateResultView() {
        resultHeaderTextView.text = freeSpinsProvider.wonText
        resultNumberTextView.text = freeSpinsProvider.wonValue
        resultFreeSpinsTextView.text = freeSpinsProvider.title2Text
        updateTextView(resultAttemptsTextView, freeSpinsProvider.attemptsText)
        updateTextView(resultsNextTryTextView, freeSpinsProvider.gameTermsText)
        if (resultAttemptsTextView.visibility == View.GONE && resultsNextTryTextView.visibility == View.GONE) {
            val layoutParams = (resultFreeSpinsTextView.layoutParams as ConstraintLayout.LayoutParams)
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                0
            )
        }
        resultsUseOnTextView.text = freeSpinsProvider.advisoryText
    }

    /**
     * A null or empty text, or checkAttemptsParams set to false, hides the view as GONE, so it
     * also gives up its layout space.
     */
    private fun updateTextView(textView: TextView, text: String?, checkAttemptsParams: Boolean = true) {
        if (checkAttemptsParams && !text.isNullOrEmpty()) {
            textView.text = text
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Works with alpha only: visible views get 1, hidden views 0. In the three pre-claim states
     * the button starts at 0 on init, waiting for fadeInActionButton, and at 1 otherwise, unless a
     * fade-in is running; a button that also sits in one of the lists ends with that list's alpha,
     * applied afterwards.
     */
    private fun updateVisibility(init: Boolean = false) {
        val (visibleViews, hiddenViews) = when(freeSpinsProvider.state) {
            FreeSpinsState.LoggedOut,
            FreeSpinsState.NotDeposited,
            FreeSpinsState.Unclaimed -> {
                if (fadeInButtonAnim == null) {
                    freeSpinsActionButton?.alpha = if (init) ALPHA_OFF else ALPHA_ON
                }
                unclaimedVisibleViews to unclaimedHiddenViews
            }
            FreeSpinsState.Hidden -> {
                emptyList<View>() to hiddenHiddenViews
            }
            FreeSpinsState.Result -> {
                uResultVisibleViews to resultHiddenViews
            }
            FreeSpinsState.Claimed -> {
                claimedVisibleViews to claimedHiddenViews
            }
        }
        visibleViews.forEach { it.alpha = ALPHA_ON }
        hiddenViews.forEach { it.alpha = ALPHA_OFF }
    }

    /**
     * Starts only when the button's alpha is exactly 0, so calls during or after a fade are
     * ignored. onAnimationEnd, which Android also calls after a cancel, clears the field.
     */
    internal fun fadeInActionButton() {
        freeSpinsActionButton?.let {
            if (it.alpha == ALPHA_OFF) {
                fadeInButtonAnim = ValueAnimator.ofFloat(ALPHA_OFF, ALPHA_ON)
                fadeInButtonAnim?.apply {
                    addUpdateListener { valueAnimator ->
                        val float = valueAnimator.animatedValue as Float
                        it.alpha = float
                    }
                    duration = ACTION_BUTTON_FADE_IN_DURATION_MS
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            fadeInButtonAnim = null
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    start()
                }
            }
        }
    }

    /**
     * Alpha is checked because a transparent button still receives clicks; a tap before the
     * fade-in begins does nothing.
     */
    private fun onClaimButtonClick() = View.OnClickListener { _ ->
        freeSpinsActionButton?.let {
            if (it.alpha > ALPHA_OFF) {
                onClaimClicked("Claim Button")
            }
        }
    }

    private fun onDepositButtonClick() = View.OnClickListener { _ ->
        freeSpinsActionButton?.let {
            if (it.alpha > ALPHA_OFF) {
                freeSpinsProvider.onDepositClicked()
            }
        }
    }

    private fun onLoginButtonClick() = View.OnClickListener { _ ->
        freeSpinsActionButton?.let {
            if (it.alpha > ALPHA_OFF) {
                freeSpinsProvider.onLoginClicked()
            }
        }
    }

    /**
     * No alpha guard here; the reel container claims whenever this listener is set.
     */
    private fun onSlotMachineClick() = View.OnClickListener {
        onClaimClicked("Slot Machine")
    }

    /**
     * Staggered delays of 1000, 1500 and 2000 ms are handed to the three reels.
     */
    private fun preSpinAllReels() {
        reel1.preSpinToStartPos(PRESPIN_REEL1_DELAY_MS)
        reel2.preSpinToStartPos(PRESPIN_REEL2_DELAY_MS)
        reel3.preSpinToStartPos(PRESPIN_REEL3_DELAY_MS)
    }

    private fun stopReel1OnResult() {
        reel1.setStopOnIcon(reel1.findStartPos())
    }

    private fun stopReel2OnResult() {
        // Stops on the position matching wonValue, falling back to the start position when
        // wonValue or the match is null.
        reel2.setStopOnIcon(freeSpinsProvider.wonValue?.let { reel2.findPosMatchingValue(it) } ?: reel2.findStartPos())
    }

    private fun stopReel3OnResult() {
        reel3.setStopOnIcon(reel3.findStartPos())
    }

    /**
     * Counts settle notifications for one group of reels; preSpinReels creates a new instance per
     * call, and the counter never resets.
     */
    private class FreeSpinsAllReelsSettledListener(
        private val reels: List<FreeSpinsReelView>,
        private val listener: FreeSpinsReelSettledListener
    ) : FreeSpinsReelSettledListener {
        private var settledReels = 0

        // Forwards a single notification once every reel of the group has settled
        override fun onReelSettled() {
            // With three reels the listener fires on the third call; a fourth makes the count 4,
            // not 3, so it is not called again.
            if (++settledReels == reels.size) {
                listener.onReelSettled()
            }
        }
    }

    companion object {
        private const val ACTION_BUTTON_FADE_IN_DURATION_MS = 500L // 0.5s
        private const val ACTION_BUTTON_STATE = "ACTION_BUTTON_STATE"
        private const val ALPHA_OFF = 0f
        private const val ALPHA_ON = 1f
        /**
         * Multiplies the base durations of the arm, number, results fade and pulse animations; at
         * 1 they equal their base values.
         */
        const val ANIMATION_SPEED_FACTOR = 1
        private const val ARM_ANIMATION_DURATION_MS = (500L * ANIMATION_SPEED_FACTOR).toLong()
        private const val NUMBER_ANIMATION_DURATION_MS = (1500L * ANIMATION_SPEED_FACTOR).toLong()
        private const val NUMBER_ANIMATION_FADE_IN_DURATION_MS = (500L * ANIMATION_SPEED_FACTOR).toLong()
        private const val NUMBER_ANIMATION_START_DELAY_MS = (150 * ANIMATION_SPEED_FACTOR).toLong()
        private const val NUMBER_FONT_ADJUSTMENT_FACTOR = 0.85f
        private const val OVERSHOOT_TENSION = 8f
        private const val PRESPIN_REEL1_DELAY_MS = 1000L // 1s
        private const val PRESPIN_REEL2_DELAY_MS = 1500L // 1.5s
        private const val PRESPIN_REEL3_DELAY_MS = 2000L // 2s
        private const val REEL_1_SPIN_TO_RESULT_DELAY_MS = 100L // 0.1s
        private const val REEL_2_SPIN_TO_RESULT_DELAY_MS = 1500L // 1.5s
        private const val REEL_3_SPIN_TO_RESULT_DELAY_MS = 600L // 0.6s
        private const val REEL_MINIMUM_SPIN_TIME_MS = 2000L
        /**
         * Start delay of the whole win animation set, counted from onClaimResultDelayed.
         */
        private const val REEL_SPIN_SETTLE_DELAY_MS = 5000L // 5s
        private const val RESULTS_FADE_IN_ANIMATION_DURATION_MS =
            (1000L * ANIMATION_SPEED_FACTOR).toLong()
        private const val RESULTS_FADE_IN_ANIMATION_START_DELAY_MS =
            (1500L * ANIMATION_SPEED_FACTOR).toLong()
        private const val RESULTS_PULSE_ANIMATION_DURATION_MS =
            (400L * ANIMATION_SPEED_FACTOR).toLong()
        private const val RESULTS_PULSE_ANIMATION_START_DELAY_MS =
            (1900L * ANIMATION_SPEED_FACTOR).toLong()
        private const val RESULTS_PULSE_SCALE = 1.075f
        private const val SCALE_FULL = 1f
        private const val SCALE_HALF = 0.5f
        private const val UNCLAIMED_FADE_OUT_ANIMATION_DURATION_MS =
            (1000L * ANIMATION_SPEED_FACTOR).toLong()

        /**
         * Receives the holder explicitly; it also brings back the terms text that the fade-out
         * hid, together with the result lines.
         */
        private fun onFadeInResultsUpdate(instance: FreeSpinsViewHolder, valueAnimator: ValueAnimator) {
            listOf<View>(
                instance.resultHeaderTextView,
                instance.resultFreeSpinsTextView,
                instance.resultAttemptsTextView,
                instance.resultsNextTryTextView,
                instance.resultsUseOnTextView,
                instance.termsAndConditionsTextView
            ).forEach {
                it.alpha = valueAnimator.animatedValue as Float
            }
        }
    }

}
