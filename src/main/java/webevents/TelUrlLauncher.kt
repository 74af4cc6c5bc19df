package webevents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A tel: link from a web page, for the dialer.
 */
class TelUrlLauncher private constructor(
    val telephoneNumber: String,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(UIEventMessageType.WEBVIEW_SEND_TELEPHONE_INTENT, telephoneNumber)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(telephoneNumber: String): TelUrlLauncher = TelUrlLauncher(telephoneNumber)
    }
}
