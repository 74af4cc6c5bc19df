package app.webbridge.javascript

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A URL for the members pages: the current URL to open outside the app, or the URL part to watch
 * for together with the URL to return to.
 */
class CurrentUrlEvent private constructor(
    val messageType: UIEventMessageType,
    val currentUrl: String?,
    val containsUrl: String?,
    val returnedUrl: String?,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(messageType, currentUrl)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        operator fun invoke(messageType: UIEventMessageType, currentUrl: String? = null): CurrentUrlEvent =
            CurrentUrlEvent(messageType, currentUrl, null, null)

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType, containsUrl: String, returnedUrl: String): CurrentUrlEvent =
            CurrentUrlEvent(messageType, null, containsUrl, returnedUrl)
    }
}
