/*
 * Parcelable request for the activity to show a screen, named by message type and carrying
 * optional data. The event implements UIEvent by delegating to a UIEventMessageImpl over the same
 * type and data. It also hands itself to that delegate through createMessage when built. The
 * parcel holds three values in a fixed order that the creator reads back.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the activity to show a screen.
 */
class ScreenUIEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = ScreenUIEvent::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): ScreenUIEvent<Any> = ScreenUIEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                ScreenUIEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<ScreenUIEvent<*>> = ParcelCreator()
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
     * 0 marks that no file descriptors are written.
     */
    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<ScreenUIEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                ScreenUIEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(ScreenUIEvent::class.java.classLoader),
                        parcel.readParcelable(ScreenUIEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<ScreenUIEvent<*>>(size)
    }
}
