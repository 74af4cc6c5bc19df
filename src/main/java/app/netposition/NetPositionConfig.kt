/*
 * Holds a single flag, read from JSON under "npr" or "NPR", and moves it through a Parcel as one
 * int so it can cross Android component boundaries.
 */
package app.netposition

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

open class NetPositionConfig(
    @JvmField
    @SerializedName(value = "npr", alternate = arrayOf("NPR"))
    var netPositionRequired: Boolean = false
) : BaseFeed(), Parcelable {

    class ParcelCreator : Parcelable.Creator<NetPositionConfig> {
	    override fun newArray(size: Int): Array<NetPositionConfig?> {
		return arrayOfNulls(size)
	    }

	    override fun createFromParcel(source: Parcel): NetPositionConfig {
		    return NetPositionConfig(
                netPositionRequired = source.readInt() != 0
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (netPositionRequired) 1 else 0)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetPositionConfig> = ParcelCreator()
    }
}
