/*
 * A general parcelable orchestrator event made from a message type and optional data. It shares
 * its simple name with the component UIEvent interface, so the class header writes the interface
 * out in full. Interface calls go to a UIEventMessageImpl over the same type and data. Each
 * instance passes itself to that delegate's createMessage.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * An orchestrator event built around a data bundle, such as a web socket answer.
 */
class UIEvent<T>(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): com.calbeza.component.interfaces.UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = UIEvent::class.java.canonicalName ?: ""
        /**
         * The constructor is public here too, so events can be built both through these helpers
         * and directly.
         */
        operator fun invoke(messageType: UIEventMessageType): UIEvent<Any> = UIEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                UIEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<UIEvent<*>> = ParcelCreator()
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

    class ParcelCreator : Parcelable.Creator<UIEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                UIEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(UIEvent::class.java.classLoader),
                        parcel.readParcelable(UIEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<UIEvent<*>>(size)
    }
}
