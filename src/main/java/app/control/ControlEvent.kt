package app.control

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Control messages of the app's flow: connectivity retries and network request failures, with the
 * request's bundle. Building one posts it.
 */
class ControlEvent private constructor(
    val messageType: UIEventMessageType,
    val data: Bundle? = null,
    private val delegate: UIEventMessageImpl<Bundle> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: type name, then data, then delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeBundle(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        operator fun invoke(messageType: UIEventMessageType, data: Bundle? = null): ControlEvent =
            ControlEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<ControlEvent> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ControlEvent> {
        override fun createFromParcel(parcel: Parcel): ControlEvent =
            ControlEvent(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readBundle(ControlEvent::class.java.classLoader),
                parcel.readParcelable(ControlEvent::class.java.classLoader)!!
            )

        override fun newArray(size: Int) = arrayOfNulls<ControlEvent>(size)
    }
}
