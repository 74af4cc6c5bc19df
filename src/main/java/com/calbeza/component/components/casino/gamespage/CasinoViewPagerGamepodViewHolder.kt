/*
 * Fills one full-screen casino game page inside a RecyclerView. It sizes the image to the display,
 * loads it, shows a live jackpot, and adds info and feature rows under two ConstraintLayout Flows.
 * bind wraps the item in a GamePodViewModel and runs every setup step. Jackpot refreshes come
 * through the event bus: onEventMessage posts JACKPOT_UPDATE to a main-thread handler, and the
 * handler calls updateJackpot with the gameId and jackpotData that initJackpot stored. Each bind
 * adds new row views, so onViewRecycled must run before the holder is bound again, or the earlier
 * rows stay in the details group.
 */
package com.calbeza.component.components.casino.gamespage

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CasinoGameInfoFeatureBinding
import app.ui.binding.CasinoGameInfoInfoBinding
import app.ui.binding.CasinoViewPagerGamepodBinding

import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.gameinfo.VolatilityValue
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.StringResources
import com.calbeza.component.DimenRes
import com.calbeza.component.uiEvents.UIEvent
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.getIndexRanges
import androidx.core.view.doOnAttach
import com.calbeza.component.utilities.InsetsListenerOptions
import app.eventbus.EventSubscriber

import com.calbeza.component.components.gamepod.GamePodViewModel

class CasinoViewPagerGamepodViewHolder(val binding: CasinoViewPagerGamepodBinding) : RecyclerView.ViewHolder(binding.root), EventBusSubscriber {

    /**
     * Jackpot lookup key that initJackpot sets; it stays 0 when the game has no id.
     */
    private var gameId = 0
    /**
     * Holds the jackpot code, provider region and regulated zone in that order. updateJackpot
     * reads it, so it must not run before initJackpot has set this value.
     */
    private lateinit var jackpotData: Triple<String, Int, Int>

    /**
     * Runs on the main looper, so jackpot text changes on the UI thread whatever thread delivered
     * the event. Returning true marks every message as handled.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            JACKPOT_UPDATE -> updateJackpot()
        }
        true
    }

    companion object {
        /**
         * Passed as the source name in the image-load metadata.
         */
        val TAG: String = CasinoViewPagerGamepodViewHolder::class.java.canonicalName as String
        private const val JACKPOT_UPDATE = 1

        private const val DOT_CHAR = '.'
        private const val PERCENTAGE_CHAR = '%'

