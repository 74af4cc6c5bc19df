/*
 * Turns a message type and optional data into a parcelable UI event whose UIEvent behaviour is
 * delegated to a UIEventMessageImpl. Instances come only from the companion invoke operators or
 * from CREATOR, because the constructor is private. Both paths run init, which passes the event to
 * its delegate.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Posted by the comms service when it starts or stops.
 */
class CommsServiceEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        /**
         * canonicalName is nullable, so the elvis falls back to an empty string.
         */
        val TAG: String = CommsServiceEvent::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): CommsServiceEvent<Any> = CommsServiceEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                CommsServiceEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<CommsServiceEvent<*>> = ParcelCreator()
    }

    init {
        // This also runs when the event is built in createFromParcel, where the delegate is the
        // one read back from the parcel rather than a fresh default.
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<CommsServiceEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                CommsServiceEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(CommsServiceEvent::class.java.classLoader),
                        parcel.readParcelable(CommsServiceEvent::class.java.classLoader)!!
                )

        /**
         * Returns an array of the requested size filled with nulls, which is what the
         * Parcelable.Creator contract asks for.
         */
        override fun newArray(size: Int) = arrayOfNulls<CommsServiceEvent<*>>(size)
    }
}
