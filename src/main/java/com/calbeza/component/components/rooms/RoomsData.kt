/*
 * Holds the polled room list and the row's displayOrder, and parcels them by hand. writeToParcel
 * writes rooms with writeValue and then displayOrder as an int. CREATOR reads them back in that
 * same order, so the two must change together.
 */
package com.calbeza.component.components.rooms

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.adapter_framework.DisplayOrderedItem
import com.calbeza.component.feeds.BaseFeed

/**
 * The rooms poll response. On the home page it is also the rooms row, placed by displayOrder.
 */
open class RoomsData(
    var rooms: List<RoomData>? = null,
    override var displayOrder: Int = 0
) : BaseFeed(), DisplayOrderedItem, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(rooms)
        dest.writeInt(displayOrder)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomsData> = object : Parcelable.Creator<RoomsData> {
            // readValue returns an untyped object, so the cast to List<RoomData> is unchecked. A
            // wrong element type would fail only when an element is used.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RoomsData = RoomsData(
                parcel.readValue(RoomsData::class.java.classLoader) as List<RoomData>?,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<RoomsData?> = arrayOfNulls(size)
        }
    }
}
