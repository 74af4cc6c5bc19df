/*
 * Runs the reality checks from this provider's event queue: the bus handlers only queue events,
 * and handleIncomingEvents works through them one at a time. Login, session and restart events
 * fetch the check details, and the answer updates RealityCheckState. The one-second timer then
 * shows the dialog when the next alert is due, and it sends a logout request after the logout
 * timeout if the dialog stays unanswered. The player's taps go to the content provider. A continue
 * or logout API answer closes the dialog and tells the authentication provider, while a failure
 * resets the dialog's buttons. dialogShowing, dialogShownAtMs and realityCheckStatus tie a shown
 * dialog to its answer.
 */
package com.calbeza.component.components.reality_check_dialog

import android.os.Bundle
import app.eventbus.EventSubscriber
import app.uievent.UiEventMessage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.members_menu.MembersData
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.TimerEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl

/**
 * Runs the reality checks: it fetches the timings after login, shows the dialog when the next
 * check is due, and sends the player's answer (continue or log out) to the server. The game is
 * closed while the dialog shows and comes back on continue.
 */
class RealityCheckManagerImpl : BaseProvider(), RealityCheckDialogListener {

    /**
     * Holds the interval, the logout timeout, the logged-in time and the seconds to the next
     * alert, all filled from the feed answers.
     */
    private val realityCheckState = RealityCheckState()
    /**
     * Set by REALITY_CHECK_SUPPRESS_CHECKS. While it is true no new dialog shows, but a dialog
     * already shown still times out.
     */
    private var suppressed = false
    private var dialogShowing = false
    private var dialogShownAtMs = 0L

    /**
     * Handed to the game screen before the dialog shows; it puts the running game in, so the
     * game can come back on continue.
     */
    private var realityCheckStatus = Bundle()

    init {
        register()
    }

    /**
     * Looked up on every access rather than stored.
     */
    private val authProvider
        get() = AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited

    private val contentProvider
        get() = AppDepComponent.getComponentDep().contentProviderInterface

    override fun getRealityCheck(): RealityCheckState = realityCheckState

    override fun getIntervalSec(): Int = realityCheckState.intervalSec

    override fun getLoggedInDurationSecs(): Int = realityCheckState.loggedInDurationSecs

    override fun onTapAccountHistory() {
        UiEventMessage(
            UIEventMessageType.MEMBERS_SHOW_ACCOUNT_HISTORY,
            MembersData.MembersScreenType.ACCOUNT_HISTORY.parameterBundle
        )
    }

    override fun onTapResponsibleGambling() {
        // Without a URL nothing is opened.
        contentProvider.responsibleGamblingURL?.let { UIEventMessage_InAppBrowserUrl(it) }
    }

    override fun onTapLogout() {
        contentProvider.requestRealityCheckLogout()
    }

    override fun onTapStayLoggedIn() {
        contentProvider.requestRealityCheckContinue()
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            when (event.uiEventType) {
                // All three ask for the details again, but requestDetails only sends the request
                // when the player is authenticated.
                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED,
                UIEventMessageType.AUTH_LOGGED_IN,
                UIEventMessageType.REALITY_CHECK_RESTART_CHECKS -> requestDetails()
                UIEventMessageType.REALITY_CHECK_DETAILS_API ->
                    (event.dataObject as? RealityCheckResponseBase)?.let { realityCheckState.update(it) }
                UIEventMessageType.REALITY_CHECK_CONTINUE_API -> {
                    (event.dataObject as? RealityCheckResponseBase)?.let { realityCheckState.update(it) }
                    closeDialog()
                    // Hands back the same bundle that realityChecksAlertWillDisplay filled when
                    // the dialog showed, so the game screen can bring back the game it put in.
                    authProvider.realityChecksContinued(realityCheckStatus)
                }
                UIEventMessageType.REALITY_CHECK_LOGOUT_API -> {
                    closeDialog()
                    authProvider.logoutForRealityCheck(0)
                }
                // Neither case closes the dialog: dialogShowing stays true, so the logout timeout
                // keeps running while the buttons are reset.
                UIEventMessageType.REALITY_CHECK_CONTINUE_FAIL,
                UIEventMessageType.REALITY_CHECK_LOGOUT_FAIL ->
                    RealityCheckEventMessage(UIEventMessageType.REALITY_CHECK_DIALOG_RESET)
                // Data that is not a Boolean counts as false and lifts the suppression.
                UIEventMessageType.REALITY_CHECK_SUPPRESS_CHECKS -> suppressed = event.dataObject as? Boolean ?: false
                UIEventMessageType.AUTH_LOGGED_OUT -> {
                    // A zero interval makes onSecondElapsed return early until new details arrive.
                    realityCheckState.intervalSec = 0
                    closeDialog()
                }
                UIEventMessageType.ONE_SECOND_TIMER_FIRED -> onSecondElapsed()
                else -> {}
            }
            // Every event, handled here or not, is then passed to the base class.
            super.handleIncomingEvents(event)
        }
    }

    private fun requestDetails() {
        if (authProvider.isAuthenticated()) {
            contentProvider.requestRealityCheckDetails()
        }
    }

    /**
     * Shows the dialog once the next check is due. A dialog left unanswered for the logout timeout
     * logs the player out.
     */
    private fun onSecondElapsed() {
        // A zero or negative interval means no checks run: the details have not been fetched yet,
        // or the player has logged out.
        if (realityCheckState.intervalSec <= 0 || !authProvider.isAuthenticated()) return

        if (dialogShowing) {
            // Example: a 30 s timeout gives 30000 ms. Thirty seconds after showing, a logout
            // request is sent and the clock restarts, so it is sent again every 30 s while the
            // dialog stays open. A timeout of 0 or less never logs out.
            val timeoutMs = realityCheckState.logoutTimeoutSec * 1000L
            if (timeoutMs > 0 && System.currentTimeMillis() - dialogShownAtMs >= timeoutMs) {
                onTapLogout()
                dialogShownAtMs = System.currentTimeMillis()
            }
        } else if (!suppressed && realityCheckState.timeToNextAlertSecs == 0) {
            showDialog()
        }
    }

    private fun showDialog() {
        dialogShowing = true
        dialogShownAtMs = System.currentTimeMillis()
        // A fresh bundle for each dialog, so continuing only returns what was stored for this
        // dialog.
        realityCheckStatus = Bundle()
        authProvider.realityChecksAlertWillDisplay(realityCheckStatus)

        val model = RealityCheckDialogModel().apply {
            uuid = TAG
            updateSessionMessage(realityCheckState.loggedInDurationSecs)
            updateRealityCheckMessage(realityCheckState.intervalSec)
        }
        ChildSupportDialogEvents.invoke(UIEventMessageType.REALITY_CHECK_DIALOG_SHOW, model)
    }

    private fun closeDialog() {
        // The guard sends the close event at most once per shown dialog, and not at all when no
        // dialog is showing, as on a logout without one.
        if (dialogShowing) {
            dialogShowing = false
            RealityCheckEventMessage(UIEventMessageType.REALITY_CHECK_DIALOG_CLOSE)
        }
    }

    override fun isShutdownRequired(): Boolean = true

    /**
     * All three subscriptions only queue the event, so any handling happens in
     * handleIncomingEvents.
     */
    @EventSubscriber
    fun onEventMessage(event: EventDispatcher<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: TimerEvent<*>) {
        addToUIEventQueue(event)
    }

    companion object {
        private val TAG: String = RealityCheckManagerImpl::class.java.canonicalName ?: ""
    }
}
