package com.calbeza.orchestrator.auth.uiEvents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.auth.user.AuthUser
import autherror.AuthError2

/**
 * Event between the parts of the authentication library: notifications, logout, authenticate
 * requests and session results. The payload is an error, or the callback of an authenticate.
 */
class AuthNotificationsEventBus<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    val error: AuthError2?
        get() = data as? AuthError2

    /**
     * Receives the result of a session request started for an event.
     */
    fun interface Listener {
        fun onAuthEvent(user: AuthUser?, error: AuthError2?)
    }

    companion object {
        @JvmOverloads
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): AuthNotificationsEventBus<T> =
            AuthNotificationsEventBus(messageType, data)
    }
}
