package com.calbeza.component.components.members_menu

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the members menu to close and show a game's info; the payload is the game token.
 */
class GameInfoEventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    val gameToken: String?
        get() = data as? String

    companion object {
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): GameInfoEventMessage<T> =
            GameInfoEventMessage(messageType, data)
    }
}
