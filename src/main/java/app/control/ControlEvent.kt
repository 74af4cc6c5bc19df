/*
 * Wraps a control message type and optional payload in a UIEvent that delegates to
 * UIEventMessageImpl and can be written to a Parcel. Both invoke and CREATOR go through the
 * private constructor, so each instance is handed to its delegate's createMessage.
 */
package app.control

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Control messages: network request failures and connectivity retries, with the request's bundle.
 */
class ControlEvent private constructor(
    val messageType: UIEventMessageType,
    val data: Any? = null,
    private val delegate: UIEventMessageImpl<Any?> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type travels by its enum name, so createFromParcel's valueOf throws when the name is
        // not a UIEventMessageType constant.
        out.writeString(messageType.name)
        out.writeValue(data)
        // The order is type name, data, delegate; createFromParcel reads the fields back in this
        // same order.
        out.writeParcelable(delegate, flags)
    }

    companion object {
        /**
         * Empty when the class has no canonical name.
         */
        val TAG: String = ControlEvent::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType, data: Any?): ControlEvent = ControlEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<ControlEvent> = object : Parcelable.Creator<ControlEvent> {
            override fun createFromParcel(parcel: Parcel): ControlEvent = ControlEvent(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(ControlEvent::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<ControlEvent?> = arrayOfNulls(size)
        }
    }
}
