package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable

/**
 * The search settings of the core content: the searches suggested while the query is empty.
 */
class SearchData(
    var suggestedSearch: List<String>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(suggestedSearch)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchData> = object : Parcelable.Creator<SearchData> {
            override fun createFromParcel(parcel: Parcel) = SearchData(parcel.createStringArrayList())

            override fun newArray(size: Int): Array<SearchData?> = arrayOfNulls(size)
        }
    }
}
