/*
 * Holds a topic's URL-friendly name and description as a list item, and flattens both into a
 * Parcel so a topic can travel in a Bundle.
 */
package com.calbeza.component.components.topics

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem

class Topic(
    var urlFriendlyName: String? = null,
    var description: String? = null
): AdapterItem, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(urlFriendlyName)
        dest.writeString(description)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Topic> =
            object : Parcelable.Creator<Topic> {
                // Reads the strings in writeToParcel's order; swapping either side would swap the
                // fields.
                override fun createFromParcel(source: Parcel) = Topic(source.readString(), source.readString())
                override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
            }
    }

}
