package componentevents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Tells the screens that a shared component's data changed (for example the games list).
 */
class ComponentEventMessage<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                               private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                   data)): UIEvent by delegate, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentEventMessage<*>> = ParcelCreator()

        operator fun invoke(messageType: UIEventMessageType): ComponentEventMessage<Any> = ComponentEventMessage(messageType, null)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?): ComponentEventMessage<T> = ComponentEventMessage(messageType, data)
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<ComponentEventMessage<*>> {

        override fun createFromParcel(parcel: Parcel) =
                ComponentEventMessage<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(ComponentEventMessage::class.java.classLoader),
                        parcel.readParcelable(ComponentEventMessage::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<ComponentEventMessage<*>>(size)
    }
}
