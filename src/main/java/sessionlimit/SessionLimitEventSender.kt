package sessionlimit

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Announces the session-limit step's state, such as its end.
 */
class SessionLimitEventSender(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<Any> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }
}
