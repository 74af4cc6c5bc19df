package authevents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import uievents.ConfirmationCallback

/**
 * Event of the authentication flows (methods, alternative login, passcode and fingerprint). It is
 * posted when built through invoke.
 */
class AuthUIEvent<T>(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    /**
     * The failure code of a *_LOGIN_DID_FAIL event; 0 when the payload is not a code.
     */
    val errorCode: Int
        get() = data as? Int ?: 0

    /**
     * The switch position of a *_ENABLE event.
     */
    val shouldEnableAlternativeLogin: Boolean
        get() = data as? Boolean ?: false

    /**
     * The callback of a dismiss request.
     */
    val callback: ConfirmationCallback?
        get() = data as? ConfirmationCallback

    companion object {
        @JvmOverloads
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): AuthUIEvent<T> =
            AuthUIEvent(messageType, data)
    }
}
