/*
 * Wraps a message type and optional data as a UI event that takes its UIEvent members from a
 * UIEventMessageImpl delegate and can travel through a Parcel. The constructor is private, so
 * callers build events through the companion invoke operators. Every construction, a parcel
 * restore included, hands the new event to the delegate's createMessage in init. The fields are
 * written as type name, data, then delegate, and are read back in that order.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Posted when the player has accepted the child support notice.
 */
class ChildSupportAcceptedEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = ChildSupportAcceptedEvent::class.java.canonicalName ?: ""
        /**
         * With no data argument, the event is typed Any and its data stays null. The default
         * delegate is built from the same type and the same null data.
         */
        operator fun invoke(messageType: UIEventMessageType): ChildSupportAcceptedEvent<Any> = ChildSupportAcceptedEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                ChildSupportAcceptedEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<ChildSupportAcceptedEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // writeValue throws for a value Parcel cannot marshal, so data must be null or a type
        // Parcel supports, such as a String, a boxed primitive, a Bundle or a Parcelable.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<ChildSupportAcceptedEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                ChildSupportAcceptedEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(ChildSupportAcceptedEvent::class.java.classLoader),
                        parcel.readParcelable(ChildSupportAcceptedEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<ChildSupportAcceptedEvent<*>>(size)
    }
}
