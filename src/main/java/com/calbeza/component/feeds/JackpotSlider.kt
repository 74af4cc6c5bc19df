/*
 * A ticker row with nullable images and jackpot texts, a nullable list of game ids and a non-null
 * token list. It is parcelled by hand, and the CREATOR passes the constructor arguments in the
 * order writeToParcel writes them.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable

/**
 * A home page jackpot ticker row: its images, the three jackpot texts (large, medium, small) and
 * the games it offers.
 */
class JackpotSlider(
    var displayOrder: Int = 0,
    var backgroundImage: String? = null,
    var logoImage: String? = null,
    var largeJackpot: String? = null,
    var mediumJackpot: String? = null,
    var smallJackpot: String? = null,
    var gameIdsList: List<Int>? = null,
    var gameTokensList: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(displayOrder)
        out.writeString(backgroundImage)
        out.writeString(logoImage)
        out.writeString(largeJackpot)
        out.writeString(mediumJackpot)
        out.writeString(smallJackpot)
        // writeList boxes the ids as generic values and keeps a null list apart from an empty one;
        // the tokens follow as a string list.
        out.writeList(gameIdsList)
        out.writeStringList(gameTokensList)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JackpotSlider> = object : Parcelable.Creator<JackpotSlider> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = JackpotSlider(
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readArrayList(JackpotSlider::class.java.classLoader) as List<Int>?,
                parcel.createStringArrayList() ?: emptyList())

            override fun newArray(size: Int): Array<JackpotSlider?> = arrayOfNulls(size)
        }
    }
}
