/*
 * Shows a slider row with two jackpot pods, community and weekly, plus ticket lines and a summary,
 * filled from a DualDrop feed item and from live values held by a shared provider. bind stores the
 * item, loads the gradient colours, decides visibility from the provider's validity, fills the
 * static header and summary texts and then forces a full jackpot refresh. After that, change
 * notifications from the provider run the jackpot refresh again. That refresh always rewrites
 * amounts, tickets and the weekly countdown, but it restyles a pod only when its phase differs
 * from the cached one. onAttached and onDetached must bracket the time the row is attached, so
 * that the listener is added and removed in pairs.
 */
package alrefen

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualDropJackpotBinding
import app.ui.binding.DualDropJackpotTicketsBinding
import app.ui.binding.DualDropSliderBinding
import app.ui.binding.DualDropSummaryBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.DimenRes
import com.calbeza.component.StyleableRes
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.components.dualdrop_slider.JackpotClubPhase
import com.calbeza.component.components.slider.SliderDisplayableItem
import com.calbeza.component.components.slider.SliderViewHolder
import com.calbeza.component.feeds.DualDrop
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.widgets.DualDropTextView

/**
 * Implements the provider's listener interface so the provider can push jackpot changes into this
 * holder while it is registered.
 */
class DualDropJackpotViewHolder(val binding: DualDropSliderBinding) :
    SliderViewHolder(binding.root), DualDropProvider2.JackpotsChangedListener {

    /**
     * A getter, so the resources are fetched from the root view each time they are used.
     */
    private val resources: Resources get() = binding.root.resources

    /**
     * Looked up from the app's dependency component on every access; the holder keeps no reference
     * of its own to the provider.
     */
    private val dualDropProvider: DualDropProvider2 get() =
        AppDepComponent.getComponentDep().orchestratorInterface.dualDropProviderInterface

    /**
     * Delegates to the provider so both pods use one amount format; a nullable amount is passed
     * straight through.
     */
    private fun formatAmount(amount: Float?): String? = dualDropProvider.formatAmount(amount)

    /**
     * The community goal in the player's currency format, which the home page's text holds at
     * "{0}"; formatted when shown, as the format comes with the player.
     */
    private fun communityPaysOutText(): String = AppDepComponent.getComponentDep().currencyFormatterProvider
        .getFormattedDualDropAmount(dualDropData.communityPaysOutText, dualDropData.communityJackpotGoal)

    /**
     * Set in bind, and read by every update method, so none of them may run before the first bind.
     */
    private lateinit var dualDropData: DualDrop

    /**
     * Loaded by initColorGradients and used as the title gradient in the InProgress phase.
     */
    private lateinit var headerColors: IntArray

    /**
     * Used as the title gradient in the DrawTakingPlace and PaidOut phases of both pods.
     */
    private lateinit var jackpotColors: IntArray

    /**
     * Cached result of the provider's validity check; only updateVisibility writes it, and
     * updateJackpots reads it as its gate.
     */
    private var isJackpotEnabled = false

    /**
     * The last phase drawn for each pod. Because it starts at Undefined, the first real phase read
     * from the provider counts as a change.
     */
    private var communityPhase = JackpotClubPhase.Undefined

    private var weeklyPhase = JackpotClubPhase.Undefined

    override fun bind(sliderDisplayableItem: SliderDisplayableItem, sliderRecyclerAdapter: PageRecyclerAdapter) {
        super.bind(sliderDisplayableItem, sliderRecyclerAdapter)

        (recyclerView.layoutParams as LinearLayout.LayoutParams).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // The cast means this holder accepts only DualDropItem entries; any other item type throws
        // ClassCastException here.
        dualDropData = (sliderDisplayableItem as DualDropItem).dualDropData

        // Order matters: the colours must be loaded before updateJackpots reads them, and
        // updateVisibility must set isJackpotEnabled before updateJackpots checks it.
        initColorGradients()
        updateVisibility()
        updateHeader()
        updateSummary()
        // Forced, so both pods are restyled on every bind even when the cached phases already
        // match the provider's.
        updateJackpots(true)
    }

    /**
     * Sets a fixed grey and a size from dimensions on the slider title. The size is read in pixels
     * and applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
     */
    override fun initTextViewSliderTitle(text: String) {
        super.initTextViewSliderTitle(text)

        textViewSliderTitle.apply {
            setTextColor(ContextCompat.getColor(binding.root.context, ColorResources.sgp_Grey_f0))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@DualDropJackpotViewHolder.resources.getDimensionPixelSize(DimenRes.dualdrop_jackpot_slider_title_textsize).toFloat())
        }
    }

    private fun initColorGradients() {
        headerColors = resources.getIntArray(StyleableRes.gradientColorsHeaderText)
        jackpotColors = resources.getIntArray(StyleableRes.gradientColorsJackpot)
    }

    private fun updateHeader() {
        // The header block binding is nullable. When it is null, the logo and header texts are
        // skipped, while the pod titles below are still set.
        binding.dualDropJackpotClub?.apply {
            dualDropProvider.loadImage(dualDropData.image, imageViewLogo, ImageProviderInterface.sourceCallback(TAG))
            textViewDualDropHeader.text = dualDropData.header
            textViewDualDropSubHeader.text = dualDropData.subHeaderText
        }

        binding.communityJackpotPod.textViewJackpotTitle.text = dualDropData.communityJackpotHeader

        binding.weeklyJackpotPod.textViewJackpotTitle.text = dualDropData.weeklyHeader
    }

    private fun updateJackpots(forceRefresh: Boolean = false) {
        // When jackpots are disabled or the provider is invalid, nothing is drawn and visibility
        // is re-evaluated instead.
        if (isJackpotEnabled && dualDropProvider.isValid()) {
            // update states
            val communityPhaseChanged = if (communityPhase != dualDropProvider.communityPhase) {
                communityPhase = dualDropProvider.communityPhase
                true
            } else false
            val weeklyPhaseChanged = if (weeklyPhase != dualDropProvider.weeklyPhase) {
                weeklyPhase = dualDropProvider.weeklyPhase
                true
            } else false
            // update community jackpot
            binding.communityJackpotPod.apply {
                // The amount is rewritten on every update, while the styling in the when below
                // runs only on a phase change or a forced refresh.
                textViewJackpotValue.text = formatAmount(dualDropProvider.communityJackpotAmount)
                if (communityPhaseChanged || forceRefresh) {
                    // Example: a move from InProgress to CloseToPayingOut clears the title
                    // gradient, because every flag defaults to false. It also turns on the value
                    // sparkle and gradient, and the goal line is rewritten with the formatted
                    // community goal.
                    when (communityPhase) {
                        JackpotClubPhase.InProgress -> {
                            updateJackpotPod(pod = this,
                                titleGradientFirst = true,
                                titleColors = headerColors,
                                goalText = communityPaysOutText())
                        }
                        JackpotClubPhase.CloseToPayingOut -> {
                            updateJackpotPod(pod = this,
                                valueSparkle = true,
                                valueGradientFirst = true,
                                goalText = communityPaysOutText())
                        }
                        JackpotClubPhase.DrawTakingPlace -> {
                            updateJackpotPod(pod = this,
                                titleSparkle = true,
                                titleGradientFirst = true,
                                titleGradientSecond = true,
                                titleColors = jackpotColors,
                                valueSparkle = true,
                                valueGradientFirst = true,
                                goalText = dualDropData.takingPlaceText,
                                goalSparkle = true,
                                goalGradientFirst = true)
                        }
                        JackpotClubPhase.PaidOut -> {
                            updateJackpotPod(pod = this,
                                titleSparkle = true,
                                titleGradientFirst = true,
                                titleGradientSecond = true,
                                titleColors = jackpotColors,
                                valueSparkle = true,
                                valueGradientFirst = true,
                                goalText = dualDropData.paidOutText,
                                goalSparkle = true,
                                goalGradientFirst = true)
                        }
                        // An Undefined phase re-evaluates the row's visibility instead of styling
                        // the pod.
                        JackpotClubPhase.Undefined -> updateVisibility()
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
            // update weekly jackpot
            binding.weeklyJackpotPod.apply {
                textViewJackpotValue.text = formatAmount(dualDropProvider.weeklyJackpotAmount)
                if (weeklyPhaseChanged || forceRefresh) {
                    when (weeklyPhase) {
                        JackpotClubPhase.InProgress -> {
                            // Unlike the community pod, no goalText is passed here;
                            // tickWeeklyCountdown fills the goal line further down in this same
                            // call.
                            updateJackpotPod(pod = this,
                                titleGradientFirst = true,
                                titleColors = headerColors)
                            // Countdown setup runs only on entry to a counting phase or on a
                            // forced refresh; later updates only tick it.
                            setupWeeklyCountdown()
                        }
                        JackpotClubPhase.CloseToPayingOut -> {
                            updateJackpotPod(pod = this,
                                valueSparkle = true,
                                valueGradientFirst = true)
                            setupWeeklyCountdown()
                        }
                        JackpotClubPhase.DrawTakingPlace -> {
                            updateJackpotPod(pod = this,
                                titleSparkle = true,
                                titleGradientFirst = true,
                                titleGradientSecond = true,
                                titleColors = jackpotColors,
                                valueSparkle = true,
                                valueGradientFirst = true,
                                goalText = dualDropData.takingPlaceText,
                                goalSparkle = true,
                                goalGradientFirst = true)
                        }
                        JackpotClubPhase.PaidOut -> {
                            updateJackpotPod(pod = this,
                                titleSparkle = true,
                                titleGradientFirst = true,
                                titleGradientSecond = true,
                                titleColors = jackpotColors,
                                valueSparkle = true,
                                valueGradientFirst = true,
                                goalText = dualDropData.paidOutText,
                                goalSparkle = true,
                                goalGradientFirst = true)
                        }
                        JackpotClubPhase.Undefined -> updateVisibility()
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
            // update weekly countdown
            when (weeklyPhase) {
                JackpotClubPhase.InProgress,
                JackpotClubPhase.CloseToPayingOut -> tickWeeklyCountdown()
                else -> {
                    // do nothing
                }
            }
            // update tickets pod
            binding.communityJackpotTicketsPod.updateTickets(
                phase = communityPhase,
                tickets = dualDropProvider.communityTickets,
                timestamp = dualDropProvider.communityDrawDate
            )
            binding.weeklyJackpotTicketsPod.updateTickets(
                phase = weeklyPhase,
                tickets = dualDropProvider.weeklyTickets,
                timestamp = dualDropProvider.weeklyDrawDate
            )
        } else {
            updateVisibility()
        }
    }

    /**
     * Every flag defaults to false and is applied each time, so each call also clears any sparkle
     * or gradient that the previous phase set. Only goalText is left untouched when it is null.
     */
    private fun updateJackpotPod(pod: DualDropJackpotBinding,
                                 titleSparkle: Boolean = false,
                                 titleGradientFirst: Boolean = false,
                                 titleGradientSecond: Boolean = false,
                                 titleColors: IntArray? = null,
                                 valueSparkle: Boolean = false,
                                 valueGradientFirst: Boolean = false,
                                 goalText: String? = null,
                                 goalSparkle: Boolean = false,
                                 goalGradientFirst: Boolean = false) {
        pod.textViewJackpotTitle.sparkle(titleSparkle)
        // A null titleColors selects the applyGradient overload that takes no colour array.
        if (titleColors == null) {
            pod.textViewJackpotTitle.applyGradient(titleGradientFirst, titleGradientSecond)
        } else {
            pod.textViewJackpotTitle.applyGradient(titleGradientFirst, titleGradientSecond, titleColors)
        }
        pod.textViewJackpotValue.sparkle(valueSparkle)
        pod.textViewJackpotValue.applyGradient(valueGradientFirst)
        goalText?.apply {
            pod.textViewJackpotGoal.text = this
        }
        pod.textViewJackpotGoal.sparkle(goalSparkle)
        pod.textViewJackpotGoal.applyGradient(goalGradientFirst)
    }

    private fun setupWeeklyCountdown() {
        // Hands the item's pay-out day and hour to the provider, which keeps the countdown state
        // that tickWeeklyCountdown reads later.
        dualDropProvider.setupWeeklyCountdown(dualDropData.payOutDay, dualDropData.payOutHour)
    }

    private fun tickWeeklyCountdown() {
        val countdown = dualDropProvider.tickWeeklyCountdown()
        binding.weeklyJackpotPod.apply {
            // The countdown string replaces every "{0}" in the weekly template; a template without
            // the placeholder is shown unchanged.
            textViewJackpotGoal.text = dualDropData.weeklyPaysInText.replace(PLACEHOLDER, countdown)
        }
    }

    private fun updateSummary() {
        // The summary views are bound from this holder's root view, so they must be inside its
        // layout.
        val summaryBinding = DualDropSummaryBinding.bind(binding.root)
        summaryBinding?.apply {
            textViewCommunityDescription.text = dualDropData.communityDescriptionText
            textViewWeeklyDescription.text = dualDropData.weeklyDescriptionText
            textViewMoreDetails.apply {
                // The more-details line is shown only when both its text and its link are
                // non-empty. Otherwise it is collapsed to zero height with no padding, and its
                // visibility is left as it is.
                if (dualDropData.moreDetailsText.isNotEmpty() && dualDropData.moreDetailsLink.isNotEmpty()) {
                    text = dualDropData.moreDetailsText
                    setOnClickListener { onMoreDetailsTapped(dualDropData.moreDetailsLink) }
                    val size = resources.getDimensionPixelSize(DimenRes.dualdrop_jackpot_summary_margin_h)
                    setPadding(size, 0, size, 0)
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    setPadding(0, 0, 0, 0)
                    layoutParams.height = 0
                }
            }
        }
    }

    private fun onMoreDetailsTapped(link: String) {
        // Opens the link first and then records the tap through the provider.
        dualDropProvider.launchMoreDetailsLink(link)
        dualDropProvider.tagMoreDetailsLinkTapped()
    }

    /**
     * Written as an extension so the community and weekly tickets pods share one routine while
     * reading the shared dualDropData templates.
     */
    private fun DualDropJackpotTicketsBinding.updateTickets(phase: JackpotClubPhase,
                                                            tickets: Int,
                                                            timestamp: String?) {
        when (phase) {
            JackpotClubPhase.InProgress,
            JackpotClubPhase.CloseToPayingOut,
            JackpotClubPhase.DrawTakingPlace -> {
                textViewJackpotTickets.apply {
                    // The "{0}" placeholder is replaced by the ticket count, for example 3 gives
                    // "3" in its place; one ticket takes the singular text. A count of 0 hides the
                    // line entirely.
                    text = (if (tickets == 1) dualDropData.ticketsSingularText else dualDropData.ticketsPluralText)
                        .replace(PLACEHOLDER, tickets.toString())
                    visibility = if (tickets == 0) View.GONE else View.VISIBLE
                }
                textViewJackpotTimestamp.visibility = View.GONE
            }
            // After pay-out, the ticket count gives way to the draw timestamp. A null timestamp
            // shows as empty text, but the view is still made visible.
            JackpotClubPhase.PaidOut -> {
                textViewJackpotTickets.visibility = View.GONE
                textViewJackpotTimestamp.apply {
                    visibility = View.VISIBLE
                    text = timestamp.orEmpty()
                }
            }
            JackpotClubPhase.Undefined -> {
                textViewJackpotTickets.visibility = View.GONE
                textViewJackpotTimestamp.visibility = View.GONE
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun updateVisibility() {
        isJackpotEnabled = dualDropProvider.isValid()
        // Sets both the enabled flag and the row's layout. A hidden row is set to GONE and also
        // gets zero width and height, so the list leaves no gap for it.
        itemView.visibility = if (isJackpotEnabled) { View.VISIBLE } else {View.GONE}
        (itemView.layoutParams as RecyclerView.LayoutParams).apply {
            height = if (isJackpotEnabled) { ViewGroup.LayoutParams.WRAP_CONTENT } else {0}
            width = if (isJackpotEnabled) { ViewGroup.LayoutParams.MATCH_PARENT } else {0}
            // Reassigning the params makes the view request a new layout with the changed size.
            itemView.layoutParams = this
        }
    }

    internal fun onAttached() {
        // The provider keeps this holder as a listener, so every onAttached needs a matching
        // onDetached; until then the provider can keep notifying a holder that is no longer shown.
        dualDropProvider.addOnJackpotsChangedListener(this)
    }

    internal fun onDetached() {
        dualDropProvider.removeJackpotsChangedListener(this)
    }

    override fun onJackpotsUpdated() {
        // Not forced: amounts, tickets and the countdown refresh on every notification, while a
        // pod's styling changes only when its phase has moved.
        updateJackpots()
    }

    companion object {
        /**
         * Passed as the source tag with the header logo image load.
         */
        val TAG: String = DualDropJackpotViewHolder::class.java.canonicalName
        /**
         * Token that is replaced in the ticket templates and in the weekly countdown template.
         */
        private const val PLACEHOLDER = "{0}"
    }
}
