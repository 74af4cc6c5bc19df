package pushhandlers

import app.uievent.UiEventMessage
import com.calbeza.component.components.websocket.push_message.PushMessageHandler
import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A big prize was won: the message goes to the big prize dialog.
 */
class PushHandlerThree : PushMessageHandler {
    override val type = GamingPushMessageType.BigPrize

    override fun handle(message: String) {
        UiEventMessage(UIEventMessageType.BIG_PRIZE_PUSH_MESSAGE_RECEIVED, message)
    }
}
