/*
 * Wraps a message type and optional payload in a UIEvent whose interface calls are all forwarded
 * to a UIEventMessageImpl built from the same values.
 */
package com.calbeza.orchestrator.auth.uiEvents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Event for every open auth dialog, such as a change of dialog priority.
 */
class AuthDialogEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        // The message is created with this event, not the delegate, once both properties are set.
        delegate.createMessage(this)
    }

    companion object {
        /**
         * Gives Java callers a one-argument form with null data.
         */
        @JvmOverloads
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): AuthDialogEvent<T> =
            AuthDialogEvent(messageType, data)
    }
}
