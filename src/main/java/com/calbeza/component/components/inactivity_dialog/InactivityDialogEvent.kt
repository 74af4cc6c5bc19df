/*
 * Builds the close or reset event that the inactivity dialog consumes, carrying the logout time as
 * a String. Like InactivityDialog, the event takes effect on construction.
 */
package com.calbeza.component.components.inactivity_dialog

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Tells the open inactivity dialog to close, or to reset with a new logout time.
 */
class InactivityDialogEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val expiryTime: String,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(messageType, expiryTime)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmOverloads
        operator fun invoke(messageType: UIEventMessageType, expiryTime: String = ""): InactivityDialogEvent<Any> =
            InactivityDialogEvent(messageType, expiryTime)
    }
}
