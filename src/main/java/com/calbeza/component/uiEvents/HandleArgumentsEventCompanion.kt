/*
 * Wraps a state taken from screen arguments as a posted event: a message type, an optional
 * payload, and a UIEventMessageImpl delegate that answers every UIEvent call. Creating one through
 * invoke posts it from init. writeToParcel and CREATOR move the type name, the payload and the
 * delegate in the same order, and the delegate read back is marked restored, so it is not posted
 * again.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent

/**
 * A state taken from the arguments of a screen.
 */
class HandleArgumentsEventCompanion<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        // Runs after the constructor properties are assigned, so subscribers that receive this
        // object during posting already see messageType and data.
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = HandleArgumentsEventCompanion::class.java.canonicalName ?: ""

        /**
         * Without data, the event is typed Any and its payload stays null; each call still builds
         * and posts a new event with the next id from the delegate's counter.
         */
        operator fun invoke(messageType: UIEventMessageType): HandleArgumentsEventCompanion<Any> = HandleArgumentsEventCompanion(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T): HandleArgumentsEventCompanion<T> = HandleArgumentsEventCompanion(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<HandleArgumentsEventCompanion<*>> = object : Parcelable.Creator<HandleArgumentsEventCompanion<*>> {
            override fun createFromParcel(parcel: Parcel): HandleArgumentsEventCompanion<*> = HandleArgumentsEventCompanion<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(HandleArgumentsEventCompanion::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<HandleArgumentsEventCompanion<*>?> = arrayOfNulls(size)
        }
    }
}
