/*
 * Parcelable event that brings the result of an orchestrator feed to the screens, as a message
 * type with optional data. UIEvent members are forwarded to a UIEventMessageImpl over the same
 * type and data. The new event passes itself to that delegate's createMessage. The constructor is
 * public, and the parcel layout is type name, data, delegate.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries the result of an orchestrator feed to the screens.
 */
class UIEventDispatcher<T>(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = UIEventDispatcher::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): UIEventDispatcher<Any> = UIEventDispatcher(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                UIEventDispatcher(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<UIEventDispatcher<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    /**
     * The parcel carries no field names, so any change to what is written here must be matched, in
     * the same order, in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<UIEventDispatcher<*>> {

        override fun createFromParcel(parcel: Parcel) =
                UIEventDispatcher<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(UIEventDispatcher::class.java.classLoader),
                        parcel.readParcelable(UIEventDispatcher::class.java.classLoader)!!
                )

        /**
         * Android calls this to make arrays of the class; the entries start null.
         */
        override fun newArray(size: Int) = arrayOfNulls<UIEventDispatcher<*>>(size)
    }
}
