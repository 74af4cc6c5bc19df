/*
 * Shows the passcode setup dialog, sends the chosen passcode as a Pin alternative-auth request,
 * and reports the outcome once to the listener given when the dialog was presented. Auth events
 * from the bus are only queued by onEventMessage and are acted on later, when handleIncomingEvents
 * drains the queue. The listener is the shared state: presenting sets it, and complete calls it
 * and then clears it, whether the user skipped or the service answered.
 */
package com.calbeza.component.components.login.passcode

import app.eventbus.EventSubscriber
import authevents.AuthUIEvent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.login.AuthenticationBaseProvider
import com.calbeza.component.interfaces.BooleanCompletionListener
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.auth.Authentication
import com.calbeza.orchestrator.auth.AuthenticationConstants
import com.calbeza.orchestrator.feeds.SetAltAuthFeed

/**
 * Shows the passcode setup dialog and registers the chosen passcode with the auth service
 * (setaltauth). Once the service accepts it, passcode becomes the user's login method.
 */
class PasscodeSetupProviderImpl : AuthenticationBaseProvider(), PasscodeSetupProvider {

    /**
     * A non-null value means a setup is waiting for its result. A second present before completion
     * replaces the first listener, and that first listener is then never called.
     */
    private var listener: BooleanCompletionListener? = null

    init {
        register()
    }

    /**
     * Offering and presenting are the same here: the dialog is requested straight away.
     */
    override fun offerPasscodeSetup(listener: BooleanCompletionListener) {
        presentPasscodeSetupDialog(listener)
    }

    override fun presentPasscodeSetupDialog(listener: BooleanCompletionListener) {
        this.listener = listener
        // The constructed event is not kept, so the request to show the dialog rests on
        // constructing it.
        ChildSupportDialogEvents(UIEventMessageType.PASSCODE_SETUP_DIALOG_SHOW, DialogModelProvider.create(PasscodeSetupDialogFragment.TAG))
    }

    override fun setPasscode(passcode: String) {
        val user = Authentication.getDep().user
        // No listener is called here; the answer comes back later as SET_ALT_AUTH_API or
        // SET_ALT_AUTH_FAIL in handleIncomingEvents. A missing session token is sent as an empty
        // string.
        SetAltAuthFeed.sendRequestMessage(
            user.userAuthenticationData.deviceID,
            passcode,
            user.anySessionToken ?: "",
            AuthenticationConstants.AuthMethods.Pin.authType
        )
    }

    override fun skipPasscodeSetup() {
        complete(false)
    }

    private fun complete(isSet: Boolean) {
        listener?.onComplete(isSet)
        // The listener is cleared after the call, so a later event cannot report to the same
        // listener twice; with no listener set, nothing is called.
        listener = null
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: AuthUIEvent<*>) {
        // Events are acted on only when handleIncomingEvents drains the queue.
        addToUIEventQueue(eventMessage)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = this.uiEvent
            when (uiEvent.uiEventType) {
                // Only while its own setup runs: the fingerprint setup registers through the same request.
                UIEventMessageType.SET_ALT_AUTH_API -> if (listener != null) {
                    val authentication = Authentication.getDep()
                    // The session token becomes the stored auth token before the auth type is
                    // switched to Pin.
                    authentication.user.userAuthenticationData.authToken = authentication.user.anySessionToken
                    authentication.userObjectProvider.setAuthType(AuthenticationConstants.AuthMethods.Pin)
                    complete(true)
                }
                // Failure is reported even when no setup is pending; complete's null check then
                // makes it a no-op.
                UIEventMessageType.SET_ALT_AUTH_FAIL -> complete(false)
                else -> { }
            }
            // Every event, whether matched above or not, is also passed to the base class.
            super.handleIncomingEvents(uiEvent)
        }
    }
}
