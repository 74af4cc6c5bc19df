package com.calbeza.component.components.free_spins

import android.os.Parcel
import android.os.Parcelable

import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

open class FreeSpinsItem() : BaseFeed(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeSpinsItem> = FreeSpinsItemCreator()
    }

    @SerializedName(alternate = ["B"], value = "b")
    var banner: FreeSpinsBanner? = null

    class FreeSpinsItemCreator : Parcelable.Creator<FreeSpinsItem> {
        override fun createFromParcel(parcel: Parcel): FreeSpinsItem {
            // Consumes the single int from writeToParcel so the parcel is left after this item.
            parcel.readInt()
            return FreeSpinsItem()
        }

        override fun newArray(size: Int): Array<FreeSpinsItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this marker int is written for the item.
        out.writeInt(1)
    }
}
