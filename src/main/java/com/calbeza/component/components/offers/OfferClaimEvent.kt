/*
 * Wraps a message type and optional data as a bus event, and forwards UIEvent calls to a
 * UIEventMessageImpl. The data is read back as a claim result. Events are built only through the
 * companion invoke overloads or CREATOR, and each build runs init, which calls createMessage. For
 * example, data given as the String "true" still reads as false.
 */
package com.calbeza.component.components.offers

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The outcome of a call-to-action claim, as a Boolean.
 */
class OfferClaimEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    /**
     * True only when the data is a true Boolean.
     */
    val isCtaClaimSuccessful: Boolean
        get() = data as? Boolean ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        // createFromParcel reads the type name, data and delegate back in this order.
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): OfferClaimEvent<T> {
            return OfferClaimEvent(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): OfferClaimEvent<Any?> {
            // When only a type is given, this overload produces an event typed Any? with null
            // data.
            return OfferClaimEvent(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferClaimEvent<*>> {
            override fun createFromParcel(parcel: Parcel): OfferClaimEvent<*> {
                // valueOf throws on an unknown type name. The data comes back as whatever
                // Parcel.readValue rebuilds.
                return OfferClaimEvent<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(OfferClaimEvent::class.java.classLoader),
                    delegate = parcel.readParcelable(OfferClaimEvent::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<OfferClaimEvent<*>?> = arrayOfNulls(size)
        }
    }
}
