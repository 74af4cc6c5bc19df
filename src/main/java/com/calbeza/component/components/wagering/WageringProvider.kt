package com.calbeza.component.components.wagering

import app.eventbus.EventSubscriber
import app.uievent.UiEventMessage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * After login, asks whether the player has a wagering summary to see, and opens it when there is.
 */
class WageringProvider : BaseProvider() {

    init {
        register()
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            when (event.uiEventType) {
                // A logged-out player's session request finishes too; only a logged-in player has a summary to ask.
                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED ->
                    if (AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited.isAuthenticated) {
                        AppDepComponent.getComponentDep().contentProviderInterface.requestWageringSummaryDetails()
                    }
                UIEventMessageType.WAGERING_SUMMARY_DETAILS_API ->
                    if ((event.dataObject as? WageringSummaryData)?.showSummary == true) {
                        UiEventMessage(UIEventMessageType.MEMBERS_SHOW_WAGERING_SUMMARY)
                    }
                else -> {}
            }
            super.handleIncomingEvents(event)
        }
    }

    override fun isShutdownRequired(): Boolean = true

    @EventSubscriber
    fun onEventMessage(event: WageringEvents<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) {
        addToUIEventQueue(event)
    }
}
