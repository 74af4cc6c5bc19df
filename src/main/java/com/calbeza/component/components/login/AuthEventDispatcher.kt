/*
 * Carries an EventStatus and an optional ConfirmationCallback from a login provider to its dialog.
 * The status becomes the delegate's data, and the callback is available to the receiver.
 */
package com.calbeza.component.components.login

import authevents.EventStatus
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import uievents.ConfirmationCallback

/**
 * A request from an alternative-login provider to its dialog (update or dismiss), with the
 * callback to confirm through.
 */
class AuthEventDispatcher private constructor(
    val messageType: UIEventMessageType,
    val status: EventStatus?,
    val callback: ConfirmationCallback?,
    private val delegate: UIEventMessageImpl<EventStatus> = UIEventMessageImpl(messageType, status)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    /**
     * This is -1 when status is null or not an enum; FingerprintStatus.NOT_RECOGNISED gives 1.
     */
    val statusOrdinal: Int
        get() = (status as? Enum<*>)?.ordinal ?: -1

    companion object {
        /**
         * The callback defaults to null, for updates that need no confirmation.
         */
        @JvmOverloads
        operator fun invoke(
            messageType: UIEventMessageType,
            status: EventStatus?,
            callback: ConfirmationCallback? = null
        ): AuthEventDispatcher = AuthEventDispatcher(messageType, status, callback)
    }
}
