/*
 * Represents one UIEvent made of a UIEventMessageType and an optional payload, with every UIEvent
 * member answered by a private UIEventMessageImpl created from the same two values. Instances come
 * only from the companion invoke functions, or from CREATOR when read back from a Parcel.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent

/**
 * Feature list updates.
 */
class FeaturesUpdatedEvents<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        // Runs on every construction path, CREATOR included, and always passes this outer object.
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: type name, then data, then delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // The payload must be a type Parcel can write, or writing throws at runtime.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = FeaturesUpdatedEvents::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): FeaturesUpdatedEvents<Any> = FeaturesUpdatedEvents(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T): FeaturesUpdatedEvents<T> = FeaturesUpdatedEvents(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesUpdatedEvents<*>> = object : Parcelable.Creator<FeaturesUpdatedEvents<*>> {
            // The data is read with this class's class loader, which must be able to load the
            // payload's class when the payload is a Parcelable.
            override fun createFromParcel(parcel: Parcel): FeaturesUpdatedEvents<*> = FeaturesUpdatedEvents<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(FeaturesUpdatedEvents::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<FeaturesUpdatedEvents<*>?> = arrayOfNulls(size)
        }
    }
}
