package com.calbeza.component.components.because_you_played

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError

/**
 * The "because you played" feed: for each recently played game token, the tokens of games like
 * it. Gson reads the JSON object straight into the map.
 */
class BecauseYouPlayed : HashMap<String, List<String>>(), FeedData, Parcelable {

    @Transient
    override var errorDictionary: FeedError? = null

    @Transient
    override var lastFetchedTime: Long? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        forEach { (token, similarTokens) ->
            dest.writeString(token)
            dest.writeStringList(similarTokens)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BecauseYouPlayed> = object : Parcelable.Creator<BecauseYouPlayed> {
            override fun createFromParcel(parcel: Parcel): BecauseYouPlayed = BecauseYouPlayed().apply {
                repeat(parcel.readInt()) {
                    val token = parcel.readString() ?: ""
                    put(token, parcel.createStringArrayList() ?: emptyList())
                }
            }

            override fun newArray(size: Int): Array<BecauseYouPlayed?> = arrayOfNulls(size)
        }
    }
}
