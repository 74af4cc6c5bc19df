/*
 * Carries a game dictionary and the source of its info request between Android components as a
 * Parcelable, and reports whether that source is an offer.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.enums.GameInfoRequestSource

data class GameDetailData(
    var gameDictionary: GameDictionary? = null,
    var gameInfoRequestSource: GameInfoRequestSource? = null
) : Parcelable {

    /**
     * Returns false when the source is null, because the safe call then yields null and null ==
     * true is false.
     */
    fun isFromOffer(): Boolean {
        return gameInfoRequestSource?.isFromOffer() == true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(gameDictionary, flags)
        // The enum is written as a 1/0 presence flag followed by its constant name, and is read
        // back with valueOf, which throws for a name that no longer exists.
        gameInfoRequestSource?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameDetailData> {
        override fun createFromParcel(parcel: Parcel): GameDetailData {
            // Reads in write order: the dictionary, then the flag. A 0 flag yields null without
            // reading a string.
            return GameDetailData(
                parcel.readParcelable(GameDetailData::class.java.classLoader),
                parcel.readInt().let { if (it == 0) null else GameInfoRequestSource.valueOf(parcel.readString()!!) }
            )
        }

        override fun newArray(size: Int): Array<GameDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
