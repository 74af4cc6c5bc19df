/*
 * An event pairing a message type with an optional typed payload; UIEvent calls go to a
 * UIEventMessageImpl built from the same values, and the companion invoke is the public way to
 * build one.
 */
package com.calbeza.component.components.wagering

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The answer of the wagering summary request.
 */
class WageringEvents<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T?,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        // The event hands itself to the delegate's createMessage as soon as the delegate field
        // exists.
        delegate.createMessage(this)
    }

    companion object {
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?): WageringEvents<T> = WageringEvents(messageType, data)
    }
}
