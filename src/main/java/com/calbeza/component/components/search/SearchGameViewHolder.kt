/*
 * Binds one search result row: its click listener, the pod image, the game name with its text
 * colour, and the optional exclusive badge. Each bind builds a new SearchGamePodModel for the
 * given game. Each image load gets a callback labelled with this class's TAG and a source string:
 * the bare token for the pod image, and a prefixed token for the badge.
 */
package com.calbeza.component.components.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.ColorResources
import com.calbeza.component.components.rooms.PragmaticBingoLobby.Companion.setBingoPragmaticTextColour
import com.calbeza.component.interfaces.ImageProviderInterface.Companion.sourceAndTypeCallback
import app.ui.binding.SearchGameItemBinding

class SearchGameViewHolder(val binding: SearchGameItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(gameElement: SearchableGameDictionary, listener: View.OnClickListener?) {
        binding.searchItemViewContainer.setOnClickListener(listener)

        // A new model is made on every bind because a recycled holder may be bound to a different
        // game.
        val gamePodModel = SearchGamePodModel(gameElement)
        with(binding) {
            // Load game icon
            gamePodModel.loadPodImage(imageViewGamePreview, sourceAndTypeCallback(TAG, gameElement.gameToken.orEmpty()))

            // The badge view's visibility is set on every bind, so a recycled row never keeps a
            // badge shown for an earlier game.
            textViewHeader.text = gameElement.gameName
            setBingoPragmaticTextColour(textViewHeader.rootView.context,
                textViewHeader,
                ColorResources.searchResultTextColor,
                ColorResources.Green28FFBB)

            // Load exclusive icon
            if (gameElement.exclusiveImagePath.isNullOrEmpty()) {
                // No exclusive icon
                imageViewExclusiveIcon.visibility = View.GONE
            } else {
                // Has exclusive icon
                imageViewExclusiveIcon.visibility = View.VISIBLE
                // The source label is prefixed with EXCLUSIVE_ICON_TYPE, so token abc gives
                // ExclusiveIcon:abc. A null token is written as the text null here, while the pod
                // load above uses an empty string.
                gamePodModel.loadExclusiveImage(imageViewExclusiveIcon,
                    sourceAndTypeCallback(TAG, "$EXCLUSIVE_ICON_TYPE:${gameElement.gameToken}"))
            }
        }
    }

    companion object {
        /**
         * canonicalName can be null for local or anonymous classes, and orEmpty keeps TAG a
         * non-null String.
         */
        val TAG: String = SearchGameViewHolder::class.java.canonicalName.orEmpty()

        const val EXCLUSIVE_ICON_TYPE = "ExclusiveIcon"
    }
}
