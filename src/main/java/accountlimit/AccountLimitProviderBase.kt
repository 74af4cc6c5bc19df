/*
 * Bus events reach this class only through the three subscribers, which put them on the inherited
 * UI event queue; handleIncomingEvents later drains that queue on its own schedule. A
 * session-finished event from an authenticated player or a gameplay-finished event triggers a
 * poll, and the poll's answer is turned into dialogs. Subclasses supply the three send calls that
 * carry the poll, seen and complete requests. Every drained event is also passed on to the base
 * handler.
 */
package accountlimit

import accountlimits.AccountLimitsData
import accountlimits.AccountLimitsEvent
import android.os.Bundle
import android.os.Parcelable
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
 * Asks the poll after login and after each game, and shows the limit breaches it reports. Each
 * shown breach is marked seen, and marked complete once the player confirms it.
 */
abstract class AccountLimitProviderBase : BaseProvider() {

    init {
        // This runs during base-class construction, before any subclass property is initialized.
        register()
    }

    /**
     * Called once per confirmed dialog with a single id, so a poll answer holding three breaches
     * leads to three separate calls.
     */
    abstract fun sendAccountLimitComplete(ubiids: IntArray)

    /**
     * Called once per poll answer with every shown id together, before any dialog is raised.
     */
    abstract fun sendAccountLimitSeen(ubiids: IntArray)

    abstract fun sendAccountLimitsPoll()

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            when (event.uiEventType) {
                // A logged-out player's session request finishes too; only a logged-in player has breaches.
                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED ->
                    if (AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited.isAuthenticated) {
                        sendAccountLimitsPoll()
                    }
                UIEventMessageType.GAMEPLAY_IS_FINISHED -> sendAccountLimitsPoll()
                UIEventMessageType.ACCOUNT_LIMITS_POLL_DATA -> {
                    // The poll answer's payload must be a Bundle holding the data under the key
                    // DataObject. Any other shape, or a null or empty notification list, shows
                    // nothing.
                    val limits = (event.dataObject as? Bundle)?.getParcelable<Parcelable>("DataObject") as? AccountLimitsData
                    limits?.notifications?.takeIf { it.isNotEmpty() }?.let { showBreaches(it) }
                }
                else -> {}
            }
            // Every event, whether handled above or not, goes on to the base handler.
            super.handleIncomingEvents(event)
        }
    }

    private fun showBreaches(notifications: List<AccountLimitsData.AccountLimitNotification>) {
        sendAccountLimitSeen(notifications.map { it.ubiid }.toIntArray())
        // Each breach gets its own dialog, tagged with TAG followed by its id. For example, ubiid
        // 7 gives the class's canonical name followed by 7.
        notifications.forEach { notification ->
            val model = DialogModelProvider.create(TAG + notification.ubiid)
                .withMessage(notification.message)
                .withButtonPositive(R.string.play_ok)
                .withEventType(UIEventMessageType.SHOW_SIMPLE_DIALOG)
                .withCallback(DialogCallback { sendAccountLimitComplete(intArrayOf(notification.ubiid)) })
            ChildSupportDialogEvents.invoke(UIEventMessageType.SHOW_SIMPLE_DIALOG, model)
        }
    }

    /**
     * These subscribers only enqueue. All handling happens later, when handleIncomingEvents drains
     * the queue.
     */
    @EventSubscriber
    fun onEventMessage(event: AccountLimitsEvent<*>) {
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
        private val TAG: String = AccountLimitProviderBase::class.java.canonicalName ?: ""
    }
}
