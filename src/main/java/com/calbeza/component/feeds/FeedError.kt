package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An error in a domain (startup pipeline, CSP, auth) with its numeric code. errorCode above 0 means
 * an error (FeedData.error). auxiliaryData carries the apps an unsupported-version error offers.
 */
class FeedError @JvmOverloads constructor(
    @SerializedName("ED") var errorDomain: String? = null,
    @SerializedName("EC") var errorCode: Int = 0,
    @SerializedName("EM") var errorDescription: String? = null,
    @SerializedName("AD") var auxiliaryData: List<AuxiliaryData>? = null
) : BaseFeed(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorDomain)
        out.writeInt(errorCode)
        out.writeString(errorDescription)
        out.writeTypedList(auxiliaryData)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedError> = object : Parcelable.Creator<FeedError> {
            override fun createFromParcel(parcel: Parcel) = FeedError(
                parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.createTypedArrayList(AuxiliaryData.CREATOR))

            override fun newArray(size: Int): Array<FeedError?> = arrayOfNulls(size)
        }
    }
}
