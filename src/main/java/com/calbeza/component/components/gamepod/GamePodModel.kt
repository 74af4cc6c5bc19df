/*
 * Wraps a GameDictionary and exposes its fields with fixed fallbacks: empty string for text, 0 for
 * ids and false for flags, so view code does not deal with nulls. baseImageName and
 * volatilityValue are the only fields passed through still nullable. The two overridden qualifiers
 * tell GamePodModelBase which image size and version to request, and loadPodImage hands the base
 * image name and character flag to the base class loader.
 */
package com.calbeza.component.components.gamepod

import android.widget.ImageView
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.models.GamePodModelBase

class GamePodModel(val gameDictionary: GameDictionary) : GamePodModelBase() {
    /**
     * True only when the dictionary value is exactly true; null counts as false.
     */
    private val hasCharacter: Boolean
        get() = gameDictionary.hasCharacter == true

    val baseImageName: String?
        get() = this.gameDictionary.baseImageName

    val copyright: String
        get() = this.gameDictionary.copyright ?: ""

    val debugName: String
        get() = this.gameDictionary.debugName ?: ""

    val exclusiveImagePath: String
        get() = this.gameDictionary.exclusiveImagePath ?: ""

    val gameId: Int
        get() = this.gameDictionary.gameId ?: 0

    val gameName: String
        get() = this.gameDictionary.gameName ?: ""

    override val imageSizeQualifier: String
        get() = GamePodModelBase.StandardImageSizes.STANDARD_GAME_POD.sizeQualifier

    /**
     * With the bingo app enabled the version is fixed to "V3"; otherwise the base class decides.
     */
    override val imageVersionQualifier: String?
        get() = if (PragmaticBingoLobby.isBingoAppEnabled()) "V3" else super.imageVersionQualifier

    val jackpotCode: String
        get() = this.gameDictionary.jackpotCode ?: ""

    val lines: String
        get() = this.gameDictionary.lines ?: ""

    val providerRegionId: Int
        get() = this.gameDictionary.providerRegionId ?: 0

    val reels: String
        get() = this.gameDictionary.reels ?: ""

    val regulatedZoneId: Int
        get() = this.gameDictionary.regulatedZoneId ?: 0

    val volatilityValue: String?
        get() = this.gameDictionary.volatilityValue

    val isNew: Boolean
        get() = this.gameDictionary.isNew == true

    /**
     * With no base image name nothing is loaded and the callback is never called, so neither
     * onSuccess nor onError runs.
     */
    fun loadPodImage(toView: ImageView, callback: ImageProviderInterface.ImageLoadCallback?) {
        baseImageName?.let {
            loadPodImage(toView, it, hasCharacter, callback)
        }
    }
}
