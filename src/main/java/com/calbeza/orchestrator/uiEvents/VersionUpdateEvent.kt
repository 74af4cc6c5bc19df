/*
 * Parcelable request for the version update page. Besides the message type, it holds the apps on
 * offer as data and a message as description. UIEvent members go to a UIEventMessageImpl built
 * from the type and data only, so description lives on this class alone. The event passes itself
 * to the delegate's createMessage when built, and the parcel holds type name, data, description
 * and delegate.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks for the version update page, with the apps on offer (data) and the message to show.
 */
class VersionUpdateEvent<T>(val messageType: UIEventMessageType, val data: T? = null,
                              val description: String? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = VersionUpdateEvent::class.java.canonicalName ?: ""
        /**
         * This is the only factory form, so description must always be passed, even as null.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?, description: String?) =
                VersionUpdateEvent(messageType, data, description)

        @JvmField
        val CREATOR: Parcelable.Creator<VersionUpdateEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        // Written between data and delegate; createFromParcel reads it back from that same slot,
        // and a null description comes back as null.
        out.writeString(description)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<VersionUpdateEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                VersionUpdateEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(VersionUpdateEvent::class.java.classLoader),
                        parcel.readString(),
                        parcel.readParcelable(VersionUpdateEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<VersionUpdateEvent<*>>(size)
    }
}
