package altauth

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed

/**
 * A feed of the auth service that travels as a Parcelable in its data payload; each subclass
 * writes its own parcel form.
 */
abstract class ParcelableFeedWithPayload : BaseFeed(), Parcelable {
    override fun describeContents(): Int = 0
}
