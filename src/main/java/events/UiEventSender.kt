package events

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Web view screen events without data, such as a connectivity error.
 */
class UiEventSender private constructor(
    private val delegate: UIEventMessageImpl<String>,
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = UiEventSender::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): UiEventSender = UiEventSender(UIEventMessageImpl(messageType))

        @JvmField
        val CREATOR: Parcelable.Creator<UiEventSender> = object : Parcelable.Creator<UiEventSender> {
            override fun createFromParcel(parcel: Parcel): UiEventSender =
                UiEventSender(parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<UiEventSender?> = arrayOfNulls(size)
        }
    }
}
