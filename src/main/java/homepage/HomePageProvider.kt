/*
 * Registers on the event bus when built and queues core-content and simple UI events;
 * handleIncomingEvents drains the queue, posting a HOME_PAGE_UPDATE EventMessage for
 * CORE_CONTENT_UPDATED or GAMES_HOME_PAGE_UPDATED, then passes every event to the base handler.
 */
package homepage

import com.calbeza.component.uiEvents.CoreContentEvents
import com.calbeza.component.uiEvents.SimpleUIEventMessage
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import app.eventbus.EventSubscriber

/**
 * Tells the home page and its bars that the content they are built from has changed.
 */
class HomePageProvider : BaseProvider() {

    init {
        register()
    }

    @EventSubscriber
    fun onEventMessage(event: CoreContentEvents<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: SimpleUIEventMessage<*>) {
        addToUIEventQueue(event)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()
            when (uiEvent.uiEventType) {
                UIEventMessageType.CORE_CONTENT_UPDATED,
                UIEventMessageType.GAMES_HOME_PAGE_UPDATED -> EventMessage<Any>(UIEventMessageType.HOME_PAGE_UPDATE)
                else -> {}
            }
            // Runs for every event, matched or not, after any HOME_PAGE_UPDATE has been built.
            super.handleIncomingEvents(uiEvent)
        }
    }

    override fun isShutdownRequired(): Boolean = true
}
