/*
 * A UI event with no data: invoke builds one of the given type with a null-data
 * UIEventMessageImpl, and init hands it to createMessage so it is posted as soon as it exists.
 */
package gamesession

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The slots session balance changed. The session header listens for it.
 */
class ParameterizedEvent<T> private constructor(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): ParameterizedEvent<Any> = ParameterizedEvent(messageType)
    }
}
