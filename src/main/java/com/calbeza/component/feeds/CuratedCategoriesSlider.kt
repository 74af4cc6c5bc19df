/*
 * Makes a curated category slider passable through an Android Parcel. writeToParcel flattens the
 * six constructor properties in a fixed order, and the nested creator reads them back in that same
 * order to rebuild an instance. Equality, hashing and toString look only at description and
 * tileSize, so two sliders that differ in displayOrder, ids, tokens or recentlyPlayedGameIndex
 * compare equal.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable

import com.calbeza.component.components.gamepod.TileSize

import java.util.Objects

open class CuratedCategoriesSlider(

    var displayOrder: Int = 0,

    var description: String? = null,

    var tileSize: TileSize = TileSize.Small,

    var gameIdsList: List<Int>? = null,

    var gameTokensList: MutableList<String> = mutableListOf(),

    var recentlyPlayedGameIndex: String? = null

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(displayOrder)
        out.writeString(description)
        // The enum is stored by its name, so the reader's TileSize.valueOf throws if the string is
        // not a TileSize constant.
        out.writeString(tileSize.name)

        // A 0 flag marks a null list. Otherwise the method writes 1, then the size, then each id,
        // so an empty list is written as 1, 0 and read back as empty rather than null.
        if (gameIdsList == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(gameIdsList!!.size)
            gameIdsList?.forEach {
                out.writeInt(it)
            }
        }

        // The reader must take this list with createStringArrayList right after the ids, because
        // the parcel holds no field names.
        out.writeStringList(gameTokensList)

        out.writeString(recentlyPlayedGameIndex)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as CuratedCategoriesSlider
        // Enum constants are singletons, so comparing them by identity gives the same answer as
        // equals.
        return description == that.description && tileSize === that.tileSize
    }

    /**
     * Hashes the same two properties that equals compares, so equal sliders always share a hash.
     */
    override fun hashCode(): Int = Objects.hash(description, tileSize)

    override fun toString(): String {
        return "CuratedCategoriesSliders{ description='$description'" + ", tileSize=$tileSize" + '}'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CuratedCategoriesSlider> = CuratedCategoriesSliderCreator()
    }

    class CuratedCategoriesSliderCreator : Parcelable.Creator<CuratedCategoriesSlider> {
        override fun createFromParcel(parcel: Parcel): CuratedCategoriesSlider {
            val displayOrder = parcel.readInt()
            val description = parcel.readString()
            val tileSize = TileSize.valueOf(parcel.readString()!!)

            // A presence flag precedes the element count
            val gameIdsList = if (parcel.readInt() == 0) null
            else List<Int>(parcel.readInt()) { parcel.readInt() }

            // Falls back to an empty mutable list if the parcel yields null, which keeps the
            // property non-null.
            val gameTokensList = parcel.createStringArrayList() ?: mutableListOf()

            val recentlyPlayedGameIndex = parcel.readString()

            return CuratedCategoriesSlider(displayOrder, description, tileSize, gameIdsList, gameTokensList, recentlyPlayedGameIndex)
        }

        override fun newArray(size: Int): Array<CuratedCategoriesSlider?> = arrayOfNulls(size)

    }

}
