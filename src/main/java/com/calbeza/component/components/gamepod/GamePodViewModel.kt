package com.calbeza.component.components.gamepod

import android.widget.ImageView
import com.calbeza.component.components.casino.gamespage.CasinoTileType
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.models.GamePodModelBase

/**
 * A casino pod: the game and the tile shape it is drawn in, which picks the image size.
 */
class GamePodViewModel(val gameDictionary: GameDictionary, val tileType: CasinoTileType) : GamePodModelBase() {

    val debugName: String
        get() = gameDictionary.debugName ?: ""

    override val imageSizeQualifier: String
        get() = when (tileType) {
            CasinoTileType.Pillarbox -> StandardImageSizes.CASINO_PILLARBOX_POD.sizeQualifier
            CasinoTileType.Letterbox -> StandardImageSizes.CASINO_LETTERBOX_POD.sizeQualifier
        }

    fun loadPodImage(toView: ImageView, callback: ImageProviderInterface.ImageLoadCallback?) {
        // Without a base image name nothing is loaded and the callback is never called.
        gameDictionary.baseImageName?.let {
            loadPodImage(toView, it, gameDictionary.hasCharacter == true, callback)
        }
    }
}
