package webevents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A web view state change with no data, such as a lost connection.
 */
class UiEventSender private constructor(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<Any> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): UiEventSender = UiEventSender(messageType)
    }
}
