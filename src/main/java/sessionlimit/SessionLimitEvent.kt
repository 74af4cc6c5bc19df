package sessionlimit

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The answer of the user-limits request, for the session-limit step of a game launch.
 */
class SessionLimitEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T?,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        operator fun <T> invoke(messageType: UIEventMessageType, data: T?): SessionLimitEvent<T> =
            SessionLimitEvent(messageType, data)
    }
}
