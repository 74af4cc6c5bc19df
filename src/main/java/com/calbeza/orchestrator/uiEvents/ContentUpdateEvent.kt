/*
 * Builds a parcelable UI event from a type and optional data, with UIEvent calls forwarded to a
 * UIEventMessageImpl. Unlike most events in this package, its constructor is public, so a caller
 * may pass in its own delegate. In that case the default delegate, the only one that gets
 * isTransient set here, is never built. init hands each new event, whether built directly or
 * restored, to the delegate's createMessage.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries newly downloaded content, such as the localized strings. The event cache keeps it in
 * memory, so a screen that registers later gets it, and it is not asked again while it is fresh.
 */
class ContentUpdateEvent<T>(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data).apply { isTransient = true }): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = ContentUpdateEvent::class.java.canonicalName ?: ""
        /**
         * Leaves data null and types the event as Any; the default delegate still gets isTransient
         * set to true.
         */
        operator fun invoke(messageType: UIEventMessageType): ContentUpdateEvent<Any> = ContentUpdateEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                ContentUpdateEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<ContentUpdateEvent<*>> = ParcelCreator()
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

    class ParcelCreator : Parcelable.Creator<ContentUpdateEvent<*>> {

        /**
         * Throws a NullPointerException if the stored name is null, and valueOf throws an
         * IllegalArgumentException if the name matches no UIEventMessageType constant. The
         * restored delegate replaces the default one, so no new delegate is created or flagged
         * here.
         */
        override fun createFromParcel(parcel: Parcel) =
                ContentUpdateEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(ContentUpdateEvent::class.java.classLoader),
                        parcel.readParcelable(ContentUpdateEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<ContentUpdateEvent<*>>(size)
    }
}
