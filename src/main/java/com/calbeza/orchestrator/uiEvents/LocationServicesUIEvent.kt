/*
 * Wraps a message type and optional data as a UI event that can be parceled, delegating its
 * UIEvent members to a UIEventMessageImpl. Callers use the companion invoke operators, since the
 * constructor is private. The parcel order of type name, data and delegate is shared by
 * writeToParcel and createFromParcel.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the activity to act on location services, or carries their result.
 */
class LocationServicesUIEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = LocationServicesUIEvent::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): LocationServicesUIEvent<Any> = LocationServicesUIEvent(messageType)

        /**
         * T is inferred from the data passed in, and the default delegate is built with the same
         * type and data.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                LocationServicesUIEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<LocationServicesUIEvent<*>> = ParcelCreator()
    }

    /**
     * Runs for direct construction and for parcel restore alike, passing this event to whichever
     * delegate the constructor received.
     */
    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<LocationServicesUIEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                LocationServicesUIEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(LocationServicesUIEvent::class.java.classLoader),
                        parcel.readParcelable(LocationServicesUIEvent::class.java.classLoader)!!
                )

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int) = arrayOfNulls<LocationServicesUIEvent<*>>(size)
    }
}
