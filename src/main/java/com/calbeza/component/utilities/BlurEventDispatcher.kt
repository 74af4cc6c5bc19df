/*
 * Posts a request for blurred views to redraw, as an event with a message type and a payload, with
 * the UIEvent contract handed to a UIEventMessageImpl delegate. Building the event through invoke
 * posts it at once. writeToParcel and CREATOR carry the type name, the payload and the delegate in
 * matching order, and the read-back copy is not posted again.
 */
package com.calbeza.component.utilities

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks blurred views to redraw their blur.
 */
class BlurEventDispatcher<T> private constructor(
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

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = BlurEventDispatcher::class.java.canonicalName ?: ""

        /**
         * Only this no-data factory exists, so events built here always have a null payload and
         * the type Any.
         */
        operator fun invoke(message: UIEventMessageType): BlurEventDispatcher<Any> = BlurEventDispatcher(message)


        @JvmField
        val CREATOR: Parcelable.Creator<BlurEventDispatcher<*>> = object : Parcelable.Creator<BlurEventDispatcher<*>> {
            override fun createFromParcel(parcel: Parcel): BlurEventDispatcher<*> = BlurEventDispatcher<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(BlurEventDispatcher::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<BlurEventDispatcher<*>?> = arrayOfNulls(size)
        }
    }
}
