/*
 * A gaming-services error body that gson parses from error_code and message. It parcels its two
 * strings in declaration order.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The expected error of a gaming-services request: the body of its 400 answer, for example
 * {"error_code": "session_not_found", "message": "..."}.
 */
class FeedError2(
    @SerializedName("error_code") var errorCode: String = "",
    @SerializedName("message") var message: String? = null
) : BaseFeed(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorCode)
        out.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedError2> = object : Parcelable.Creator<FeedError2> {
            // errorCode is non-null, so a null read back becomes an empty string; message keeps a
            // null as null.
            override fun createFromParcel(parcel: Parcel) = FeedError2(parcel.readString() ?: "", parcel.readString())

            override fun newArray(size: Int): Array<FeedError2?> = arrayOfNulls(size)
        }
    }
}
