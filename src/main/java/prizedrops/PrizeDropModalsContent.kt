/*
 * Gson maps the modals feed, with one nested response class for each modal. The class crosses a
 * Parcel as a single JSON string that CREATOR parses into a fresh instance. The nested responses
 * have no Parcelable code of their own; they travel inside that JSON string. A modal whose section
 * the JSON lacks leaves its field null.
 */
package prizedrops

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.PrizeDropsInfoModalResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The prize-drop modals feed (modalscontent): the texts of the opt-in, opt-out, win, widget and
 * info modals. It travels between the feed and the provider as its JSON.
 */
open class PrizeDropModalsContent : BaseFeed(), Parcelable {
    @SerializedName("hours") var hours: String? = null
    @SerializedName("minutes") var minutes: String? = null
    @SerializedName("seconds") var seconds: String? = null
    @SerializedName("prizeNumber") var prizeNumber: Int? = null
    @SerializedName("prizeDropId") var prizeDropId: Int? = null
    @SerializedName("expiresIn") var expiresIn: Long? = null
    /**
     * Plain string lists; each is null when its key is absent.
     */
    @SerializedName("sliderRegulatoryList") var sliderRegulatoryList: List<String>? = null
    @SerializedName("prizeAvailableList") var prizeAvailableList: List<String>? = null
    @SerializedName("prizeDropOptIn") var prizeDropOptIn: PrizeDropOptInResponse? = null
    @SerializedName("prizeDropOptOut") var prizeDropOptOut: PrizeDropOptOutResponse? = null
    @SerializedName("prizeDropsWinResponse") var prizeDropsWinResponse: PrizeDropsWinResponse? = null
    @SerializedName("widget") var widget: PrizeDropsWidgetResponse? = null
    @SerializedName("infoModal") var infoModal: PrizeDropsInfoModalResponse? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written through the declared class, so the nested responses are serialised inside the
        // same JSON string.
        out.writeString(Gson().toJson(this, PrizeDropModalsContent::class.java))
    }

    companion object {
        /**
         * A static field for Parcel's lookup, as in the banner feed.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrizeDropModalsContent> {
            override fun createFromParcel(parcel: Parcel): PrizeDropModalsContent =
                Gson().fromJson(parcel.readString(), PrizeDropModalsContent::class.java)

            override fun newArray(size: Int): Array<PrizeDropModalsContent?> = arrayOfNulls(size)
        }
    }
}

/**
 * No parameter has a default, so Kotlin makes no no-argument constructor and Gson builds the
 * object without calling one; an absent key becomes null.
 */
data class PrizeDropOptInResponse(
    @SerializedName("endIn") val endIn: String?,
    @SerializedName("snowflakeImage") val snowflakeImage: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("prizeTitle") val prizeTitle: String?,
    @SerializedName("optInText") val optInText: String?,
    @SerializedName("noText") val noText: String?,
    @SerializedName("termsAndConditions") val termsAndConditions: TermsAndConditionsResponse?
)

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson calls; a key
 * absent from the JSON keeps its empty string.
 */
data class PrizeDropOptOutResponse(
    @SerializedName("title") val title: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("yesText") val yesText: String = "",
    @SerializedName("noText") val noText: String = ""
)

/**
 * Three win messages, one for each prize kind: cash, free spins and golden chips.
 */
data class PrizeDropsWinResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("mainHeader") val mainHeader: String?,
    @SerializedName("subHeader") val subHeader: String?,
    @SerializedName("winCashMessage") val winCashMessage: String?,
    @SerializedName("winFreeSpinsMessage") val winFreeSpinsMessage: String?,
    @SerializedName("winGoldenChipsMessage") val winGoldenChipsMessage: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("okText") val okText: String?
)

/**
 * The widget's texts and image; every field may be null.
 */
data class PrizeDropsWidgetResponse(
    @SerializedName("endsInText") val endsInText: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("moreInfoText") val moreInfoText: String?,
    @SerializedName("snowflakeImage") val snowflakeImage: String?
)
