package authevents

import android.os.Bundle
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData

/**
 * A login dialog's report to its presenter: an action (with the typed credentials), a dismissal
 * (with the callback it was given) or an alert result.
 */
class LoginDialogEvent private constructor(
    val messageType: UIEventMessageType,
    val statusOrdinal: Int,
    val callback: AuthUiEventData? = null,
    val username: String? = null,
    val password: String? = null,
    val keepMeLoggedIn: Boolean = false,
    private val delegate: UIEventMessageImpl<Int> = UIEventMessageImpl(messageType, statusOrdinal)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    val hasCallback: Boolean
        get() = callback != null

    /**
     * The status ordinal; alert results carry it under this name.
     */
    val status: Int
        get() = statusOrdinal

    companion object {
        private const val MESSAGE_TYPE_KEY = "MESSAGE_TYPE_KEY"
        private const val MESSAGE_STATUS_KEY = "MESSAGE_STATUS_KEY"

        @JvmOverloads
        operator fun invoke(
            messageType: UIEventMessageType,
            status: EventStatus?,
            callback: AuthUiEventData? = null
        ): LoginDialogEvent = LoginDialogEvent(messageType, (status as? Enum<*>)?.ordinal ?: -1, callback)

        operator fun invoke(
            messageType: UIEventMessageType,
            status: EventStatus?,
            username: String?,
            password: String?,
            keepMeLoggedIn: Boolean
        ): LoginDialogEvent =
            LoginDialogEvent(messageType, (status as? Enum<*>)?.ordinal ?: -1, null, username, password, keepMeLoggedIn)

        /**
         * Posts the result an alert was created with: its message type and status ordinal.
         */
        operator fun invoke(paramBundle: Bundle?): LoginDialogEvent? {
            if (paramBundle == null) return null
            val type = UIEventMessageType.getUIMessageType(paramBundle.getInt(MESSAGE_TYPE_KEY))
            return LoginDialogEvent(type, paramBundle.getInt(MESSAGE_STATUS_KEY))
        }
    }
}
