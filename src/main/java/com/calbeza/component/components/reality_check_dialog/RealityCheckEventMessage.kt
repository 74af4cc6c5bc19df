package com.calbeza.component.components.reality_check_dialog

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Tells the open reality-check dialog to close, reset its buttons or show new win/loss figures.
 */
class RealityCheckEventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        operator fun invoke(messageType: UIEventMessageType): RealityCheckEventMessage<Any> =
            RealityCheckEventMessage(messageType)
    }
}
