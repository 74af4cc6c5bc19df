/*
 * Packs a message type and optional data into a UI event that can be written to a Parcel, with
 * UIEvent members supplied by a UIEventMessageImpl delegate. The constructor is private, so events
 * come from the companion invoke operators or from CREATOR. Both paths go through init. The
 * default delegate is created with isTransient set.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries the list of features the server has enabled. The event cache keeps it in memory, so a
 * screen that registers later gets it, and it is not asked again while it is fresh.
 */
class FeaturesEnabledEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data).apply { isTransient = true }): UIEvent by delegate, Parcelable {

    companion object {
        /**
         * Falls back to an empty string when canonicalName returns null.
         */
        val TAG: String = FeaturesEnabledEvent::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): FeaturesEnabledEvent<Any> = FeaturesEnabledEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                FeaturesEnabledEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesEnabledEvent<*>> = ParcelCreator()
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

    class ParcelCreator : Parcelable.Creator<FeaturesEnabledEvent<*>> {

        /**
         * Reads the same three values writeToParcel wrote, in the same order. The generic type is
         * lost, so the result is always typed Any. A null type name or a null delegate fails at
         * the !! operators.
         */
        override fun createFromParcel(parcel: Parcel) =
                FeaturesEnabledEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(FeaturesEnabledEvent::class.java.classLoader),
                        parcel.readParcelable(FeaturesEnabledEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<FeaturesEnabledEvent<*>>(size)
    }
}
