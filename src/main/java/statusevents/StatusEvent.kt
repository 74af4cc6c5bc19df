/*
 * Wraps a UI event message of a given type and optional data, handing its UIEvent behaviour to a
 * UIEventMessageImpl delegate, and makes it Parcelable. Instances come from invoke or from
 * CREATOR; both run the private constructor, so init runs for each, but CREATOR passes in the
 * delegate read from the parcel instead of building a new one.
 */
package statusevents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Splash screen states the start-up operations report, such as a location check in progress.
 */
class StatusEvent<T> private constructor(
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

    /**
     * The order is type name, data, then delegate, and createFromParcel must read them in that
     * same order; data must be a type Parcel.writeValue accepts, or writing throws.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = StatusEvent::class.java.canonicalName ?: ""

        operator fun <T> invoke(messageType: UIEventMessageType, data: T): StatusEvent<T> = StatusEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<StatusEvent<*>> = object : Parcelable.Creator<StatusEvent<*>> {
            override fun createFromParcel(parcel: Parcel): StatusEvent<*> = StatusEvent<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(StatusEvent::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<StatusEvent<*>?> = arrayOfNulls(size)
        }
    }
}
