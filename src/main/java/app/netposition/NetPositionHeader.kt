/*
 * Wraps an optional timer image string in a data class that crosses a Parcel as one nullable
 * string, so a null value survives the round trip.
 */
package app.netposition

import android.os.Parcel
import android.os.Parcelable

data class NetPositionHeader(internal var timerImage: String? = null) : Parcelable {

    class ParcelCreator : Parcelable.Creator<NetPositionHeader> {
	    override fun newArray(size: Int): Array<NetPositionHeader?> {
		return arrayOfNulls(size)
	    }

	    override fun createFromParcel(source: Parcel): NetPositionHeader {
		    return NetPositionHeader(source.readString())
	    }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(timerImage)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetPositionHeader> = ParcelCreator()
    }
}
