/*
 * Parcelable UI event holding a message type and optional data, with UIEvent calls forwarded to a
 * UIEventMessageImpl. The constructor is private, so instances come from the companion invoke
 * operators or, when unparceling, from CREATOR. Every instance passes itself to its delegate's
 * createMessage in init.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the activity to resolve the device location settings.
 */
class LocationServicesUpdateEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        /**
         * When canonicalName is null, TAG falls back to an empty string.
         */
        val TAG: String = LocationServicesUpdateEvent::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): LocationServicesUpdateEvent<Any> = LocationServicesUpdateEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                LocationServicesUpdateEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<LocationServicesUpdateEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // Writing fails with an exception if data is a type that Parcel.writeValue cannot marshal.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<LocationServicesUpdateEvent<*>> {

        /**
         * The type is restored by name with valueOf, so a name that no longer matches a
         * UIEventMessageType constant throws an IllegalArgumentException. A null name or a null
         * delegate throws at the !! operators.
         */
        override fun createFromParcel(parcel: Parcel) =
                LocationServicesUpdateEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(LocationServicesUpdateEvent::class.java.classLoader),
                        parcel.readParcelable(LocationServicesUpdateEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<LocationServicesUpdateEvent<*>>(size)
    }
}
