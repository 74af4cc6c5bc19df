/*
 * Listens on the event bus, queues each event it receives, and works through the queue in
 * handleIncomingEvents. A finished login request or game play triggers a request for reminder
 * details. A details response with showReminder set becomes a simple dialog, and the dialog's
 * callback sends the acknowledge request. Each event is passed to the base class after it is
 * handled.
 */
package com.calbeza.component.components.activity_reminders

import app.eventbus.EventSubscriber
import app.uievent.UiEventMessage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.interfaces.DialogCallback
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.GameplayStatusEvent
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the server for a due activity reminder after login and after each game, shows it, and
 * acknowledges it once the player has read it.
 */
class ActivityRemindersManagerImpl : BaseProvider(), ActivityRemindersManager {

    init {
        register()
    }

    /**
     * A getter rather than a stored value, so each use reads whatever AppDepComponent holds at
     * that moment.
     */
    private val contentProvider
        get() = AppDepComponent.getComponentDep().contentProviderInterface

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            when (event.uiEventType) {
                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED,
                UIEventMessageType.GAMEPLAY_IS_FINISHED -> contentProvider.requestActivityReminderDetails()
                // A response that is not ActivityReminderData, or whose showReminder is false,
                // shows nothing.
                UIEventMessageType.ACTIVITY_REMINDER_DETAILS_API ->
                    (event.dataObject as? ActivityReminderData)?.takeIf { it.showReminder }?.let { showReminder(it) }
                else -> {}
            }
            super.handleIncomingEvents(event)
        }
    }

    private fun showReminder(reminder: ActivityReminderData) {
        // The acknowledge request is sent from the dialog callback, not here, so showing a
        // reminder does not acknowledge it.
        val model = DialogModelProvider.create(TAG)
            .withMessage(reminder.message)
            .withButtonPositive(R.string.play_ok)
            .withEventType(UIEventMessageType.SHOW_SIMPLE_DIALOG)
            .withCallback(DialogCallback { contentProvider.requestActivityReminderAcknowledge() })
        ChildSupportDialogEvents.invoke(UIEventMessageType.SHOW_SIMPLE_DIALOG, model)
    }

    override fun isShutdownRequired(): Boolean = true

    /**
     * All three handlers only queue; the work happens when handleIncomingEvents takes events off
     * the queue.
     */
    @EventSubscriber
    fun onEventMessage(event: UIEventMessageWrapper<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: GameplayStatusEvent<*>) {
        addToUIEventQueue(event)
    }

    companion object {
        private val TAG: String = ActivityRemindersManagerImpl::class.java.canonicalName ?: ""
    }
}
