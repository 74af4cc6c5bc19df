/*
 * Wraps a message type and optional payload as a bus event that can also travel through a Parcel.
 * The constructor is private, so events come from the invoke overloads or from CREATOR. Because
 * createFromParcel builds through the same constructor, reading one back from a Parcel runs the
 * init block and hands it to the bus again.
 */
package banner

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Results of the incentive status feed: the status, or the feed error.
 */
class EventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes type name, payload and delegate in that order; createFromParcel reads them in the
     * same order, so both must change together. writeValue accepts only types Parcel supports, so
     * any other payload type fails here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): EventMessage<T> {
            return EventMessage(messageType, data)
        }

        /**
         * Non-generic overload so Java callers can post a type with no payload without naming T.
         */
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): EventMessage<Any?> {
            return EventMessage(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EventMessage<*>> {
            override fun createFromParcel(parcel: Parcel): EventMessage<*> {
                // The type is restored by enum name, so a name absent from UIEventMessageType
                // makes valueOf throw.
                return EventMessage<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(EventMessage::class.java.classLoader),
                    delegate = parcel.readParcelable(EventMessage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<EventMessage<*>?> = arrayOfNulls(size)
        }
    }
}
