/*
 * Holds a message type and optional data as a UI event, with UIEvent members supplied by a
 * UIEventMessageImpl delegate, and writes itself to a Parcel as type name, data and delegate. The
 * private constructor routes creation through the companion invoke operators or CREATOR, and both
 * paths pass the event to createMessage in init.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the activity to show or dismiss an orchestrator dialog.
 */
class OrchestratorDialogEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = OrchestratorDialogEvent::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): OrchestratorDialogEvent<Any> = OrchestratorDialogEvent(messageType)

        /**
         * The generic factory; the default delegate is built from the same type and data.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                OrchestratorDialogEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<OrchestratorDialogEvent<*>> = ParcelCreator()
    }

    init {
        // On a parcel restore, this runs with the delegate read from the parcel rather than a
        // freshly built one.
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<OrchestratorDialogEvent<*>> {

        /**
         * Reads the values back in the order writeToParcel wrote them. A null name or delegate
         * fails at the !! operators, and an unknown type name fails in valueOf.
         */
        override fun createFromParcel(parcel: Parcel) =
                OrchestratorDialogEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(OrchestratorDialogEvent::class.java.classLoader),
                        parcel.readParcelable(OrchestratorDialogEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<OrchestratorDialogEvent<*>>(size)
    }
}
