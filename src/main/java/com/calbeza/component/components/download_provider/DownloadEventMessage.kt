/*
 * Wraps a download message type and optional data as a UIEvent whose members are served by a
 * UIEventMessageImpl built from them, and writes its Parcelable form by hand.
 */
package com.calbeza.component.components.download_provider

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A download event on the event bus; invoke posts it.
 */
class DownloadEventMessage<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        /**
         * The outside way to build one, since the constructor is private; T is taken from data.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                DownloadEventMessage(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadEventMessage<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    /**
     * Writes the type's enum name, then data, then the delegate; createFromParcel reads them in
     * this same order. Data must be a kind Parcel.writeValue accepts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<DownloadEventMessage<*>> {

        /**
         * Passes the delegate read from the parcel instead of building a new one, so init calls
         * createMessage on it again. A missing name or delegate throws at !!.
         */
        override fun createFromParcel(parcel: Parcel) =
                DownloadEventMessage<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(DownloadEventMessage::class.java.classLoader),
                        parcel.readParcelable(DownloadEventMessage::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<DownloadEventMessage<*>>(size)
    }
}
