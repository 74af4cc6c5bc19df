package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable

/**
 * A footer help link from the core content. type holds a LinkType value: LINK_TYPE_EXTERNAL opens
 * url as it is, any other type opens it under the help base URL.
 */
class HelpLink(
    var text: String? = null,
    var url: String? = null,
    var type: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(url)
        out.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpLink> = object : Parcelable.Creator<HelpLink> {
            override fun createFromParcel(parcel: Parcel) = HelpLink(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<HelpLink?> = arrayOfNulls(size)
        }
    }
}
