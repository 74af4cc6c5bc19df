/*
 * Wraps a message type and an optional payload of any type in a UIEvent whose members come from a
 * UIEventMessageImpl delegate. Because the constructor is private, every instance comes from
 * invoke, and each one is handed to its delegate's createMessage from init.
 */
package com.calbeza.component.components.members_menu

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A members menu event with any payload, posted from outside the menu.
 */
class GenericEventMessage2<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        /**
         * Callers cannot reach the constructor, so this factory is the only way to build the
         * event.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): GenericEventMessage2<T> =
            GenericEventMessage2(messageType, data)
    }
}
