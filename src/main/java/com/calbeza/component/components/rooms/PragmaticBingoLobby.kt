package com.calbeza.component.components.rooms

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.providers.HardcodedFeaturesProvider

/**
 * Static helpers for the bingo lobby; the styling helpers change views only while the hardcoded
 * bingo feature is enabled.
 */
class PragmaticBingoLobby {

    companion object {
        private const val PRAGMATIC_LOBBY_GAME_TOKEN = "PRAGMATICBINGOLOBBY"
        public const val PRAGMATIC_LOBBY_GAME_NAME = ""

        /**
         * Sets the text color of a TextView based on whether the Bingo Pragmatic app is enabled.
         *
         *
         * @param context       The context used to resolve the color.
         * @param textView      The TextView whose text color needs to be set.
         * @param disabledColor The color resource to use when the Bingo app is disabled.
         */
        fun setBingoPragmaticTextColour(
            context: Context,
            textView: TextView,
            disabledColor: Int
        ) {
            // The enabled colour defaults to white.
            setBingoPragmaticTextColour(
                context,
                textView,
                disabledColor,
                ColorResources.WhiteFF
            )
        }

        /**
         * Sets the text color of a TextView based on whether the Bingo Pragmatic app is enabled.
         *
         *
         * @param context      The context used to resolve the color.
         * @param textView     The TextView whose text color needs to be set.
         * @param disabledColor The color resource to use when the Bingo app is disabled.
         * @param enabledColor The color resource to use when the Bingo app is enabled.
         */
        fun setBingoPragmaticTextColour(
            context: Context,
            textView: TextView,
            disabledColor: Int,
            enabledColor: Int
        ) {
            // Both colours are resource ids, resolved through the given context.
            textView.setTextColor(
                context.getColor(
                    if (isBingoAppEnabled()) enabledColor
                    else disabledColor
                )
            )
        }

        // A color of 0 falls back to white
        fun setBingoPragmaticImageColour(context: Context, imageView: ImageView, newColor: Int = 0) {
            // With the feature off the image is left untouched, keeping any earlier filter.
            if(isBingoAppEnabled()) {
                imageView.setColorFilter(context.getColor(if(newColor != 0) newColor else {
                    ColorResources.WhiteFF
                }))
            }
        }

        fun getGameDictionary(gameToken:String): GameDictionary {
            return GamePlayRequest(gameToken)
        }

        val lobbyGameToken: String
            get() = PRAGMATIC_LOBBY_GAME_TOKEN

        /**
         * Read from the provider on every access, so each call sees the current flag.
         */
        fun isBingoAppEnabled(): Boolean {
                val hardcodedFeaturesProvider = AppDepComponent.getComponentDep().hardcodedFeaturesProvider
                return hardcodedFeaturesProvider.isFeatureEnabled(HardcodedFeaturesProvider.ProductFeature.PragmaticBingo)
            }


        fun setBingoPragmaticBackground(context: Context, backgroundView: View?) {
            // A null view or a disabled feature leaves the background unchanged.
            if(isBingoAppEnabled() && backgroundView != null)
            {
                backgroundView.background = context.getDrawable(DrawableResourceIds.bingo_pragmatic_background_gradient)
            }
        }

        fun setBingoPragmaticTransparentBackground(mainContainer: View) {
            // With the feature off the container keeps its background.
            if(isBingoAppEnabled()) {
                mainContainer.setBackgroundColor(Color.TRANSPARENT)

            }
        }

    }


}
