/*
 * Wraps a UI event message type and optional Bundle arguments as a UIEvent that can also be passed
 * around as a Parcelable. Every UIEvent call is delegated to a UIEventMessageImpl. Writing to a
 * Parcel stores the type name, then the args, then the delegate, and MessageCreator reads them
 * back in that same order to rebuild the message.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import java.util.concurrent.atomic.AtomicLong

class SessionHeaderMessage private constructor(
    val messageType: UIEventMessageType,
    val args: Bundle? = null,
    private val delegate: UIEventMessageImpl<Bundle> = UIEventMessageImpl(
        messageType,
        args
    )
) : UIEvent by delegate, Parcelable {

    /**
     * This runs for new and unparcelled messages alike, so a delegate read from a Parcel is also
     * handed the new wrapper.
     */
    init {
        delegate.createMessage(this)
    }

    companion object {
        /**
         * This is the public way to build a message, since the constructor is private. It always
         * creates a fresh delegate with no args.
         */
        operator fun invoke(messageType: UIEventMessageType): SessionHeaderMessage {
            return SessionHeaderMessage(messageType)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SessionHeaderMessage> = MessageCreator()
    }

    class MessageCreator : Parcelable.Creator<SessionHeaderMessage> {
        override fun createFromParcel(parcel: Parcel): SessionHeaderMessage {
            // The reads must match the order in writeToParcel. An unrecognised type name makes
            // valueOf throw.
            return SessionHeaderMessage(
                messageType = parcel.readString().let(UIEventMessageType::valueOf),
                args = parcel.readBundle(SessionHeaderMessage::class.java.classLoader),
                delegate = parcel.readParcelable(SessionHeaderMessage::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SessionHeaderMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeBundle(this.args)
        out.writeParcelable(this.delegate, flags)
    }

}
