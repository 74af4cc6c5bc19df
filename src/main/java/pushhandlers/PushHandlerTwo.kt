package pushhandlers

import app.uievent.UiEventMessage
import com.calbeza.component.components.websocket.push_message.PushMessageHandler
import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A subsequent bonus is on offer: the offers dialog fetches it.
 */
class PushHandlerTwo : PushMessageHandler {
    override val type = GamingPushMessageType.SubsequentBonus

    override fun handle(message: String) {
        UiEventMessage(UIEventMessageType.SUBSEQUENT_BONUS_PUSH_MESSAGE_RECEIVED)
    }
}
