package componentevents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A component's data changed (games, prize drops): posted on the event bus when it is made.
 */
class ComponentEventMessage<out T : Any?> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        operator fun invoke(messageType: UIEventMessageType) = ComponentEventMessage<Any>(messageType)

        @JvmField
        val CREATOR: Parcelable.Creator<ComponentEventMessage<*>> = object : Parcelable.Creator<ComponentEventMessage<*>> {
            override fun createFromParcel(source: Parcel): ComponentEventMessage<*> = ComponentEventMessage<Any>(
                UIEventMessageType.valueOf(source.readString()!!),
                source.readValue(ComponentEventMessage::class.java.classLoader),
                source.readParcelable(ComponentEventMessage::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ComponentEventMessage<*>?> = arrayOfNulls(size)
        }
    }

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
