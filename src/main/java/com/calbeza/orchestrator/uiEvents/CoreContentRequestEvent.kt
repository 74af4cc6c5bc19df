/*
 * Parcelable UI event that pairs a message type with optional data and forwards UIEvent calls to a
 * UIEventMessageImpl. The private constructor leaves the companion invoke operators and CREATOR as
 * the only ways to build one. coreContent gives typed access to the data. Parcel layout is name,
 * data, delegate, and both writeToParcel and createFromParcel must keep that order.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.CoreContentFeed

/**
 * Carries the core content feed when it has been downloaded. The event cache keeps it in memory,
 * so a screen that registers later gets it, and it is not asked again while it is fresh.
 */
class CoreContentRequestEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data).apply { isTransient = true }): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = CoreContentRequestEvent::class.java.canonicalName ?: ""
        /**
         * Without data, coreContent on the result is null.
         */
        operator fun invoke(messageType: UIEventMessageType): CoreContentRequestEvent<Any> = CoreContentRequestEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                CoreContentRequestEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<CoreContentRequestEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    // The safe cast gives null both when data is null and when it holds something other than a
    // CoreContentFeed, so callers cannot tell those cases apart here.
    val coreContent: CoreContentFeed?
        get() = data as? CoreContentFeed

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // Parcel.writeValue throws if it cannot marshal the data, so parceling only works when the
        // feed object is of a type Parcel can write.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<CoreContentRequestEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                CoreContentRequestEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(CoreContentRequestEvent::class.java.classLoader),
                        parcel.readParcelable(CoreContentRequestEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<CoreContentRequestEvent<*>>(size)
    }
}
