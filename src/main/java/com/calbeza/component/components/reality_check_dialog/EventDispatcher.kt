package com.calbeza.component.components.reality_check_dialog

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Reality-check events: the feed answers and the requests to restart, suppress or end the checks.
 */
class EventDispatcher<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T?,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?): EventDispatcher<T> =
            EventDispatcher(messageType, data)
    }
}
