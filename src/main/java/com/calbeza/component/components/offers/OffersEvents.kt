/*
 * Wraps an offer action result as a UI event whose UIEvent members all come from a
 * UIEventMessageImpl delegate; building one calls the delegate's createMessage at once. Instances
 * are made through the companion invoke operators, so OffersEvents(type, data) reads like a
 * constructor call. For parcelling, the message type is written by its enum name, then the data as
 * a generic value, then the delegate. CREATOR reads them back in the same order.
 */
package com.calbeza.component.components.offers

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Offer action results from the feeds (claim, cancel), with the result as data.
 */
class OffersEvents<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // The data must be a type that Parcel.writeValue accepts; any other type makes the write
        // throw.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): OffersEvents<T> {
            return OffersEvents(messageType, data)
        }

        /**
         * This overload without data types the event as OffersEvents<Any?>, so callers need no
         * type argument.
         */
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): OffersEvents<Any?> {
            return OffersEvents(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OffersEvents<*>> {
            // Building the restored object runs init again, so createMessage is also called on the
            // delegate read back from the parcel. A missing name or delegate throws through !!.
            override fun createFromParcel(parcel: Parcel): OffersEvents<*> {
                return OffersEvents<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(OffersEvents::class.java.classLoader),
                    delegate = parcel.readParcelable(OffersEvents::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<OffersEvents<*>?> = arrayOfNulls(size)
        }
    }
}
