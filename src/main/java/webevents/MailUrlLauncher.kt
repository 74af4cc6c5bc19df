package webevents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A mailto: link from a web page, for the mail app.
 */
class MailUrlLauncher private constructor(
    val url: String,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(UIEventMessageType.WEBVIEW_SEND_EMAIL_INTENT, url)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(url: String): MailUrlLauncher = MailUrlLauncher(url)
    }
}
