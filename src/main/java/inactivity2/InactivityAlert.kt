/*
 * A feed payload holding the seconds until the next alert and an end time, filled by Gson from its
 * serialized names and carried between Android components as a Parcelable.
 */
package inactivity2

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

open class InactivityAlert : BaseFeed, Parcelable {
    @SerializedName("seconds_until_next_alert")
    var secondsUntilNextAlert = 0

    @SerializedName("end_time")
    var endTime = ""

    constructor() : this(0, "")

    constructor(secondsUntilNextAlert: Int, endTime: String) {
        this.secondsUntilNextAlert = secondsUntilNextAlert
        this.endTime = endTime
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel: the int first, then the string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(secondsUntilNextAlert)
        out.writeString(endTime)

    }

    class ParcelCreator : Parcelable.Creator<InactivityAlert> {
        override fun createFromParcel(parcel: Parcel): InactivityAlert {
            return InactivityAlert(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InactivityAlert?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InactivityAlert> = ParcelCreator()
    }
}
