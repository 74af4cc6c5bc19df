/*
 * Gson fills the banner feed's fields from JSON. The same Gson round trip carries the object
 * across a Parcel: writeToParcel writes one JSON string, and CREATOR parses it back into a new
 * instance. Fields inherited from BaseFeed go through Gson too.
 */
package prizedrops

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The prize-drop banner feed (bannercontent). It travels between the feed and the provider as its
 * JSON.
 */
open class PrizeDropBannerStatus : BaseFeed(), Parcelable {
    /**
     * Each SerializedName key equals its property name, so renaming a property leaves its JSON key
     * unchanged.
     */
    @SerializedName("endsInText") var endsInText: String? = null
    @SerializedName("expiresIn") var expiresIn: Long? = null
    @SerializedName("hoursText") var hoursText: String? = null
    @SerializedName("minutesText") var minutesText: String? = null
    @SerializedName("secondsText") var secondsText: String? = null
    @SerializedName("prizeDropId") var prizeDropId: Int? = null
    @SerializedName("order") var order: Int? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("subtitle") var subtitle: String? = null
    @SerializedName("prizesTitle") var prizesTitle: String? = null
    @SerializedName("prizes") var prizes: String? = null
    @SerializedName("gamesGridTitle") var gamesGridTitle: String? = null
    /**
     * Integer entries; the list and each of its elements may be null.
     */
    @SerializedName("sliderGameList") var sliderGameList: List<Int?>? = null
    @SerializedName("prizeAvailableGameList") var prizeAvailableGameList: List<Int?>? = null
    @SerializedName("termsAndConditions") var termsAndConditions: TermsAndConditionsResponse? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The class is passed to toJson, so a subclass instance is written with this class's
        // fields only and read back as this class.
        out.writeString(Gson().toJson(this, PrizeDropBannerStatus::class.java))
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android's Parcel looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrizeDropBannerStatus> {
            override fun createFromParcel(parcel: Parcel): PrizeDropBannerStatus =
                Gson().fromJson(parcel.readString(), PrizeDropBannerStatus::class.java)

            override fun newArray(size: Int): Array<PrizeDropBannerStatus?> = arrayOfNulls(size)
        }
    }
}
