/*
 * Turns a message type and optional data into a parcelable UI event whose UIEvent members come
 * from a UIEventMessageImpl. The private constructor leaves the companion invoke operators and
 * CREATOR as the only ways to build one, and both paths run init. successfulPipeline reads the
 * data as the result: for example, Boolean true gives true, while null, false or the string "true"
 * give false.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Reports a pipeline starting or completing; the data is whether it succeeded.
 */
class PipelineStatusEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = PipelineStatusEvent::class.java.canonicalName ?: ""
        /**
         * With no data argument, successfulPipeline on the result is always false.
         */
        operator fun invoke(messageType: UIEventMessageType): PipelineStatusEvent<Any> = PipelineStatusEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                PipelineStatusEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<PipelineStatusEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    /**
     * True only when the data is the boolean true.
     */
    fun successfulPipeline(): Boolean = data == true

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // A Boolean survives writeValue and readValue, so successfulPipeline gives the same answer
        // after a parcel round trip.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<PipelineStatusEvent<*>> {

        /**
         * The type name, data and delegate are read in the order they were written. A null name or
         * delegate throws at the !! operators.
         */
        override fun createFromParcel(parcel: Parcel) =
                PipelineStatusEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(PipelineStatusEvent::class.java.classLoader),
                        parcel.readParcelable(PipelineStatusEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<PipelineStatusEvent<*>>(size)
    }
}
