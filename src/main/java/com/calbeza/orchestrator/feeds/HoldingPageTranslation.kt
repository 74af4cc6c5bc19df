/*
 * A Parcelable pair of language and message text, filled by Gson from the "lang" and "text" keys.
 * It is written and read in the order language, message, and both sides must keep that order.
 */
package com.calbeza.orchestrator.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HoldingPageTranslation (@SerializedName("lang") var language: String? = null, @SerializedName("text") var message: String?  = null) : Parcelable  {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(language)
        out.writeString(message)
    }

    class HoldingPageTranslationCreator : Parcelable.Creator<HoldingPageTranslation> {
        override fun createFromParcel(parcel: Parcel): HoldingPageTranslation
                = HoldingPageTranslation(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<HoldingPageTranslation?>
                = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HoldingPageTranslation> = HoldingPageTranslationCreator()
    }
}
