/*
 * A banner model filled field by field through mutable properties, with every text defaulting to
 * an empty string and every number to 0. It parcels itself by hand. writeToParcel writes the
 * display order, the game list, the token list, the texts from texts(), then the payout day and
 * hour. CREATOR reads them back into a fresh instance in exactly that order, so any field added to
 * one side must go in at the same place on the other.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.gamepod.GameDictionary

/**
 * The home page's dual drop (jackpot club) banner: the community and weekly jackpot texts, when
 * the weekly drop pays out, and the games that take part.
 */
class DualDrop : Parcelable {
    var displayOrder: Int = 0
    var gamesList: List<GameDictionary> = emptyList()
    var gameTokensList: List<String> = emptyList()
    var image: String = ""
    var header: String = ""
    var subHeaderText: String = ""
    var gamesTitle: String = ""
    var communityJackpotHeader: String = ""
    var communityDescriptionText: String = ""
    var communityPaysOutText: String = ""
    var communityJackpotGoal: String = ""
    var weeklyHeader: String = ""
    var weeklyDescriptionText: String = ""
    var weeklyPaysInText: String = ""
    var payOutDay: Int = 0
    var payOutHour: Int = 0
    var takingPlaceText: String = ""
    var paidOutText: String = ""
    var ticketsPluralText: String = ""
    var ticketsSingularText: String = ""
    var moreDetailsText: String = ""
    var moreDetailsLink: String = ""

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(displayOrder)
        // writeList stores the games as generic Parcel values; createFromParcel reads them with
        // readArrayList and casts the list back unchecked.
        out.writeList(gamesList)
        out.writeStringList(gameTokensList)
        // The 17 texts go out in texts() order, which is not declaration order:
        // communityJackpotGoal and ticketsSingularText come last. A new text must be added both to
        // texts() and at the matching place in createFromParcel.
        for (text in texts()) out.writeString(text)
        out.writeInt(payOutDay)
        out.writeInt(payOutHour)
    }

    override fun describeContents(): Int = 0

    // The text fields in parcel order; createFromParcel reads them back in the same order.
    private fun texts() = listOf(image, header, subHeaderText, gamesTitle, communityJackpotHeader,
        communityDescriptionText, communityPaysOutText, weeklyHeader, weeklyDescriptionText, weeklyPaysInText,
        takingPlaceText, paidOutText, ticketsPluralText, moreDetailsText, moreDetailsLink, communityJackpotGoal, ticketsSingularText)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DualDrop> = object : Parcelable.Creator<DualDrop> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = DualDrop().apply {
                displayOrder = parcel.readInt()
                // A null list read back becomes an empty one to fit the non-null property; the
                // class loader lets the Parcel resolve the element classes.
                gamesList = parcel.readArrayList(DualDrop::class.java.classLoader) as List<GameDictionary>? ?: emptyList()
                gameTokensList = parcel.createStringArrayList() ?: emptyList()
                // Texts are read in texts() order. The fields are non-null, so the writer never
                // writes null, and the "" fallback only satisfies the non-null type.
                image = parcel.readString() ?: ""
                header = parcel.readString() ?: ""
                subHeaderText = parcel.readString() ?: ""
                gamesTitle = parcel.readString() ?: ""
                communityJackpotHeader = parcel.readString() ?: ""
                communityDescriptionText = parcel.readString() ?: ""
                communityPaysOutText = parcel.readString() ?: ""
                weeklyHeader = parcel.readString() ?: ""
                weeklyDescriptionText = parcel.readString() ?: ""
                weeklyPaysInText = parcel.readString() ?: ""
                takingPlaceText = parcel.readString() ?: ""
                paidOutText = parcel.readString() ?: ""
                ticketsPluralText = parcel.readString() ?: ""
                moreDetailsText = parcel.readString() ?: ""
                moreDetailsLink = parcel.readString() ?: ""
                communityJackpotGoal = parcel.readString() ?: ""
                ticketsSingularText = parcel.readString() ?: ""
                // The two ints come after all the texts, as writeToParcel writes them.
                payOutDay = parcel.readInt()
                payOutHour = parcel.readInt()
            }

            override fun newArray(size: Int): Array<DualDrop?> = arrayOfNulls(size)
        }
    }
}
