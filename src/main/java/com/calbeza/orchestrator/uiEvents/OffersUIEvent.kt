/*
 * Parcelable UI event that holds a message type and optional data and forwards UIEvent members to
 * a UIEventMessageImpl. It has a single factory, which fixes the type to
 * SUBSEQUENT_BONUS_OFFERS_FEED_UPDATED. An event restored from a parcel takes whatever type name
 * was written.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries the subsequent offers feed answer.
 */
class OffersUIEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = OffersUIEvent::class.java.canonicalName ?: ""
        /**
         * T is inferred as Bundle. There is no factory without data, but null is accepted.
         */
        operator fun invoke(data: android.os.Bundle?) =
                OffersUIEvent(UIEventMessageType.SUBSEQUENT_BONUS_OFFERS_FEED_UPDATED, data)

        @JvmField
        val CREATOR: Parcelable.Creator<OffersUIEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // A Bundle written with writeValue is tagged, so readValue in createFromParcel returns it
        // as a Bundle again.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<OffersUIEvent<*>> {

        /**
         * Always typed Any, since the generic type is not stored in the parcel. Throws if the type
         * name or the delegate is missing.
         */
        override fun createFromParcel(parcel: Parcel) =
                OffersUIEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(OffersUIEvent::class.java.classLoader),
                        parcel.readParcelable(OffersUIEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<OffersUIEvent<*>>(size)
    }
}
