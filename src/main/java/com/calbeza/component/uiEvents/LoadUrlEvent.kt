/*
 * Builds and posts an event for the members web view, holding a message type and an optional
 * payload, with all UIEvent behaviour delegated to a UIEventMessageImpl. Construction through
 * invoke posts at once. A parcelled copy is rebuilt by CREATOR from the type name, the payload and
 * the delegate, without posting.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent

/**
 * Asks the members web view to load the URL held as data.
 */
class LoadUrlEvent<T> private constructor(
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

    /**
     * A URL passed as any type other than String, such as a Uri, yields null here, although the
     * event was still posted.
     */
    fun getUrl(): String? = data as? String

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = LoadUrlEvent::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): LoadUrlEvent<Any> = LoadUrlEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T): LoadUrlEvent<T> = LoadUrlEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<LoadUrlEvent<*>> = object : Parcelable.Creator<LoadUrlEvent<*>> {
            // The !! checks turn a missing type name or delegate into a NullPointerException
            // instead of an event with no delegate.
            override fun createFromParcel(parcel: Parcel): LoadUrlEvent<*> = LoadUrlEvent<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(LoadUrlEvent::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<LoadUrlEvent<*>?> = arrayOfNulls(size)
        }
    }
}
