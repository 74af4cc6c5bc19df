/*
 * Parcelable event carrying the result of a gaming-services feed as a message type with optional
 * data. The constructor is private, so the companion's invoke forms build it. UIEvent members go
 * to a UIEventMessageImpl over the same type and data, which receives the event through
 * createMessage when built. The type name, data and delegate are parcelled in that order.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries the result of a gaming-services feed, such as country allowed.
 */
class UiEventDispatcher<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = UiEventDispatcher::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): UiEventDispatcher<Any> = UiEventDispatcher(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                UiEventDispatcher(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<UiEventDispatcher<*>> = ParcelCreator()
    }

    /**
     * Runs on every construction, whether from invoke or from ParcelCreator, so an unparcelled
     * event is also passed to createMessage.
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

    class ParcelCreator : Parcelable.Creator<UiEventDispatcher<*>> {

        override fun createFromParcel(parcel: Parcel) =
                UiEventDispatcher<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(UiEventDispatcher::class.java.classLoader),
                        parcel.readParcelable(UiEventDispatcher::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<UiEventDispatcher<*>>(size)
    }
}
