/*
 * Schedules the inactivity warning from the server's check and continue answers, then shows it
 * from the one-second timer once the scheduled time has passed. The event-bus subscribers only
 * queue events. handleIncomingEvents drains that queue and mutates the four state fields, which
 * only this class touches. dialogShowing keeps each warning to one show. A logout clears the
 * schedule.
 */
package com.calbeza.component.components.inactivity_dialog

import android.os.Bundle
import app.eventbus.EventSubscriber
import app.uievent.UiEventMessage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.members_menu.MembersData
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.TimerEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import inactivity2.InactivityManager

/**
 * Warns a logged-in player who has been inactive. The server says how long until the next
 * warning; when it is due the dialog shows, Continue asks the server for more time and Log out
 * ends the session. Warnings wait while they are suppressed (in game, for some markets).
 */
class InactivityManagerImpl : BaseProvider(), InactivityManager {

    /**
     * Wall-clock ms of the next warning; 0 means none is scheduled.
     */
    private var nextAlertAtMs = 0L
    private var endTime = ""
    private var suppressed = false
    /**
     * This flag is set both on show and when the dialog reports itself created, so each timer tick
     * skips a dialog that is already open.
     */
    private var dialogShowing = false

    init {
        register()
    }

    /**
     * Re-resolved on every access rather than held.
     */
    private val authProvider
        get() = AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited

    private val contentProvider
        get() = AppDepComponent.getComponentDep().contentProviderInterface

    override fun onTapStayLoggedIn() {
        contentProvider.requestInactivityContinue()
    }

    override fun onTapLogout() {
        // The dialog is closed first, so it does not stay over the logged-out screen.
        closeDialog()
        authProvider.logoutForInactivity()
    }

    override fun onTapChangeInactivityTime() {
        UiEventMessage(
            UIEventMessageType.MEMBERS_SHOW_PREFERENCES,
            MembersData.MembersScreenType.PREFERENCES.parameterBundle
        )
    }

    override fun onInactivityDialogCreated() {
        dialogShowing = true
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            when (event.uiEventType) {
                // The session is only checked when the user is authenticated; these events alone
                // do not imply it.
                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED,
                UIEventMessageType.AUTH_LOGGED_IN -> {
                    if (authProvider.isAuthenticated()) contentProvider.requestInactivityCheckSession()
                }
                UIEventMessageType.INACTIVITY_CHECK_SESSION_API -> updateAlertTime(event.dataObject as? Bundle)
                // The new time is stored before closing, so the next tick compares against the
                // extended deadline.
                UIEventMessageType.INACTIVITY_CONTINUE_API -> {
                    updateAlertTime(event.dataObject as? Bundle)
                    closeDialog()
                }
                // The open dialog is reset to the last known logout time.
                UIEventMessageType.INACTIVITY_CONTINUE_FAIL -> InactivityDialogEvent(UIEventMessageType.IA_RESET, endTime)
                UIEventMessageType.INACTIVITY_SUPPRESS ->
                    suppressed = (event.dataObject as? Bundle)?.getBoolean(InactivityDialog.SUPPRESS_KEY) ?: false
                UIEventMessageType.AUTH_LOGGED_OUT -> {
                    nextAlertAtMs = 0L
                    closeDialog()
                }
                UIEventMessageType.ONE_SECOND_TIMER_FIRED -> showDialogIfDue()
                else -> {}
            }
            // Each event still reaches the base handler after its own branch.
            super.handleIncomingEvents(event)
        }
    }

    private fun updateAlertTime(data: Bundle?) {
        data ?: return
        // A missing seconds key reads as 0, making the alert due at the next tick. The multiply
        // uses 1000L so large second counts do not overflow Int.
        nextAlertAtMs = System.currentTimeMillis() + data.getInt(InactivityDialog.SECONDS_UNTIL_NEXT_ALERT_KEY) * 1000L
        endTime = data.getString(InactivityDialog.END_TIME_KEY) ?: ""
    }

    private fun showDialogIfDue() {
        // No schedule, an open dialog, suppression or a logged-out user each skip this tick
        // without consuming the schedule.
        if (nextAlertAtMs == 0L || dialogShowing || suppressed || !authProvider.isAuthenticated()) return
        if (System.currentTimeMillis() >= nextAlertAtMs) {
            // The flag is set before posting, so a second tick cannot show a duplicate.
            dialogShowing = true
            val model = InactivityDialogModel(endTime).apply { uuid = TAG }
            ChildSupportDialogEvents.invoke(UIEventMessageType.INACTIVITY_DIALOG_SHOW, model)
        }
    }

    private fun closeDialog() {
        // The close event is posted only for a dialog this manager believes is open.
        if (dialogShowing) {
            dialogShowing = false
            InactivityDialogEvent(UIEventMessageType.IA_CLOSE)
        }
    }

    override fun isShutdownRequired(): Boolean = true

    @EventSubscriber
    fun onEventMessage(event: InactivityDialog<*>) {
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

    /**
     * TAG also becomes the dialog model's uuid.
     */
    companion object {
        private val TAG: String = InactivityManagerImpl::class.java.canonicalName ?: ""
    }
}
