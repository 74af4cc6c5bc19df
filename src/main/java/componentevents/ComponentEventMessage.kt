/*
 * Builds a parcelable UI event from a type and optional data, delegating its UIEvent members to a
 * UIEventMessageImpl. The private constructor is reached through the companion's invoke operators,
 * and the init block hands each new message to the delegate's createMessage. Parcelling stores the
 * type name, the data and the delegate, and CREATOR reads them back in that order.
 */
package componentevents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A component-level update, such as the games list having changed; the data is optional.
 */
class ComponentEventMessage<T> private constructor(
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
     * The writes must stay in the order createFromParcel reads them: the type name, then the data,
     * then the delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // writeValue accepts only types a Parcel can write, such as strings, bundles or
        // parcelables; other data makes it throw.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = ComponentEventMessage::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): ComponentEventMessage<Any?> = ComponentEventMessage(messageType, null)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?): ComponentEventMessage<T> = ComponentEventMessage(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<ComponentEventMessage<*>> = object : Parcelable.Creator<ComponentEventMessage<*>> {
            // valueOf throws IllegalArgumentException if the stored name is not a
            // UIEventMessageType constant, and the delegate read here replaces the default one.
            override fun createFromParcel(parcel: Parcel): ComponentEventMessage<*> = ComponentEventMessage<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(ComponentEventMessage::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<ComponentEventMessage<*>?> = arrayOfNulls(size)
        }
    }
}
