/*
 * Parcelable UI event that pairs a message type with optional data and forwards UIEvent calls to a
 * UIEventMessageImpl. Its constructor is public, unlike most events here, so a caller may supply
 * its own delegate. Otherwise a default delegate is built from the type and data, and init passes
 * the event to the delegate's createMessage in either case.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Reports a failed request to the orchestrator, with its data bundle.
 */
class OrchestratorUIEvent2<T>(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = OrchestratorUIEvent2::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): OrchestratorUIEvent2<Any> = OrchestratorUIEvent2(messageType)

        /**
         * T follows the data argument, and the delegate defaults to one built from the same type
         * and data.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                OrchestratorUIEvent2(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<OrchestratorUIEvent2<*>> = ParcelCreator()
    }

    /**
     * Also runs when CREATOR rebuilds the event, using the delegate read from the parcel.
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

    class ParcelCreator : Parcelable.Creator<OrchestratorUIEvent2<*>> {

        /**
         * Reads the three values in write order. The result is always typed Any, and a missing
         * name or delegate throws at the !! operators.
         */
        override fun createFromParcel(parcel: Parcel) =
                OrchestratorUIEvent2<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(OrchestratorUIEvent2::class.java.classLoader),
                        parcel.readParcelable(OrchestratorUIEvent2::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<OrchestratorUIEvent2<*>>(size)
    }
}
