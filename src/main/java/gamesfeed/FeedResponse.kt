/*
 * A feed of games that Gson fills from the "games" key; it parcels as a typed list of
 * GameDictionary, and CREATOR rebuilds it with GameDictionary.CREATOR.
 */
package gamesfeed

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

/**
 * The games service's full games list: {"games": [...]}.
 */
class FeedResponse(
    @SerializedName("games") var gameDictionaryList: List<GameDictionary>? = null
) : BaseFeed(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so a missing list stays null.
        out.writeTypedList(gameDictionaryList)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedResponse> = object : Parcelable.Creator<FeedResponse> {
            override fun createFromParcel(parcel: Parcel) = FeedResponse(parcel.createTypedArrayList(GameDictionary.CREATOR))
            override fun newArray(size: Int): Array<FeedResponse?> = arrayOfNulls(size)
        }
    }
}
