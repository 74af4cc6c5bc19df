/*
 * Carries one regulatory header entry (title, link, image and link type) between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order,
 * and the link type travels as its enum name.
 */
package com.calbeza.component.components.session_header

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.enums.LinkType

data class RegulatoryHeader(var title: String? = "", var link: String? = "", var image: String? = "", var type: LinkType = LinkType.LINK_TYPE_UNKNOWN) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            writeString(link)
            writeString(image)
            writeString(type.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<RegulatoryHeader> {
        override fun createFromParcel(parcel: Parcel): RegulatoryHeader {
            return RegulatoryHeader(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                LinkType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RegulatoryHeader?> {
            return arrayOfNulls(size)
        }
    }
}
