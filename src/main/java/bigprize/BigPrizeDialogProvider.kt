/*
 * Receives UI event messages from the bus, queues them, and in handleIncomingEvents turns each
 * big-prize push into a request to show the big-prize dialog, using the push payload as the dialog
 * message. Every dequeued event, big-prize or not, is then passed to the base handler.
 */
package bigprize

import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import app.uievent.UiEventMessage
import app.eventbus.EventSubscriber

/**
 * Shows the big-prize dialog when a big-prize push message arrives; its text is the message.
 */
class BigPrizeDialogProvider : BaseProvider() {

    init {
        // Registers on construction, so the provider receives events as soon as it exists.
        register()
    }

    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) {
        addToUIEventQueue(event)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            if (event.uiEventType == UIEventMessageType.BIG_PRIZE_PUSH_MESSAGE_RECEIVED) {
                ChildSupportDialogEvents(
                    UIEventMessageType.SHOW_BIG_PRIZE_DIALOG,
                    DialogModelProvider.create(TAG).withMessage(event.dataObject as? String ?: "")
                )
            }
            super.handleIncomingEvents(event)
        }
    }

    override fun isShutdownRequired(): Boolean = true

    companion object {
        val TAG: String = BigPrizeDialogProvider::class.java.canonicalName ?: ""
    }
}
