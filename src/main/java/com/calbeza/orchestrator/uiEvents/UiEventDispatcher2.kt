/*
 * Parcelable event carrying the result of a user data feed, such as balances, as a message type
 * with optional data. Interface calls are forwarded to a UIEventMessageImpl over the same type and
 * data. The event hands itself to that delegate's createMessage when made. Writing and reading go
 * through the same three values in the same order.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries the result of a user data feed, such as the balances.
 */
class UiEventDispatcher2<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = UiEventDispatcher2::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): UiEventDispatcher2<Any> = UiEventDispatcher2(messageType)

        /**
         * Keeps the data's type as T; after parcelling, it comes back as Any.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                UiEventDispatcher2(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<UiEventDispatcher2<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<UiEventDispatcher2<*>> {

        override fun createFromParcel(parcel: Parcel) =
                UiEventDispatcher2<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(UiEventDispatcher2::class.java.classLoader),
                        parcel.readParcelable(UiEventDispatcher2::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<UiEventDispatcher2<*>>(size)
    }
}
