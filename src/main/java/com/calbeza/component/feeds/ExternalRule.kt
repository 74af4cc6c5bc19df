package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable

/**
 * A core-content rule for links that leave the app: host, path and query patterns that
 * ExternalLinkChecker matches a url against.
 */
class ExternalRule(
    var host: String? = null,
    var path: String? = null,
    var query: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(path)
        out.writeString(query)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalRule> = object : Parcelable.Creator<ExternalRule> {
            override fun createFromParcel(parcel: Parcel) = ExternalRule(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<ExternalRule?> = arrayOfNulls(size)
        }
    }
}
