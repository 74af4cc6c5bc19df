/*
 * Builds a Parcelable UI event whose UIEvent members come from a UIEventMessageImpl delegate
 * created with isTagged = true. Unlike the other events it adds no payload accessor, and restored
 * instances take their delegate from the parcel instead of building a new tagged one.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

class TaggedEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data, isTagged = true)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = TaggedEvent::class.java.canonicalName ?: ""
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null) =
                TaggedEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<TaggedEvent<*>> = ParcelCreator()
    }

    /**
     * Also runs after createFromParcel, so the restored delegate gets createMessage with the new
     * wrapper.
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

    class ParcelCreator : Parcelable.Creator<TaggedEvent<*>> {

        /**
         * valueOf throws IllegalArgumentException for an unknown name, and each !! throws if the
         * string or the delegate was null in the parcel.
         */
        override fun createFromParcel(parcel: Parcel) =
                TaggedEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(TaggedEvent::class.java.classLoader),
                        parcel.readParcelable(TaggedEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<TaggedEvent<*>>(size)
    }
}
