/*
 * Wraps a message type and optional payload as a Parcelable UI event whose UIEvent members are
 * forwarded to a UIEventMessageImpl delegate. Callers build it through the companion invoke, while
 * the parcel creator passes in the delegate read back from the parcel.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

class MessageEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                         private val delegate: UIEventMessageImpl<T> =
                                 UIEventMessageImpl(messageType, data)): UIEvent by delegate, Parcelable {

    companion object {
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null) =
                MessageEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<MessageEvent<*>> = ParcelCreator()
    }

    /**
     * Runs for new and restored instances alike, so createMessage also receives this event when
     * the delegate came from a parcel.
     */
    init {
        delegate.createMessage(this)
    }

    /**
     * Yields "" when dataObject is null or not a String.
     */
    val message: String
        get() = dataObject as? String ?: ""

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<MessageEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                MessageEvent<Any>(
                    UIEventMessageType.valueOf(parcel.readString()!!),
                    parcel.readValue(MessageEvent::class.java.classLoader),
                    parcel.readParcelable(MessageEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<MessageEvent<*>>(size)
    }
}
