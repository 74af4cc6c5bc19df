/*
 * Builds the generic dismiss event, which always has the AUTH_GENERIC_DIALOG_DISMISS type and
 * carries an optional callback beside the forwarded UIEvent.
 */
package com.calbeza.orchestrator.auth.uiEvents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks every auth presenter to dismiss its dialog; the callback runs when one confirms.
 */
class AuthGenericDismissEvent private constructor(
    val messageType: UIEventMessageType,
    val callback: AuthUiEventData?,
    private val delegate: UIEventMessageImpl<Any> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        /**
         * The callback stays on the event itself; the delegate is given null data.
         */
        operator fun invoke(callback: AuthUiEventData?): AuthGenericDismissEvent =
            AuthGenericDismissEvent(UIEventMessageType.AUTH_GENERIC_DIALOG_DISMISS, callback)
    }
}
