package com.calbeza.component.components.gamepod

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem

/**
 * One game as the games feeds send it. Gson fills the fields by their names, and the class also
 * travels in a Parcel (game info pages, launch bundles).
 */
open class GameDictionary(
    var gameId: Int? = null,
    open var gameToken: String? = null,
    var gameName: String? = null,
    var debugName: String? = null,
    var baseImageName: String? = null,
    var exclusiveImagePath: String? = null,
    var sgpImagePath: String? = null,
    var hasCharacter: Boolean? = null,
    var isNew: Boolean? = null,
    var jackpotCode: String? = null,
    var providerRegionId: Int? = null,
    var regulatedZoneId: Int? = null,
    var features: List<String>? = null,
    var returnToPlayer: String? = null,
    var volatilityValue: String? = null,
    var reels: String? = null,
    var lines: String? = null,
    var copyright: String? = null,
    var startsImmediately: Boolean = true
) : AdapterItem, Parcelable {

    /**
     * GameDictionaryCreator reads the fields back in this order, so both sides change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(gameId)
        out.writeString(gameToken)
        out.writeString(gameName)
        out.writeString(debugName)
        out.writeString(baseImageName)
        out.writeString(exclusiveImagePath)
        out.writeString(sgpImagePath)
        out.writeValue(hasCharacter)
        out.writeValue(isNew)
        out.writeString(jackpotCode)
        out.writeValue(providerRegionId)
        out.writeValue(regulatedZoneId)
        out.writeValue(features)
        out.writeString(returnToPlayer)
        out.writeString(volatilityValue)
        out.writeString(reels)
        out.writeString(lines)
        out.writeString(copyright)
        out.writeInt(if (startsImmediately) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class GameDictionaryCreator : Parcelable.Creator<GameDictionary> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GameDictionary {
            val loader = GameDictionary::class.java.classLoader
            return GameDictionary(
                gameId = parcel.readValue(loader) as Int?,
                gameToken = parcel.readString(),
                gameName = parcel.readString(),
                debugName = parcel.readString(),
                baseImageName = parcel.readString(),
                exclusiveImagePath = parcel.readString(),
                sgpImagePath = parcel.readString(),
                hasCharacter = parcel.readValue(loader) as Boolean?,
                isNew = parcel.readValue(loader) as Boolean?,
                jackpotCode = parcel.readString(),
                providerRegionId = parcel.readValue(loader) as Int?,
                regulatedZoneId = parcel.readValue(loader) as Int?,
                features = parcel.readValue(loader) as List<String>?,
                returnToPlayer = parcel.readString(),
                volatilityValue = parcel.readString(),
                reels = parcel.readString(),
                lines = parcel.readString(),
                copyright = parcel.readString(),
                startsImmediately = parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<GameDictionary?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameDictionary> = GameDictionaryCreator()

        /**
         * The games of a list that are shown as pods; null entries and a null list give none.
         */
        fun getGamepods(gameList: List<GameDictionary?>?): List<GameDictionary> = gameList?.filterNotNull() ?: emptyList()

        fun getFeaturedGamepods(featuredGames: List<GameDictionary?>?): List<GameDictionary> = getGamepods(featuredGames)
    }
}
