/*
 * Wraps a message type and optional data as a bus event signalling that the offers feed changed,
 * and forwards UIEvent calls to a UIEventMessageImpl. Events are built only through the companion
 * invoke overloads or CREATOR. Each build runs init, which calls createMessage, and parcel reads
 * follow the write order: type name, data, then delegate.
 */
package com.calbeza.component.components.offers

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Tells the offer dialog that the offers feed was updated.
 */
class OfferFeedUpdateEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    /**
     * This block also runs when CREATOR rebuilds an event, so unparcelling calls createMessage
     * again.
     */
    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        // The data must be a type that Parcel.writeValue can write, or the write throws.
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): OfferFeedUpdateEvent<T> {
            return OfferFeedUpdateEvent(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): OfferFeedUpdateEvent<Any?> {
            // When only a type is given, this overload produces an event typed Any? with null
            // data.
            return OfferFeedUpdateEvent(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferFeedUpdateEvent<*>> {
            override fun createFromParcel(parcel: Parcel): OfferFeedUpdateEvent<*> {
                // valueOf throws on an unknown type name. The delegate is read from the parcel
                // rather than rebuilt.
                return OfferFeedUpdateEvent<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(OfferFeedUpdateEvent::class.java.classLoader),
                    delegate = parcel.readParcelable(OfferFeedUpdateEvent::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<OfferFeedUpdateEvent<*>?> = arrayOfNulls(size)
        }
    }
}
