/*
 * Turns a subsequent-bonus push into one UI event.
 */
package pushhandlers

import com.calbeza.component.components.websocket.push_message.PushMessageHandler
import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.uiEvents.UIEvent

/**
 * A subsequent bonus is on offer: the offers dialog fetches it.
 */
class PushHandlerTwo : PushMessageHandler {
    override val type = GamingPushMessageType.SubsequentBonus

    override fun handle(message: String) {
        // The message text is dropped; only the event type is sent.
        UIEvent.invoke(UIEventMessageType.SUBSEQUENT_BONUS_PUSH_MESSAGE_RECEIVED)
    }
}
