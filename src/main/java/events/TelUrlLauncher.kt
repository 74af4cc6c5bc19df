package events

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the web view screen to dial the number of a tel: URL.
 */
class TelUrlLauncher private constructor(
    private val delegate: UIEventMessageImpl<String>,
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    /**
     * The URL without its "tel:" prefix.
     */
    val telephoneNumber: String
        get() = (dataObject as String).removePrefix(TEL_PREFIX)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = TelUrlLauncher::class.java.canonicalName ?: ""

        private const val TEL_PREFIX = "tel:"

        operator fun invoke(url: String): TelUrlLauncher =
            TelUrlLauncher(UIEventMessageImpl(UIEventMessageType.WEBVIEW_SEND_TELEPHONE_INTENT, url))

        @JvmField
        val CREATOR: Parcelable.Creator<TelUrlLauncher> = object : Parcelable.Creator<TelUrlLauncher> {
            override fun createFromParcel(parcel: Parcel): TelUrlLauncher =
                TelUrlLauncher(parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<TelUrlLauncher?> = arrayOfNulls(size)
        }
    }
}