        /**
         * Both sizes are in dp, because the spans are built with the dip flag set to true.
         */
        private const val JACKPOT_TAIL_SIZE = 25
        private const val PERCENTAGE_TAIL_SIZE = 15
    }

    fun bind(gameDictionary: AdapterItem) {
        // Only GameDictionary items are expected here; any other AdapterItem fails the cast and
        // throws.
        customizeGamePodForElement(GamePodViewModel(gameDictionary as GameDictionary, CasinoTileType.Pillarbox))
    }

    // Attach listeners
    override fun register() {
        AppDepComponent.getComponentDep().eventBus.register(this)
    }

    // Detach listeners
    override fun unregister() {
        AppDepComponent.getComponentDep().eventBus.unregister(this)
    }

    /**
     * Every UIEvent triggers a refresh, whatever its type. sendEmptyMessage does not merge
     * messages, so each event queues its own updateJackpot call.
     */
    @EventSubscriber
    fun onEventMessage(event: UIEvent<*>) {
        mainThreadHandler.sendEmptyMessage(JACKPOT_UPDATE)
    }

    private fun customizeGamePodForElement(gamePodViewModel: GamePodViewModel) {
        // Image
        updateGamePodImageLayoutParams()
        initGamePodImageView(gamePodViewModel)

        // Details
        initJackpot(gamePodViewModel)

        // Content description
        binding.gamePodElement.contentDescription = gamePodViewModel.gameDictionary.gameName

        // Click listener
        binding.gamepodDetails.playButton.setOnClickListener {
            // The play request carries the whole dictionary under this key, and the same
            // dictionary is sent to analytics.
            val eventBundle = Bundle()
            eventBundle.putParcelable("GAME_DICTIONARY_KEY", gamePodViewModel.gameDictionary)
            UIEventDispatcher(UIEventMessageType.CASINO_PLAY_GAME, eventBundle)
            AppDepComponent.getComponentDep().analyticsHandler.tagGame(
                AnalyticsTags.Events.PLAY_BUTTON_TAPPED.tag,
                gamePodViewModel.gameDictionary
            )
        }

        // Only applies when the full-screen feature flag is on; otherwise the details group keeps
        // its layout margin.
        if (isFullScreenApp()) {
            binding.root.doOnAttach {
                // Keep the details group above the bottom system inset
                (binding.root.parent.parent as ViewGroup?)?.apply {
                    ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListenerOptions { _, insets ->
                        binding.gamepodDetails.gamepodDetailsGroup.apply {
                            // Builds the margin from the base dimension on each dispatch, so
                            // repeated inset passes replace the extra space instead of adding to
                            // it. Example: a 16px base with a 48px bottom inset gives 64px every
                            // time.
                            val currentMarginBottom = resources.getDimensionPixelSize(DimenRes.casino_game_details_margin_bottom)
                            val params = layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, currentMarginBottom + insets.systemWindowInsetBottom)
                            requestLayout()
                        }
                        insets
                    })
                    // Asks for a new insets pass so the listener runs at once.
                    binding.root.requestApplyInsets()
                }
            }
        }

        // One inflater from the application context serves both row builders.
        LayoutInflater.from(AppDepComponent.getComponentDep().appContext).apply {
            initMetaData(gamePodViewModel.gameDictionary, this)
            initFeatures(gamePodViewModel.gameDictionary, this)
        }
    }

    private fun getGameInfoText(str: CharSequence): CharSequence {
        // The cast needs a String; any other CharSequence throws. Each returned range is shrunk to
        // 15dp. The span end is exclusive, so a range 2..4 becomes the span [2, 5).
        val indexRanges = (str as String).getIndexRanges(DOT_CHAR, PERCENTAGE_CHAR)
        val spannableStr = SpannableString(str)
        indexRanges.forEach {
            spannableStr.setSpan(
                AbsoluteSizeSpan(PERCENTAGE_TAIL_SIZE, true),
                it.first, it.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStr
    }

    private fun initFeatures(gameDictionary: GameDictionary, inflater: LayoutInflater) {
        // A null or empty feature list hides the Flow and adds no views.
        if (gameDictionary.features.isNullOrEmpty()) {
            binding.gamepodDetails.featuresContainerFlow.visibility = View.GONE
        } else {
            gameDictionary.features?.apply {
                // Each row goes in at index + 1, right after the Flow, which pushes earlier rows
                // down. Features [A, B, C] end up as children Flow, C, B, A.
                val index = binding.gamepodDetails.gamepodDetailsGroup.indexOfChild(binding.gamepodDetails.featuresContainerFlow)
                val children = IntArray(this.size)
                this.forEachIndexed { i, s ->
                    val gameDetailsViewTextBinding = CasinoGameInfoFeatureBinding.inflate(inflater)
                    gameDetailsViewTextBinding.gameFeatureText.text = s
                    // Flow tracks views by id, so each inflated row needs a unique generated id.
                    gameDetailsViewTextBinding.root.id = View.generateViewId()
                    children[i] = gameDetailsViewTextBinding.root.id
                    binding.gamepodDetails.gamepodDetailsGroup.addView(gameDetailsViewTextBinding.root, index + 1)
                }
                // Reversing the ids gives the same order as the children. Ids [a, b, c] become [c,
                // b, a], matching C, B, A in the example above.
                binding.gamepodDetails.featuresContainerFlow.referencedIds = children.reversedArray()
            }
            binding.gamepodDetails.featuresContainerFlow.visibility = View.VISIBLE
        }
    }

    /**
     * Removes the rows added by initMetaData and initFeatures, found through the ids each Flow
     * references. A missing id gives null and is skipped.
     */
    fun onViewRecycled() {
        binding.gamepodDetails.infoContainerFlow.referencedIds.forEach {
            binding.gamepodDetails.gamepodDetailsGroup.findViewById<View?>(it)?.apply {
                binding.gamepodDetails.gamepodDetailsGroup.removeView(this)
            }
        }
        binding.gamepodDetails.featuresContainerFlow.referencedIds.forEach {
            binding.gamepodDetails.gamepodDetailsGroup.findViewById<View?>(it)?.apply {
                binding.gamepodDetails.gamepodDetailsGroup.removeView(this)
            }
        }
    }

    private fun initGamePodImageView(gamePodViewModel: GamePodViewModel) {
        val gamePodImageView = binding.gamePodImageView
        gamePodViewModel.loadPodImage(gamePodImageView, ImageMetaDataProvider(gamePodViewModel))
    }

    private fun initJackpot(gamePodViewModel: GamePodViewModel) {
        gamePodViewModel.gameDictionary.apply {
            // A missing game id becomes 0.
            this@CasinoViewPagerGamepodViewHolder.gameId = gameId?.toInt() ?: 0
            // Missing jackpot fields fall back to an empty code and zero ids before the provider
            // sees them.
            jackpotData = Triple(jackpotCode ?: "", providerRegionId ?: 0, regulatedZoneId ?: 0)
        }
        // When jackpots are disabled the view is hidden once, but later events still call
        // updateJackpot, which decides visibility again from the provider's value.
        if (getJackpotProvider().isJackpotEnabled(gameId, jackpotData)) {
            updateJackpot()
        } else {
            binding.gamepodDetails.casinoPodJackpot.visibility = android.view.View.GONE
        }
    }

    private fun initMetaData(gameDictionary: GameDictionary, inflater: LayoutInflater) {
        mutableListOf<Pair<String, String>>().apply {
            // Rows are collected in the order RTP, volatility, reels, lines, and null or empty
            // values are skipped. The reverse insert below keeps this order on screen.
            gameDictionary.returnToPlayer?.apply { if (this.isNotEmpty()) add(Pair(AppDepComponent.getComponentDep().resources.getString(StringResources.RTP), this)) }
            gameDictionary.volatilityValue?.apply { if (this.isNotEmpty()) add(Pair(AppDepComponent.getComponentDep().resources.getString(StringResources.volatility), this)) }
            gameDictionary.reels?.apply { if (this.isNotEmpty()) add(Pair(AppDepComponent.getComponentDep().resources.getString(StringResources.reels), this)) }
            gameDictionary.lines?.apply { if (this.isNotEmpty()) add(Pair(AppDepComponent.getComponentDep().resources.getString(StringResources.lines), this)) }
        }.apply {
            // With no metadata the info Flow is hidden and no rows are inflated.
            if (this.isEmpty()) {
                binding.gamepodDetails.infoContainerFlow.visibility = View.GONE
            } else {
                val children = IntArray(this.size)
                val index = binding.gamepodDetails.gamepodDetailsGroup.indexOfChild(binding.gamepodDetails.infoContainerFlow)
                for (i in this.indices) {
                    val gameDetailsViewTextBinding = CasinoGameInfoInfoBinding.inflate(inflater)
                    gameDetailsViewTextBinding.gameInfoText1.text = this[i].first
                    setGameInfoTextValue(this[i].second, gameDetailsViewTextBinding)
                    gameDetailsViewTextBinding.root.id = View.generateViewId()
                    children[i] = gameDetailsViewTextBinding.root.id
                    // Same insert-after-Flow pattern as initFeatures, so the reversed id array
                    // below matches the child order.
                    binding.gamepodDetails.gamepodDetailsGroup.addView(gameDetailsViewTextBinding.root, index + 1)
                }
                binding.gamepodDetails.infoContainerFlow.referencedIds = children.reversedArray()
                binding.gamepodDetails.infoContainerFlow.visibility = View.VISIBLE
            }
        }
    }

    private fun setGameInfoTextValue(value: CharSequence, gameDetailsViewTextBinding: CasinoGameInfoInfoBinding) {
        // The value text gets the smaller tail spans, and the same raw value is then passed on for
        // this row's volatility image.
        gameDetailsViewTextBinding.gameInfoText2.text = getGameInfoText(value)
        VolatilityValue.setVolatilityImage(value, gameDetailsViewTextBinding.volatilityImage)
    }

    private fun updateJackpot() {
        val jackpot = getJackpotProvider().getJackpot(gameId, jackpotData)
        binding.gamepodDetails.casinoPodJackpot.apply {
            // A null or empty jackpot hides the view.
            if (jackpot.isNullOrEmpty()) {
                this.visibility = android.view.View.GONE
            } else {
                // Ranges run from the dot to the jackpot's own last character. Each range is set
                // to 25dp, with the end index plus one because span ends are exclusive.
                val decimalRanges = jackpot.getIndexRanges(DOT_CHAR, jackpot.last())
                text = SpannableString(jackpot).apply {
                    decimalRanges.forEach {
                        setSpan(
                            AbsoluteSizeSpan(JACKPOT_TAIL_SIZE, true),
                            it.first, it.last + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                this.visibility = android.view.View.VISIBLE
            }
        }
    }

    /**
     * Looked up again from the dependency component on every call, not cached.
     */
    private fun getJackpotProvider() = AppDepComponent.getComponentDep().jackpotProvider.jackpotsOfGamePodProvider

    class ImageMetaDataProvider(private val gamePodViewModel: GamePodViewModel) : ImageProviderInterface.ImageLoadCallback {
        /**
         * Tags image loads with this class's TAG and the view model's debug name.
         */
        override fun getMetaData() = ImageProviderInterface.sourceAndTypeMetaData(TAG, gamePodViewModel.debugName)
    }

    private fun isFullScreenApp() = AppDepComponent.getComponentDep().run {
        this.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)
    }

    private fun updateGamePodImageLayoutParams() {
        val displaySize = AppDepComponent.getComponentDep().run {
            val displayMetrics = this.resources.displayMetrics
            Point().apply {
                // In full-screen mode the image fills the whole window. On API 30 and later the
                // size comes from the current window bounds; on older versions it comes from the
                // display's real size.
                if (isFullScreenApp()) {
                    val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        x = wm.currentWindowMetrics.bounds.width()
                        y = wm.currentWindowMetrics.bounds.height()
                    } else {
                        wm.defaultDisplay.getRealSize(this)
                    }
                } else {
                    // Without full screen the size comes from the resource display metrics.
                    y = displayMetrics.heightPixels
                    x = displayMetrics.widthPixels
                }
            }
        }
        (binding.gamePodImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = displaySize.x
            height = displaySize.y
            // Assigning the params back makes the view pick up the new width and height.
            binding.gamePodImageView.layoutParams = this
        }
    }
}
