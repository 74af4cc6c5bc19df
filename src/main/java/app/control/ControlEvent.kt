package app.control

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A control message (a request failure, a connectivity retry) posted on the event bus when it is
 * made; the data is the bundle of the failed request, if any.
 */
class ControlEvent private constructor(
    val messageType: UIEventMessageType,
    val data: Any?,
    private val delegate: UIEventMessageImpl<Any?>
) : UIEvent by delegate, Parcelable {

    constructor(messageType: UIEventMessageType, data: Any? = null) :
            this(messageType, data, UIEventMessageImpl(messageType, data))

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageType.name)
        dest.writeValue(data)
        dest.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ControlEvent> = object : Parcelable.Creator<ControlEvent> {
            override fun createFromParcel(source: Parcel): ControlEvent = ControlEvent(
                UIEventMessageType.valueOf(source.readString()!!),
                source.readValue(ControlEvent::class.java.classLoader),
                source.readParcelable(ControlEvent::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ControlEvent?> = arrayOfNulls(size)
        }
    }
}
