package events

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the web view screen to open a mailto: URL in the mail app.
 */
class MailUrlLauncher private constructor(
    private val delegate: UIEventMessageImpl<String>,
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    val url: String
        get() = dataObject as String

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = MailUrlLauncher::class.java.canonicalName ?: ""

        operator fun invoke(url: String): MailUrlLauncher =
            MailUrlLauncher(UIEventMessageImpl(UIEventMessageType.WEBVIEW_SEND_EMAIL_INTENT, url))

        @JvmField
        val CREATOR: Parcelable.Creator<MailUrlLauncher> = object : Parcelable.Creator<MailUrlLauncher> {
            override fun createFromParcel(parcel: Parcel): MailUrlLauncher =
                MailUrlLauncher(parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<MailUrlLauncher?> = arrayOfNulls(size)
        }
    }
}
