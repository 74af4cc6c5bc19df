/*
 * Keeps the session header's data: a seconds counter, a login start time, an elapsed-time text and
 * a sticky-header state. The event-bus handlers only queue incoming messages. handleIncomingEvents
 * later drains that queue, changes the counter or start time according to the event type, and then
 * passes each event to the base class. Fragments read the formatted texts and the stake, win and
 * balance figures through getters; those three figures are fetched from the active session
 * provider on every access. init and reInitialise call register().
 */
package com.calbeza.component.components.session_header

import app.eventbus.EventSubscriber
import com.calbeza.component.components.members_menu.GenericEventMessage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import app.uievent.UiEventMessage
import gamesession.ParameterizedEvent
import gamesession.ParameterizedEventAlt
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class SessionHeaderProvider : BaseProvider() {
    // Session clock value in seconds
    private var sessionTime = 0

    /**
     * Taken from the user constants on AUTH_SESSION_REQUEST_FINISHED and cleared on
     * AUTH_LOGGED_OUT; while it is null, calculateElapsedTime leaves elapsedTimeText empty.
     */
    private var sessionStartTime: Date? = null
    /**
     * Written only by calculateElapsedTime, and holds either the localized elapsed-time string or
     * an empty string.
     */
    var elapsedTimeText: String = EMPTY
    /**
     * Starts as HIDE_ALLOWED, so the header shows until a hide request arrives;
     * shouldShowSessionHeader reads it.
     */
    private var stickyHeaderState = StickyHeaderState.HIDE_ALLOWED

    /**
     * These three values are not cached, and each read asks the active session provider for its
     * current text.
     */
    val sessionStakeText: String
        get() = AppDepComponent.getComponentDep().slotsActiveSessionProvider.totalStakes

    val sessionWinText: String
        get() = AppDepComponent.getComponentDep().slotsActiveSessionProvider.totalWins

    val sessionBalanceText: String
        get() = AppDepComponent.getComponentDep().slotsActiveSessionProvider.sessionBalance

    /**
     * Both texts turn the seconds counter into milliseconds and format it as HH:MM:SS, so they
     * always read the same.
     */
    val durationText: String
        get() = formatRemainingTime(sessionTime * SECOND)

    val remainingTimeText: String
        get() = formatRemainingTime(sessionTime * SECOND)

    val responsibleGamblingURL: String?
        get() = AppDepComponent.getComponentDep().getContentProviderInterface().getResponsibleGamblingURL()

    /**
     * Each subscriber overload only adds the event to the queue; no filtering or state change
     * happens here, and all handling waits for handleIncomingEvents.
     */
    @EventSubscriber
    fun onEventMessage(event: GenericEventMessage<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: SessionHeaderMessage) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: UIEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: ParameterizedEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: ParameterizedEventAlt<*>) {
        addToUIEventQueue(event)
    }

    /**
     * Takes events one at a time until the queue is empty, so they are handled in the order they
     * were queued; after the local switch, every event, handled or not, also goes to the base
     * handler.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val nextEvent = getUiEvent()

            when (nextEvent.uiEventType) {
                // The increment runs before the display update, so with net position on, the
                // counter rises by one before it is formatted.
                UIEventMessageType.ONE_SECOND_TIMER_FIRED -> {
                    incrementSessionTimerIfAppropriate()
                    updateTimerDisplay()
                }
                UIEventMessageType.NET_POSITION_DATA_UPDATED,
                UIEventMessageType.GAME_SESSION_END_API -> updateTimerDisplay()
                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED -> processSessionData()
                UIEventMessageType.AUTH_LOGGED_OUT -> resetSessionData()
                // A null remaining-seconds value sets the counter to 0, and no display update
                // follows in this branch.
                UIEventMessageType.GAME_SESSION_CLOCK_UPDATED -> sessionTime = AppDepComponent.getComponentDep().slotsActiveSessionProvider.headerSecondsRemaining?:0
                UIEventMessageType.NET_POSITION_SESSION_TIME_UPDATED,
                UIEventMessageType.NET_POSITION_RESET -> {
                    // Net position supplies the whole duration, which replaces the counter rather
                    // than adding to it.
                    sessionTime = AppDepComponent.getComponentDep().getNetPositionProvider().sessionDuration
                    updateTimerDisplay()
                }
                UIEventMessageType.GAME_SESSION_BALANCE_UPDATED ->
                    ParcelableUIEventMessage(UIEventMessageType.SESSION_HEADER_UPDATED)
                UIEventMessageType.STICKY_HEADER_HIDE -> handleStickyHeaderHide()
                else -> {
                    //Not to be handled
                }
            }

            super.handleIncomingEvents(nextEvent)
        }

    }

    /**
     * A SHOW_REQUIRED state overrides hide requests; in any other state it becomes HIDE_REQUIRED,
     * which makes shouldShowSessionHeader return false.
     */
    private fun handleStickyHeaderHide() {
        if (stickyHeaderState != StickyHeaderState.SHOW_REQUIRED) {
            setStickyHeaderState(StickyHeaderState.HIDE_REQUIRED)
            ParcelableUIEventMessage(UIEventMessageType.SESSION_HEADER_REMOVE)
        }
    }

    /**
     * Splits milliseconds into hours, minutes mod 60 and seconds mod 60. For example, 3725 seconds
     * is 3,725,000 ms, which gives 1, 62 % 60 = 2 and 3725 % 60 = 5, so "01:02:05". Hours are not
     * wrapped, so 100 hours prints "100:00:00".
     */
    private fun formatRemainingTime(durationMillis: Int): String {
        val displayText = String.format(
            Locale.US,
            SESSION_TIME_LONG_PATTERN,
            TimeUnit.MILLISECONDS.toHours(durationMillis.toLong()),
            TimeUnit.MILLISECONDS.toMinutes(durationMillis.toLong()) % TimeUnit.HOURS.toMinutes(
                ONE
            ),
            TimeUnit.MILLISECONDS.toSeconds(durationMillis.toLong()) % TimeUnit.MINUTES.toSeconds(
                ONE
            )
        )

        return displayText
    }

    private fun incrementSessionTimerIfAppropriate() {
        if (isNetPositionEnabled()) {
            sessionTime++
        }
    }

    /**
     * With the gaming session on, each call takes one second off the counter and clamps it at 0,
     * whatever event caused the call. Otherwise the elapsed text is recomputed only for a
     * validated user. The header-updated message is built in every case.
     */
    private fun updateTimerDisplay() {
        if (isGamingSessionEnabled()) {
            // Gaming session clock counts down
            sessionTime--
            if (sessionTime < 0) sessionTime = 0
        } else if (AppDepComponent.getComponentDep().getUserConstantsInterface().isValidated()) {
            calculateElapsedTime(Date())
        }
        ParcelableUIEventMessage(UIEventMessageType.SESSION_HEADER_UPDATED)
    }

    /**
     * Nothing is computed when there is no start time or the start is not earlier than now; a
     * start that is not earlier clears the text. More than one hour uses HH:MM:SS, otherwise
     * MM:SS: 90 seconds gives "01:30", and exactly 3,600,000 ms is not over the limit, so it gives
     * "60:00".
     */
    private fun calculateElapsedTime(currentDate: Date) {
        sessionStartTime?.let {
            if (it.time < currentDate.time) {
                val millis = currentDate.time - it.time
                val timeString = when {
                    millis > SESSION_SHOWS_HOURS -> String.format(Locale.US, SESSION_TIME_LONG_PATTERN,
                            TimeUnit.MILLISECONDS.toHours(millis),
                            TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(
                                ONE
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(
                                ONE
                            )
                        )
                    else -> String.format(Locale.US, SESSION_TIME_SHORT_PATTERN,
                            TimeUnit.MILLISECONDS.toMinutes(millis),
                            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(
                                ONE
                            )
                        )
                }
                elapsedTimeText = AppDepComponent.getComponentDep().getAppContext().getString(StringResources.elapsedTime_session, timeString)
            } else {
                elapsedTimeText = EMPTY
            }
        }

        // Covers the null start time that the let block above skips.
        if (sessionStartTime == null) {
            elapsedTimeText = EMPTY
        }
    }

    private fun isGamingSessionEnabled(): Boolean {
        return AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.SlotsGamingSession)
    }

    private fun isNetPositionEnabled(): Boolean {
        return AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.NetPositionHeader)
    }

    /**
     * Registers the provider; reInitialise calls this again after the base reset.
     */
    fun init() {
        register()
    }

    override fun isShutdownRequired(): Boolean = true

    override fun reInitialise() {
        super.reInitialise()
        init()
    }

    /**
     * The start time must be set before updateTimerDisplay runs, so that the elapsed text uses the
     * new login time.
     */
    private fun processSessionData() {
        sessionStartTime = getLoggedInTime()
        updateTimerDisplay()
    }

    private fun getLoggedInTime(): Date? {
        return AppDepComponent.getComponentDep().getUserConstantsInterface().loggedInTime
    }

    /**
     * Clearing the start time before the update makes calculateElapsedTime empty the text.
     */
    private fun resetSessionData() {
        sessionStartTime = null
        updateTimerDisplay()
    }

    fun setStickyHeaderState(newState: StickyHeaderState) {
        stickyHeaderState = newState
    }

    /**
     * True for HIDE_ALLOWED and SHOW_REQUIRED; HIDE_REQUIRED or any other state hides the header.
     */
    fun shouldShowSessionHeader(): Boolean {
        return stickyHeaderState == StickyHeaderState.HIDE_ALLOWED || stickyHeaderState == StickyHeaderState.SHOW_REQUIRED
    }

    private companion object {
        const val SESSION_TIME_SHORT_PATTERN = "%02d:%02d"
        const val SESSION_TIME_LONG_PATTERN = "%02d:%02d:%02d"
        const val EMPTY = ""
        /**
         * Milliseconds per second, used to turn the seconds counter into milliseconds.
         */
        const val SECOND = 1000
        /**
         * 3,600,000 ms, the elapsed time above which the hour field is shown.
         */
        const val SESSION_SHOWS_HOURS = 3600 * SECOND
        const val ZERO = 0
        const val ONE = 1L
    }
}
