package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent

/**
 * Asks providers to request data again. The data names one event type; without it the request is for all.
 */
class FilterableUIEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    /**
     * True when the request names no type or names this one.
     */
    fun isForEventType(type: UIEventMessageType): Boolean = data == null || data == type.toString()

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: type name, then data, then delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = FilterableUIEvent::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): FilterableUIEvent<Any> = FilterableUIEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T): FilterableUIEvent<T> = FilterableUIEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<FilterableUIEvent<*>> = object : Parcelable.Creator<FilterableUIEvent<*>> {
            override fun createFromParcel(parcel: Parcel): FilterableUIEvent<*> = FilterableUIEvent<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(FilterableUIEvent::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<FilterableUIEvent<*>?> = arrayOfNulls(size)
        }
    }
}
