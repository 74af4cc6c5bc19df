/*
 * Renders one casino game tile. bind works out the tile type and image size from the item's
 * absolute position within the games index range, then loads the image, shows an optional jackpot
 * amount and wires the tap and info-toggle listeners. While registered on the event bus, any
 * UIEvent posts JACKPOT_UPDATE to a main-thread handler, which re-reads the jackpot for the gameId
 * and jackpotData stored by the last bind. Detaching closes the info popup if this tile's toggle
 * is checked, and recycling clears the image.
 */
package com.calbeza.component.components.casino.gamespage

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import gameinfopopup.GameInfoProvider
import app.ui.binding.CasinoGamePodBinding

import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.interfaces.JackpotProvider2
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEvent
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.InsetsListenerOptions
import com.calbeza.component.utilities.StringRangeUtils

import app.eventbus.EventSubscriber
import com.calbeza.component.components.gamepod.GamePodViewModel

class CasinoGamePodViewHolder(val binding: CasinoGamePodBinding) : RecyclerView.ViewHolder(binding.root), EventBusSubscriber {
    /**
     * Read once, at construction. When it is null, every show and dismiss call becomes a no-op.
     */
    private val gameInfoPopupProvider: GameInfoProvider? =
        AppDepComponent.componentDep.gameInfoPopupProvider
    /**
     * A getter, so the feature flag is checked again on every bind and every layout calculation.
     */
    private val isFullScreenAppEnabled: Boolean
        get() = AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)
    /**
     * Also a getter, so the provider is looked up again each time a jackpot is checked or read.
     */
    private val jackpotProvider: JackpotProvider2
        get() = AppDepComponent.componentDep.jackpotProvider.jackpotsOfGamePodProvider

    /**
     * Bus events can be delivered on any thread; routing them through the main looper keeps view
     * updates on the UI thread. The lambda passes this holder to the companion handler.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper()) { handleMainThreadMessage(this, it) }

    private var gameId = 0
    /**
     * Set by initJackpot during bind. It is lateinit, so a jackpot update that runs before the
     * first bind would throw.
     */
    private lateinit var jackpotData: Triple<String, Int, Int>

    companion object {

        private const val DOT_CHAR = '.'

        val TAG: String = CasinoGamePodViewHolder::class.java?.canonicalName ?: ""
        private const val JACKPOT_UPDATE = 1
        // Sent to AbsoluteSizeSpan with dip = true, so the size is in density-independent pixels.
        private const val JACKPOT_TAIL_SIZE = 13

        // Always returns true, so every message counts as handled, but only JACKPOT_UPDATE
        // refreshes the jackpot.
        private fun handleMainThreadMessage(viewHolder: CasinoGamePodViewHolder, msg: Message): Boolean {
            if (msg.what == JACKPOT_UPDATE) {
                viewHolder.updateJackpot()
            }
            return true
        }

        // Any open info popup is closed first. The method then builds a UIEventDispatcher of type
        // CASINO_PLAY_GAME with the game dictionary parcelled under GAME_DICTIONARY_KEY, and tags
        // the tap for analytics.
        private fun onGamePodClick(viewHolder: CasinoGamePodViewHolder, gameDictionary: GameDictionary, v: View?) {
            viewHolder.closeAnyGameInfoPopup()
            val data = Bundle()
            data.putParcelable("GAME_DICTIONARY_KEY", gameDictionary)
            UIEventDispatcher(UIEventMessageType.CASINO_PLAY_GAME, data)
            AppDepComponent.componentDep.analyticsHandler.tagGame(AnalyticsTags.Events.GAME_POD_TAPPED.tag, gameDictionary)
        }

    }

    private fun customizeGamePodForElement(
        gamePodViewModel: GamePodViewModel,
        absolutePosition: Int,
        gameIndexRange: IntRange
    ) {
        // The image view is sized before the image is loaded, so the load sees the final layout
        // params for this tile type.
        updateGamePodImageViewLayoutParams(absolutePosition, gameIndexRange)
        initGamePodImageView(gamePodViewModel)
        initJackpot(gamePodViewModel)

        binding.gamePodElement.contentDescription = gamePodViewModel.gameDictionary.gameName
        customizeGamePodClickListener(gamePodViewModel.gameDictionary)
        customizeGamePodInfoButton(gamePodViewModel.gameDictionary)
    }

    private fun initGamePodImageView(gamePodViewModel: GamePodViewModel) {
        val gamePodImageView: ImageView = binding.gamePodImageView
        gamePodViewModel.loadPodImage(gamePodImageView, GamePodMetaDataSource(gamePodViewModel))
    }

    private fun initJackpot(gamePodViewModel: GamePodViewModel) {
        val gameDictionary = gamePodViewModel.gameDictionary
        // A null gameId falls back to 0, the same value a new holder starts with.
        gameId = gameDictionary.gameId?.toInt() ?: 0
        // Missing fields fall back to defaults. The triple and gameId together form the key used
        // to query the jackpot provider.
        jackpotData = Triple(gameDictionary.jackpotCode ?: "", gameDictionary.providerRegionId ?: 0, gameDictionary.regulatedZoneId ?: 0)
        // When the jackpot is disabled the view is hidden here. When it is enabled, updateJackpot
        // can still hide it if the amount is empty.
        if (jackpotProvider.isJackpotEnabled(gameId, jackpotData)) {
            updateJackpot()
        } else {
            binding.casinoPodJackpot.visibility = View.GONE
        }
    }

    private fun updateJackpot() {
        val jackpot = jackpotProvider.getJackpot(gameId, jackpotData)
        binding.casinoPodJackpot.apply {
            if (!jackpot.isNullOrEmpty()) {
                // Each returned index range gets a smaller text span. IntRange.last is inclusive
                // while the span end is exclusive, so a range of 4..6 is styled from 4 up to 7.
                val dotCharIndexing = StringRangeUtils.getIndexRanges(jackpot, DOT_CHAR, jackpot.lastIndex)
                SpannableString(jackpot).also {
                    dotCharIndexing.forEach { indexRange ->
                        it.setSpan(AbsoluteSizeSpan(JACKPOT_TAIL_SIZE, true), indexRange.first, indexRange.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Assigning the spannable keeps the size spans. Visibility is set again
                    // because an earlier update may have hidden the view.
                    this.text = it
                    visibility = View.VISIBLE
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The item is cast to GameDictionary, so any other AdapterItem type throws.
     */
    fun bind(gamesDictionary: AdapterItem, absolutePosition: Int, gameIndexRange: IntRange) {
        val gameDictionary = gamesDictionary as GameDictionary
        if (isFullScreenAppEnabled) {
            // A tile that is last in its row gets an insets listener with end = true; every other
            // tile gets the default options. Replacing the listener on each bind stops a reused
            // holder from keeping the edge setting of its previous position.
            when (CasinoTileType.TileTypeCalculator.isLastInRow(absolutePosition, gameIndexRange)) {
                true -> ViewCompat.setOnApplyWindowInsetsListener(
                    binding.gamePodInfoButton, InsetsListenerOptions(end = true)
                )
                false -> ViewCompat.setOnApplyWindowInsetsListener(binding.gamePodInfoButton, InsetsListenerOptions())
            }
            // Posted, so the inset request runs on a later main-loop pass after the new listener
            // has been installed.
            binding.gamePodInfoButton.post { binding.gamePodInfoButton.requestApplyInsets() }

        }
        // The tile type comes from the same calculator and inputs used to set the image height, so
        // the view model and the layout agree.
        val gamePodViewModel =
            GamePodViewModel(gameDictionary, CasinoTileType.TileTypeCalculator.getTileType(absolutePosition, gameIndexRange))
        customizeGamePodForElement(gamePodViewModel, absolutePosition, gameIndexRange)
    }

    private fun closeAnyGameInfoPopup() {
        gameInfoPopupProvider?.dismiss()
    }

    private fun customizeGamePodClickListener(gameDictionary: GameDictionary) {
        // The listener captures this holder and the current dictionary; binding again replaces it
        // with one for the new game.
        binding.gamePodElement.setOnClickListener { onGamePodClick(this, gameDictionary, it) }
    }

    class GamePodMetaDataSource(private val gamePodViewModel: GamePodViewModel) :
        ImageProviderInterface.ImageLoadCallback {
        override fun getMetaData(): Map<String, String> {
            return ImageProviderInterface.sourceAndTypeMetaData(TAG, gamePodViewModel.debugName)
        }
    }

    private fun customizeGamePodInfoButton(gameDictionary: GameDictionary) {
        with(binding.gamePodInfoButton) {
            // The reset happens while the previous bind's listener is still attached. A toggle
            // left checked for an earlier game therefore takes that listener's close path before
            // the new listener is set.
            isChecked = false
            contentDescription = gameDictionary.gameName
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The popup receives the tile's binding along with the game dictionary.
                    gameInfoPopupProvider?.showPopup(binding, gameDictionary)
                } else {
                    closeAnyGameInfoPopup()
                }
            }
        }
    }

    /**
     * Width is the usable screen width divided by the number of tiles in the row, using integer
     * division. Height follows the tile type. For example, 1080 px across 3 tiles gives a width of
     * 360; a Pillarbox tile is then 720 tall and a Letterbox tile 180.
     */
    private fun updateGamePodImageViewLayoutParams(absoluteReference: Int, gameIndexRange: IntRange) {

        val screenWidth = when (isFullScreenAppEnabled) {
            true -> {
                val windowManager =
                    AppDepComponent.componentDep.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val point = Point()
                // On API level R and above, the width is the window width minus the left and right
                // system bar insets. Older versions use the real display size, which includes the
                // bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    point.x = windowManager.currentWindowMetrics.bounds.width()
                    point.y = windowManager.currentWindowMetrics.bounds.height()
                    windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars()).apply {
                        point.x -= left
                        point.x -= right
                    }
                } else {
                    windowManager.defaultDisplay.getRealSize(point)
                }

                point.x
            }
            // With the flag off, the width comes from the display metrics of the app resources.
            false -> AppDepComponent.componentDep.resources.displayMetrics.widthPixels
        }

        val layoutParams = with(binding.gamePodImageView) {
            layoutParams.apply {
                width = screenWidth / CasinoTileType.TileTypeCalculator.numberInRow(absoluteReference, gameIndexRange)
                height = when (CasinoTileType.TileTypeCalculator.getTileType(absoluteReference, gameIndexRange)) {
                    CasinoTileType.Pillarbox -> width * 2
                    CasinoTileType.Letterbox -> width / 2
                }
            }
        }
        with(binding.gamePodImageView) {
            // The params were changed in place. Assigning them back through the setter makes the
            // view request a new layout with the new size.
            this.layoutParams = layoutParams
        }
    }

    // Any bus event triggers a jackpot refresh, posted to the main thread
    @EventSubscriber
    fun onEventMessage(pageChanged: UIEvent<*>) {
        // The refresh is queued rather than run here, so it happens on the main thread.
        mainThreadHandler.sendEmptyMessage(JACKPOT_UPDATE)
    }

    /**
     * Unregister and register must be called in pairs by the owner. Only a registered holder
     * receives events and so refreshes its jackpot.
     */
    override fun unregister() {
        AppDepComponent.componentDep.eventBus.unregister(this)
    }

    override fun register() {
        AppDepComponent.componentDep.eventBus.register(this)
    }

    fun onViewDetachedFromWindow() {
        // Only a checked toggle closes the popup, so detaching other tiles leaves an open popup
        // alone.
        if (binding.gamePodInfoButton.isChecked) {
            closeAnyGameInfoPopup()
        }
    }

    fun onViewRecycled() {
        // Clearing the drawable stops a reused holder from briefly showing the previous game's
        // image before the new one loads.
        binding.gamePodImageView.setImageDrawable(null)
    }
}
