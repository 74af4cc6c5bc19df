/*
 * Wraps a message type and an optional payload as a UI event. Every UIEvent call goes to a
 * UIEventMessageImpl built from the same type and data, and the wrapper is handed to that delegate
 * when it is made. Code can only build one through the companion's invoke operators. A parceled
 * copy writes the type name, the payload and the delegate, and CREATOR reads them back in that
 * order into a new wrapper around the restored delegate.
 */
package dataevents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Data for the screens and providers, as the message type says.
 */
class DataEvent<T> private constructor(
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
        // The type is stored by its enum name, so CREATOR's valueOf throws on a name the reading
        // side's enum does not have.
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = DataEvent::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): DataEvent<Any> = DataEvent(messageType, null)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?): DataEvent<T> = DataEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<DataEvent<*>> = object : Parcelable.Creator<DataEvent<*>> {
            override fun createFromParcel(parcel: Parcel): DataEvent<*> = DataEvent<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(DataEvent::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<DataEvent<*>?> = arrayOfNulls(size)
        }
    }
}
