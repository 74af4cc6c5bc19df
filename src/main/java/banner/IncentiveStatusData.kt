/*
 * Status feed record for the incentive banner, filled from JSON through the SerializedName keys
 * and carried between Android components through a Parcel.
 */
package banner

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

open class IncentiveStatusData(

        @SerializedName("can_play")
        var canPlay: Boolean = false,

        @SerializedName("next_play_time")
        var nextPlayTime: String? = "",

        @SerializedName("has_deposited")
        var hasDeposited: Boolean = false
) : BaseFeed(), Parcelable {

    /**
     * Booleans are written as the ints 1 or 0, and the creator must read the three values back in
     * this same order: canPlay, nextPlayTime, hasDeposited.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (canPlay) 1 else 0)
        out.writeString(nextPlayTime)
        out.writeInt(if (hasDeposited) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class IncentiveStatusDataCreator : Parcelable.Creator<IncentiveStatusData> {
        /**
         * Any nonzero int reads as true, so the ints 1 and 0 written above give back the original
         * flags.
         */
        override fun createFromParcel(parcel: Parcel): IncentiveStatusData {
            return IncentiveStatusData(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IncentiveStatusData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncentiveStatusData> = IncentiveStatusDataCreator()
    }
}
