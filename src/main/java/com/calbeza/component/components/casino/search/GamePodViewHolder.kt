/*
 * Shows one game from the search results as a sized tile with an image, a click action and an info
 * toggle. bind wraps the GameDictionary in a GamePodViewModel with the Letterbox tile type and
 * passes it to customizeGamePodForElement. That method sizes the tile, loads the image, and sets
 * the content descriptions and listeners. A tap closes any open info popup, dispatches a
 * CASINO_PLAY_GAME event carrying the game, and tags an analytics event. The toggle shows or
 * closes the popup through the shared GameInfoProvider.
 */
package com.calbeza.component.components.casino.search

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.analytics.AnalyticsTags.Events
import com.calbeza.component.components.casino.gamespage.CasinoTileType
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import app.ui.binding.CasinoSearchGamepodBinding
import gameinfopopup.GameInfoProvider
import com.calbeza.component.components.gamepod.GamePodViewModel

class GamePodViewHolder(
    val binding: CasinoSearchGamepodBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * May be null; every use goes through a safe call, so popup actions are then skipped.
     */
    private val gameInfoPopupProvider: GameInfoProvider? =
        AppDepComponent.componentDep.gameInfoPopupProvider

    private fun customizeGamePodForElement(gamePodViewModel: GamePodViewModel) {
        updateGamePodElementLayoutParams()
        initGamePodImageView(gamePodViewModel)
        binding.gamePodElement.contentDescription = gamePodViewModel.gameDictionary.gameName
        customizeGamePodClickListener(gamePodViewModel.gameDictionary)
        customizeGamePodInfoButton(gamePodViewModel.gameDictionary)
    }

    private fun initGamePodImageView(gamePodViewModel: GamePodViewModel) {
        binding.gamePodImageView.let {

            gamePodViewModel.loadPodImage(it,
                object : ImageProviderInterface.ImageLoadCallback {
                    // Tags the image load with this class's TAG and the model's debugName.
                    override fun getMetaData(): Map<String, String> =
                        ImageProviderInterface.sourceAndTypeMetaData(TAG, gamePodViewModel.debugName)
                })
        }
    }

    private fun closeAnyGameInfoPopup() {
        gameInfoPopupProvider?.dismiss()
    }

    private fun customizeGamePodClickListener(gameDictionary: GameDictionary) {
        binding.gamePodElement.setOnClickListener {
            closeAnyGameInfoPopup()
            Bundle().apply {
                putParcelable(
                    "GAME_DICTIONARY_KEY", gameDictionary
                )
                // Built inside apply, so the dispatcher receives the bundle after the game has
                // been put into it.
                UIEventDispatcher(UIEventMessageType.CASINO_PLAY_GAME, this)
            }
            AppDepComponent.componentDep.analyticsHandler
                .tagGame(Events.SEARCH_GAME_TAPPED.tag, gameDictionary)
        }
    }

    private fun customizeGamePodInfoButton(gameDictionary: GameDictionary) {
        binding.gamePodInfoButton.apply {
            // The reset runs while the previous listener is still attached, so a toggle left
            // checked from an earlier bind closes that popup. A recycled holder also never starts
            // with a checked toggle.
            isChecked = false
            contentDescription = gameDictionary.gameName
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    gameInfoPopupProvider?.showPopup(binding, gameDictionary)
                } else {
                    closeAnyGameInfoPopup()
                }
            }
        }
    }

    private fun updateGamePodElementLayoutParams() {
        val screenWidthInPixels =
            AppDepComponent.componentDep.resources.displayMetrics.widthPixels
        with(binding.gamePodElement.layoutParams as RecyclerView.LayoutParams) {
            // Splits the screen width evenly by items_per_row, the same resource the fragment uses
            // for spanCount. For example, a 1080-pixel screen with 3 per row gives 360-pixel
            // tiles, and integer division drops any remainder.
            width = (screenWidthInPixels /
                    AppDepComponent.componentDep.resources.getInteger(
                        IntegerResourceIds.casino_search_results_items_per_row
                    ))
            height =  AppDepComponent.componentDep.resources
                .getDimensionPixelSize(DimenRes.casino_search_game_pod_height)
            // Reassigning layoutParams requests a new layout, so the changed size takes effect.
            binding.gamePodElement.layoutParams = this
        }
    }

    fun bind(gameDictionary: AdapterItem) {
        val dictionary = gameDictionary as GameDictionary
        customizeGamePodForElement(GamePodViewModel(dictionary, CasinoTileType.Letterbox))
    }

    /**
     * Not a RecyclerView.ViewHolder callback; whatever owns the holder has to call it. It closes
     * the popup only when this tile's toggle is checked.
     */
    fun onViewDetachedFromWindow() {
        if (binding.gamePodInfoButton.isChecked) {
            closeAnyGameInfoPopup()
        }
    }

    companion object {

        /**
         * Used as the source tag in the image-load metadata.
         */
        val TAG: String = GamePodViewHolder::class.java.canonicalName
    }
}
