/*
 * A data-free UI event of the given type: invoke makes it with a UIEventMessageImpl holding null,
 * and init calls createMessage on that delegate the moment it is built.
 */
package gamesession

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The slots session clock changed. The session header listens for it.
 */
class ParameterizedEventAlt<T> private constructor(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): ParameterizedEventAlt<Any> = ParameterizedEventAlt(messageType)
    }
}
