/*
 * Wraps a message type and optional data in a UI event that forwards its UIEvent members to a
 * UIEventMessageImpl and can be sent through a Parcel. The constructor is private, so callers use
 * the companion invoke operators. init hands every new instance, restored ones included, to the
 * delegate's createMessage.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the activity to act on an orchestrator change, such as showing the main screen.
 */
class OrchestratorUIEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = OrchestratorUIEvent::class.java.canonicalName ?: ""
        /**
         * Without data, the event is typed Any and has null data.
         */
        operator fun invoke(messageType: UIEventMessageType): OrchestratorUIEvent<Any> = OrchestratorUIEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                OrchestratorUIEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<OrchestratorUIEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // data is written untyped with writeValue, which throws for a value Parcel cannot marshal.
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<OrchestratorUIEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                OrchestratorUIEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(OrchestratorUIEvent::class.java.classLoader),
                        parcel.readParcelable(OrchestratorUIEvent::class.java.classLoader)!!
                )

        /**
         * Creates an array of the given size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<OrchestratorUIEvent<*>>(size)
    }
}
