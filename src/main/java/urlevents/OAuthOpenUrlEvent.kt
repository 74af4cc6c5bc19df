package urlevents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the activity to open an OAuth sign-in page (NAV_OAUTH_OPEN_URL); the OAuth provider opens the
 * URL for it.
 */
class OAuthOpenUrlEvent private constructor(
    val url: String,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(UIEventMessageType.NAV_OAUTH_OPEN_URL, url)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(url: String): OAuthOpenUrlEvent = OAuthOpenUrlEvent(url)
    }
}
