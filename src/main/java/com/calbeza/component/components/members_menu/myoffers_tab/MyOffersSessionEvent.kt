/*
 * Wraps a message type and optional data as a bus event about My Offers session changes, and
 * forwards every UIEvent call to a UIEventMessageImpl built from the same two values. The
 * constructor is private, so other code builds events through the companion invoke overloads, and
 * unparcelling builds them through CREATOR. Each of these paths runs init, which calls
 * createMessage. Parcel writes and reads keep the same order: type name, data, then delegate.
 */
package com.calbeza.component.components.members_menu.myoffers_tab

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Session changes that the My Offers tab follows.
 */
class MyOffersSessionEvent<T> private constructor(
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
        // createFromParcel reads these back in this order. The data must be a type that
        // Parcel.writeValue can write, or the write throws.
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): MyOffersSessionEvent<T> {
            return MyOffersSessionEvent(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): MyOffersSessionEvent<Any?> {
            return MyOffersSessionEvent(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MyOffersSessionEvent<*>> {
            override fun createFromParcel(parcel: Parcel): MyOffersSessionEvent<*> {
                // valueOf throws if the type name matches no UIEventMessageType. The delegate is
                // taken from the parcel rather than rebuilt from the type and data.
                return MyOffersSessionEvent<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(MyOffersSessionEvent::class.java.classLoader),
                    delegate = parcel.readParcelable(MyOffersSessionEvent::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<MyOffersSessionEvent<*>?> = arrayOfNulls(size)
        }
    }
}
