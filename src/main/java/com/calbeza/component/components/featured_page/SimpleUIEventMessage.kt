/*
 * Carries a UI event that has a type but, when built in code, no data. UIEvent behaviour is
 * delegated to a UIEventMessageImpl, and every construction passes the message to that delegate's
 * createMessage. Its Parcel form matches FeaturedPageUpdateMessage: the type name, the data, then
 * the delegate.
 */
package com.calbeza.component.components.featured_page

import android.os.Parcel
import android.os.Parcelable

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

// Wrapper to pass various types of data as a UI event
class SimpleUIEventMessage<out T : Any?> private constructor(val messageType: UIEventMessageType, val data: T? = null, private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)):
    UIEvent by delegate, Parcelable {

    companion object {
        /**
         * This factory takes only a type, so messages built here have null data.
         */
        operator fun invoke(messageType: UIEventMessageType)  = SimpleUIEventMessage<Any>(messageType)

        @JvmField val CREATOR: Parcelable.Creator<SimpleUIEventMessage<*>> = object : Parcelable.Creator<SimpleUIEventMessage<*>> {
            override fun createFromParcel(source: Parcel): SimpleUIEventMessage<*> {
                // The read order must match writeToParcel. An unknown type name makes valueOf
                // throw, and a null delegate makes the !! throw.
                return SimpleUIEventMessage<Any>(UIEventMessageType.valueOf(source.readString()!!), source.readValue(SimpleUIEventMessage::class.java.classLoader), source.readParcelable(SimpleUIEventMessage::class.java.classLoader)!!)
            }


            override fun newArray(size: Int): Array<SimpleUIEventMessage<*>?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * createMessage also runs for messages rebuilt from a Parcel, since they go through the same
     * constructor.
     */
    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageType.name)
        dest.writeValue(data)
        dest.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0


}
