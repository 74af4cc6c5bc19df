package gamesession

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.slots.session_poll.SessionEvent
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

/**
 * The answer of the slots session poll: the events since the last poll.
 */
open class ParcelableFeedBase : BaseFeed(), Parcelable {

    @SerializedName("events")
    var events: List<SessionEvent>? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedList(events)
    }
}
