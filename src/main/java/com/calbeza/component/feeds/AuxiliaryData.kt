/*
 * Holds a package name and URL, which Gson fills from the "PN" and "URL" keys, and passes them
 * between Android components as a Parcelable. writeToParcel writes the two strings in a fixed
 * order, and the creator reads them back in that same order.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AuxiliaryData(
        @JvmField
        @SerializedName("PN")
        var packageName: String? = null,
        @JvmField
        @SerializedName("URL")
        var url: String? = null
) : Parcelable {

    override fun toString(): String {
        return "AuxiliaryData{" +
                "packageName='" + packageName + '\''.toString() +
                ", url='" + url + '\''.toString() +
                '}'.toString()
    }

    override fun writeToParcel(`out`: Parcel, flags: Int) {
        `out`.writeString(packageName)
        `out`.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AuxiliaryDataCreator : Parcelable.Creator<AuxiliaryData> {
        override fun createFromParcel(`in`: Parcel): AuxiliaryData {
            // Arguments must follow the write order, packageName then url; reordering either side
            // would swap the two fields.
            return AuxiliaryData(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<AuxiliaryData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuxiliaryData> = AuxiliaryDataCreator()
    }
}
