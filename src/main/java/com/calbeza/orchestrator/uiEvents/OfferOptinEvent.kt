/*
 * Turns a message type and optional data into a UI event that can be parceled, with UIEvent
 * members delegated to a UIEventMessageImpl. Because the constructor is private, events come only
 * from the companion invoke operators or from CREATOR. Each one reaches the delegate's
 * createMessage through init.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries the result of an offer opt-in.
 */
class OfferOptinEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = OfferOptinEvent::class.java.canonicalName ?: ""
        /**
         * Leaves data null and types the event as Any.
         */
        operator fun invoke(messageType: UIEventMessageType): OfferOptinEvent<Any> = OfferOptinEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                OfferOptinEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<OfferOptinEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    /**
     * 0 reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<OfferOptinEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                OfferOptinEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(OfferOptinEvent::class.java.classLoader),
                        parcel.readParcelable(OfferOptinEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<OfferOptinEvent<*>>(size)
    }
}
