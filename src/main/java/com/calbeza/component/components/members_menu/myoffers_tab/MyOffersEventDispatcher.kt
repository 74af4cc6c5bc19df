/*
 * Wraps a message type and a payload in a parcelable UIEvent that forwards its members to a
 * UIEventMessageImpl delegate. It is built only through the invoke factories or CREATOR, and both
 * run init, so unparceling also hands the rebuilt wrapper to the delegate that was read. The
 * parcel layout is the type name, then the payload, then the delegate.
 */
package com.calbeza.component.components.members_menu.myoffers_tab

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Results of the My Offers feed: the data is the feed content, or null on failure.
 */
class MyOffersEventDispatcher<T> private constructor(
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
        // The feed content is written with writeValue, so it must be a type Parcel supports; a
        // null result for failure parcels as null.
        out.writeValue(data)
        // The delegate is parceled too, so the rebuilt event keeps it instead of getting a new
        // one.
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): MyOffersEventDispatcher<T> {
            return MyOffersEventDispatcher(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): MyOffersEventDispatcher<Any?> {
            // Gives a payload-free result, such as a failure, without naming a type argument.
            return MyOffersEventDispatcher(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MyOffersEventDispatcher<*>> {
            override fun createFromParcel(parcel: Parcel): MyOffersEventDispatcher<*> {
                // Reads in write order; a missing type name or delegate fails the non-null
                // assertions and throws.
                return MyOffersEventDispatcher<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(MyOffersEventDispatcher::class.java.classLoader),
                    delegate = parcel.readParcelable(MyOffersEventDispatcher::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<MyOffersEventDispatcher<*>?> = arrayOfNulls(size)
        }
    }
}
