package app.control

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Reports a failed request (or a retry) to the screens that listen, with its data bundle.
 */
class ControlEvent(val messageType: UIEventMessageType, val data: Bundle? = null,
                   private val delegate: UIEventMessageImpl<Bundle> = UIEventMessageImpl(messageType,
                       data)): UIEvent by delegate, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ControlEvent> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeBundle(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<ControlEvent> {

        override fun createFromParcel(parcel: Parcel) =
                ControlEvent(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readBundle(ControlEvent::class.java.classLoader),
                        parcel.readParcelable(ControlEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<ControlEvent>(size)
    }
}
