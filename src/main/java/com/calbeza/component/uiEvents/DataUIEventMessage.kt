/*
 * Binds a UIEventMessageType to an optional value of type T and exposes the pair as a UIEvent by
 * forwarding to a UIEventMessageImpl that holds the same pair. It is also Parcelable, and the
 * companion supplies the invoke factories and the CREATOR that rebuilds it.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent

/**
 * Featured page data updates.
 */
class DataUIEventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: type name, then data, then delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // writeValue tags the value with its kind, and readValue in CREATOR uses that tag to
        // rebuild it; a null is written too and comes back as null.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = DataUIEventMessage::class.java.canonicalName ?: ""

        /**
         * Called as DataUIEventMessage(type); data stays null.
         */
        operator fun invoke(messageType: UIEventMessageType): DataUIEventMessage<Any> = DataUIEventMessage(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T): DataUIEventMessage<T> = DataUIEventMessage(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<DataUIEventMessage<*>> = object : Parcelable.Creator<DataUIEventMessage<*>> {
            // valueOf throws IllegalArgumentException if the stored name is not a current
            // UIEventMessageType entry.
            override fun createFromParcel(parcel: Parcel): DataUIEventMessage<*> = DataUIEventMessage<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(DataUIEventMessage::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<DataUIEventMessage<*>?> = arrayOfNulls(size)
        }
    }
}
