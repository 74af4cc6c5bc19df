package com.calbeza.component.components.topics

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A message for UI event handling that wraps a command and its type, used to represent
 * UI updates for topics in the application.
 *
 * @param T The type of the command being wrapped.
 * @property messageType The type of UI event message.
 * @property command The command associated with this message.
 */
class UIEventMessage<T> private constructor(
    val messageType: UIEventMessageType = UIEventMessageType.TOPIC_UPDATE,
    val command: T,
    private val uiMessageImplementation: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, command),
) : UIEvent by uiMessageImplementation, Parcelable {

    /**
     * Runs on restore from a Parcel as well, with the read-back implementation.
     */
    init { uiMessageImplementation.createMessage(this) }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: type name, command, then implementation.
     */
    override fun writeToParcel(dst: Parcel, flags: Int) = with(dst)
    {
        // Stored by enum name. A renamed or removed constant makes valueOf throw on read.
        writeString(messageType.name)
        // writeValue throws for types Parcel cannot write.
        writeValue(command)
        writeParcelable(uiMessageImplementation, flags)
    }

    companion object {

        operator fun <T> invoke(command: T) : UIEventMessage<T> {
            return UIEventMessage(command = command)
        }

        @Suppress("UNUSED")
        @JvmField val CREATOR: Parcelable.Creator<UIEventMessage<*>> = object:Parcelable.Creator<UIEventMessage<*>> {

            override fun createFromParcel(src: Parcel) : UIEventMessage<*> {
                // The generic type is not stored, so the message comes back as
                // UIEventMessage<Any>.
                return UIEventMessage<Any>(
                    messageType = UIEventMessageType.valueOf(src.readString()!!),
                    command = src.readValue(UIEventMessage::class.java.classLoader),
                    uiMessageImplementation = src.readParcelable(UIEventMessage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UIEventMessage<*>>(size)
        }
    }
}
