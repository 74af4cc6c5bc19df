/*
 * Parcelable event that asks for a redirection check, with any message type the caller picks and
 * optional data. UIEvent calls go to a UIEventMessageImpl made from the same type and data. The
 * event passes itself to that delegate's createMessage once built, including when it is rebuilt
 * from a parcel. writeToParcel and ParcelCreator must keep the same field order: type name, data,
 * delegate.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks for a redirection check, with the callback that takes its result.
 */
class RedirectionCheckEvents<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = RedirectionCheckEvents::class.java.canonicalName ?: ""
        /**
         * The one-argument form leaves data null and fixes T as Any.
         */
        operator fun invoke(messageType: UIEventMessageType): RedirectionCheckEvents<Any> = RedirectionCheckEvents(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                RedirectionCheckEvents(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<RedirectionCheckEvents<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<RedirectionCheckEvents<*>> {

        override fun createFromParcel(parcel: Parcel) =
                RedirectionCheckEvents<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(RedirectionCheckEvents::class.java.classLoader),
                        parcel.readParcelable(RedirectionCheckEvents::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<RedirectionCheckEvents<*>>(size)
    }
}
