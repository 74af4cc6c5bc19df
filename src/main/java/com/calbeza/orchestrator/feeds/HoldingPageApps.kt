/*
 * Holds one app entry of a holding-page response: a nullable package name and a nullable URL, read
 * from JSON by their SerializedName keys and passed through a Parcel. writeToParcel writes the two
 * strings in order, and createFromParcel reads them back in that same order, so the two methods
 * must change together.
 */
package com.calbeza.orchestrator.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HoldingPageApps(@SerializedName("packageName") var packageName: String? = null,
                          @SerializedName("url") var url: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<HoldingPageApps> {
        override fun createFromParcel(parcel: Parcel): HoldingPageApps {
            return HoldingPageApps(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HoldingPageApps?> {
            return arrayOfNulls(size)
        }
    }
}
