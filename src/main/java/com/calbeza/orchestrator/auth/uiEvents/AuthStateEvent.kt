package com.calbeza.orchestrator.auth.uiEvents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The app came to the foreground or went to the background, as the auth presentation layer saw it.
 */
class AuthStateEvent private constructor(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<Any> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        operator fun invoke(messageType: UIEventMessageType): AuthStateEvent = AuthStateEvent(messageType)
    }
}
