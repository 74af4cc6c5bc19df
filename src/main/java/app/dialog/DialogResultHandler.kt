package app.dialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import uievents.ConfirmationCallback

/**
 * Reports how the user closed a dialog to whoever asked for it. The parameter Bundle the dialog was
 * shown with names the event type under MESSAGE_TYPE_KEY and the asker's status under
 * MESSAGE_STATUS_KEY; confirmation is the decision dialog's answer.
 */
class DialogResultHandler private constructor(
    val status: Int,
    val confirmation: Boolean,
    private val delegate: UIEventMessageImpl<Bundle>,
) : UIEvent by delegate, Parcelable {

    /**
     * The asker's status; the same value as status.
     */
    val statusOrdinal: Int
        get() = status

    /**
     * No dialog here gives one back, so this is always null.
     */
    val callback: ConfirmationCallback?
        get() = null

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: status, confirmation, then delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeInt(if (confirmation) 1 else 0)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        const val MESSAGE_TYPE_KEY = "MESSAGE_TYPE_KEY"
        const val MESSAGE_STATUS_KEY = "MESSAGE_STATUS_KEY"

        operator fun invoke(params: Bundle, confirmation: Boolean = false): DialogResultHandler = DialogResultHandler(
            params.getInt(MESSAGE_STATUS_KEY), confirmation,
            UIEventMessageImpl(UIEventMessageType.getUIMessageType(params.getInt(MESSAGE_TYPE_KEY)), params))

        @JvmField
        val CREATOR: Parcelable.Creator<DialogResultHandler> = object : Parcelable.Creator<DialogResultHandler> {
            override fun createFromParcel(parcel: Parcel): DialogResultHandler = DialogResultHandler(
                parcel.readInt(), parcel.readInt() == 1,
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<DialogResultHandler?> = arrayOfNulls(size)
        }
    }
}
