/*
 * Carries an optional session duration and an optional net position amount, parsed from JSON under
 * "sd"/"SD" and "np"/"NP", and passes them between components as a Parcel. Null means the value
 * was not supplied, and the Parcel form keeps that distinction with a presence flag for each
 * field.
 */
package app.netposition

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

open class NetPositionData(
    @JvmField
    @SerializedName(value = "sd", alternate = arrayOf("SD"))
    var sessionDuration: Int? = null,

    @JvmField
    @SerializedName(value = "np", alternate = arrayOf("NP"))
    var netPosition: Double? = null
) : BaseFeed(), Parcelable {

    class ParcelCreator : Parcelable.Creator<NetPositionData> {
	    override fun newArray(size: Int): Array<NetPositionData?> {
		return arrayOfNulls(size)
	    }

	    override fun createFromParcel(source: Parcel): NetPositionData {
		    // each value is preceded by a flag telling whether it is present
		    return NetPositionData(
		        sessionDuration = if (source.readInt() == 0) null else source.readInt(),
		        netPosition = if (source.readInt() != 0) source.readDouble() else null
            )
        }
    }

    /**
     * Writes session duration first, then net position, each as 0 for absent or 1 followed by the
     * value, so createFromParcel must read in that same order. For example, a null duration and
     * 3.5 write 0, then 1, then 3.5.
     */
    override fun writeToParcel(dest: Parcel, flags: Int){
        // The local copy lets the mutable property smart-cast to a non-null Int for writeInt.
        val sessionDuration = sessionDuration
        if (sessionDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sessionDuration)
        }
        val netPosition = netPosition
        if (netPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(netPosition)
        }
    }

    override fun describeContents() = 0

    companion object {
	    @JvmField
        val CREATOR: Parcelable.Creator<NetPositionData> = ParcelCreator()
    }
}
