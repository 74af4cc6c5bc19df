package com.calbeza.component.components.free_spins

import android.os.Parcel
import android.os.Parcelable

/**
 * A fruit icon of the free-spins reels.
 */
open class FruitReelItem() : FreeSpinsReelItem, Parcelable {

    var imageFileName: String = ""
    var startReelItem: Boolean = false

    override fun isStartItem(): Boolean = startReelItem

    override fun clone(): FreeSpinsReelItem = FruitReelItem().also {
        it.imageFileName = imageFileName
        it.startReelItem = startReelItem
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageFileName)
        out.writeInt(if (startReelItem) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FruitReelItem> {
            override fun createFromParcel(parcel: Parcel): FruitReelItem = FruitReelItem().also {
                it.imageFileName = parcel.readString() ?: ""
                it.startReelItem = parcel.readInt() == 1
            }

            override fun newArray(size: Int): Array<FruitReelItem?> = arrayOfNulls(size)
        }
    }
}
