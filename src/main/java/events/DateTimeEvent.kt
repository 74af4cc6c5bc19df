/*
 * Carries DateTimeArgs as a UI event of type DATE_TIME_UPDATED, with every UIEvent call forwarded
 * to a UIEventMessageImpl made from the same type and args. The companion's invoke fixes the type,
 * so code can build one only from DateTimeArgs. A parceled copy writes the type name, the args and
 * the delegate, and CREATOR reads them back in that order, typed as DateTimeEvent<Any?>.
 */
package events

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The server date and time, as DateTimeArgs.
 */
class DateTimeEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // DateTimeArgs is Serializable, so writeValue can store it, and readValue restores it with
        // the class loader given in CREATOR.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = DateTimeEvent::class.java.canonicalName ?: ""

        operator fun invoke(args: DateTimeArgs): DateTimeEvent<DateTimeArgs> = DateTimeEvent(UIEventMessageType.DATE_TIME_UPDATED, args)

        @JvmField
        val CREATOR: Parcelable.Creator<DateTimeEvent<*>> = object : Parcelable.Creator<DateTimeEvent<*>> {
            override fun createFromParcel(parcel: Parcel): DateTimeEvent<*> = DateTimeEvent<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(DateTimeEvent::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<DateTimeEvent<*>?> = arrayOfNulls(size)
        }
    }
}
