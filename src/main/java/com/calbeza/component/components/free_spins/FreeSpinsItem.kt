/*
 * A feed entry that extends BaseFeed and carries one optional FreeSpinsBanner under key "b" or
 * "B". It is parcelled as two nested Parcelables: the banner first, then the errorDictionary
 * inherited from the feed.
 */
package com.calbeza.component.components.free_spins

import android.os.Parcel
import android.os.Parcelable

import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedError
import com.google.gson.annotations.SerializedName

/**
 * The no-arg constructor is what the creator uses before setting both fields.
 */
open class FreeSpinsItem() : BaseFeed(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeSpinsItem> = FreeSpinsItemCreator()
    }

    @SerializedName(alternate = ["B"], value = "b")
    var banner: FreeSpinsBanner? = null

    class FreeSpinsItemCreator : Parcelable.Creator<FreeSpinsItem> {
        override fun createFromParcel(parcel: Parcel): FreeSpinsItem {
            // Read in the order writeToParcel writes them: the banner, then the feed's error.
            return FreeSpinsItem().apply {
                // A banner written as null comes back as null, so banner stays optional after the
                // round trip.
                banner = parcel.readParcelable(FreeSpinsBanner::class.java.classLoader)
                errorDictionary = parcel.readParcelable(FeedError::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<FreeSpinsItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each Parcelable is written together with its class name, which is what lets
        // readParcelable rebuild it with the given class loader.
        out.writeParcelable(banner, flags)
        out.writeParcelable(errorDictionary, flags)
    }
}
