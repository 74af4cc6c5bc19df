package com.calbeza.component.components.free_spins

import android.os.Parcel
import android.os.Parcelable

/**
 * A number icon of the free-spins reels; its id is the number of spins it stands for.
 */
open class NumberReelItem() : FreeSpinsReelItem, Parcelable {

    var id: String = ""
    var imageFileName: String = ""
    var startReelItem: Boolean = false

    override fun isStartItem(): Boolean = startReelItem

    override fun clone(): NumberReelItem = NumberReelItem().also {
        it.id = id
        it.imageFileName = imageFileName
        it.startReelItem = startReelItem
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageFileName)
        out.writeInt(if (startReelItem) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NumberReelItem> {
            override fun createFromParcel(parcel: Parcel): NumberReelItem = NumberReelItem().also {
                it.id = parcel.readString() ?: ""
                it.imageFileName = parcel.readString() ?: ""
                it.startReelItem = parcel.readInt() == 1
            }

            override fun newArray(size: Int): Array<NumberReelItem?> = arrayOfNulls(size)
        }
    }
}
