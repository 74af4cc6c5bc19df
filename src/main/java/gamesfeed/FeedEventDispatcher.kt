/*
 * A parcelable UI event holding an optional value: invoke builds it, init hands it to the
 * delegate's createMessage, and UIEvent calls go to that delegate. writeToParcel writes the type
 * name, the value and the delegate, and ParcelCreator reads them back in that order.
 */
package gamesfeed

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The games-all event: GamesAllFeed posts it with the games list (FeedResponse), EventCache keeps it
 * under TAG and GamesAllProvider takes the games from it.
 */
class FeedEventDispatcher<out T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = FeedEventDispatcher::class.java.canonicalName ?: ""
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null) =
                FeedEventDispatcher(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<FeedEventDispatcher<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type goes as its enum name, which valueOf turns back; a name not in
        // UIEventMessageType makes valueOf throw.
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<FeedEventDispatcher<*>> {

        /**
         * The read-back delegate is passed in rather than a new one made from type and data, and
         * init then calls createMessage on it again.
         */
        override fun createFromParcel(parcel: Parcel) =
                FeedEventDispatcher<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(FeedEventDispatcher::class.java.classLoader),
                        parcel.readParcelable(FeedEventDispatcher::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<FeedEventDispatcher<*>>(size)
    }
}
