/*
 * Wraps an arbitrary payload as a Parcelable UIEvent whose message type the caller picks. UIEvent
 * calls go to a UIEventMessageImpl delegate, which init hands this wrapper. CREATOR restores
 * instances by reading back what writeToParcel wrote.
 */
package com.calbeza.component.components.categories

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

class TypedUIEventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order (type name, data, delegate) is the order createFromParcel reads in.
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }


    companion object {
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): TypedUIEventMessage<T> {
            return TypedUIEventMessage(messageType, data)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TypedUIEventMessage<*>> {
            override fun createFromParcel(parcel: Parcel): TypedUIEventMessage<*> {
                return TypedUIEventMessage<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(TypedUIEventMessage::class.java.classLoader),
                    delegate = parcel.readParcelable(TypedUIEventMessage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<TypedUIEventMessage<*>?> {
                return arrayOfNulls(size)
            }
        }
    }

}
