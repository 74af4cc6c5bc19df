/*
 * Wraps a UIEventMessageImpl<Bundle> so that a UI event can travel as a Parcelable. The UIEvent
 * interface is delegated to the wrapped object. The wrapper writes the message type name and then
 * the delegate, and CREATOR reads them back in that same order. The constructor is private, so
 * instances come only from invoke or CREATOR.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

class ParcelableUIEventMessage private constructor(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<Bundle> = UIEventMessageImpl(messageType)
) : UIEvent by delegate, Parcelable {

    init {
        // This runs on every construction, including recreation from a parcel, and hands the
        // wrapper itself to its delegate.
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // The delegate must itself be Parcelable, and it has to be written after the type name to
        // match the read order in createFromParcel.
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableUIEventMessage> = object : Parcelable.Creator<ParcelableUIEventMessage> {
            override fun createFromParcel(parcel: Parcel): ParcelableUIEventMessage {
                // valueOf throws if the stored name matches no enum constant, and each !! throws
                // when its read returns null.
                return ParcelableUIEventMessage(
                    UIEventMessageType.valueOf(parcel.readString()!!),
                    parcel.readParcelable(ParcelableUIEventMessage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ParcelableUIEventMessage?> {
                return arrayOfNulls(size)
            }
        }

        operator fun invoke(messageType: UIEventMessageType): ParcelableUIEventMessage {
            return ParcelableUIEventMessage(messageType)
        }
    }
}
