/*
 * Runs the slots gaming-session flow: it checks whether a session is needed before a game launch,
 * shows the matching dialog, starts the session, polls it, and ends it. Messages from the event
 * bus are only queued by the subscriber methods; handleIncomingEvents drains that queue and routes
 * each message type to the session steps. A launch begins in startActiveSessionProcess, which
 * keeps the GameLaunchListener until the session starts, the launch is cancelled, or the session
 * becomes inactive. While a session is active, poll results update the formatted stakes, wins,
 * balance and clock text and queue warning dialogs. A list of handled event uuids makes sure each
 * warning is shown only once.
 */
package com.calbeza.component.components.slots

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.SessionExpiryWarning
import com.calbeza.component.StringResources
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersContent
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventDispatcher
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventMessage
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabData
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabDictionary
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState
import com.calbeza.component.components.offers.OfferFeedProvider
import com.calbeza.component.components.offers.PromotionType
import com.calbeza.component.components.slots.session_dialogs.GameLaunchDecisionListener
import com.calbeza.component.components.slots.session_dialogs.GameLaunchListener
import com.calbeza.component.components.slots.session_dialogs.GameSessionDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionEndDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionOverDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionReminderDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionRestrictedDialog
import com.calbeza.component.components.slots.session_poll.SessionEvent
import com.calbeza.component.components.webviews.base.WebViewResult
import com.calbeza.component.enums.LogLevel
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.component.interfaces.UserConstantsInterface
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.providers.DialogConfirmedElement
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.providers.EnabledFeaturesProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventBus
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl
import app.uievent.UiEventMessage
import app.eventbus.EventSubscriber
import events.ParameterizedEvent
import events.ParameterizedEventAlt
import gamesession.ParcelableFeedBase
import app.webview.events.WebViewResultEvent
import java.util.Vector

/**
 * Implements SlotsSessionView mostly by reading and writing shared state in AppDepComponent. The
 * local fields only hold display text and counts that the session dialogs read back through the
 * getters.
 */
class SlotsSessionProvider() : BaseProvider(), SlotsSessionView {

    companion object {
        private const val SESSION_BUNDLE_KEY: String = "SESSION_BUNDLE_KEY"

        private const val BALANCE_ERROR = "TransferAmount"
        private const val SESSION_LENGTH_ERROR = "LengthOfPlay"
        private const val SESSION_ACTIVITY_ERROR = "SessionActivity"
        private const val TIME_RESTRICTION_ERROR = "TimeRestriction"

        private const val DIALOG_TYPE_REMINDER = "1"
        private const val DIALOG_TYPE_SESSION_SETUP = "2"
        private const val DIALOG_TYPE_RESTRICTED = "3"

        private const val VALIDATION_MESSAGE = "Error starting spain slots session"

        /**
         * Lives in the companion so that it can be called without an instance. It reads the flag
         * from the provider registered in AppDepComponent, not from the object that calls it. The
         * minimum transfer is 0 when the free-spins-count feature is on, otherwise 1.
         */
        fun validateMinimum(): Int {
            return if(AppDepComponent.getComponentDep().slotsActiveSessionProvider.isFreeSpinsCountEnabled){
                0
            } else {
                1
            }
        }
    }

    /**
     * Formatted currency strings, filled from poll data or end-of-session data. They start empty
     * and are not reset by cleanUp, so the session-over dialog can still read the final totals
     * after the session becomes inactive.
     */
    private var totalStakesText: String = ""
    private var totalWinsText: String = ""
    private var sessionBalanceText: String = ""
    private var headerTotalStakesText: String? = null
    private var headerTotalWinsText: String? = null
    private var headerSessionBalanceText: String? = null
    /**
     * Seconds left, copied from UpdateClock poll events. It stays null until the first clock
     * update.
     */
    private var headerSecondsLeft: Int? = null
    private var freeSpinsForGame: Int = 0

    override fun getTotalStakes(): String = totalStakesText
    override fun setTotalStakes(totalStakes: String) { totalStakesText = totalStakes }
    override fun getTotalWins(): String = totalWinsText
    override fun setTotalWins(totalWins: String) { totalWinsText = totalWins }
    override fun getSessionBalance(): String = sessionBalanceText
    override fun setSessionBalance(sessionBalance: String) { sessionBalanceText = sessionBalance }
    override fun getHeaderTotalStakes(): String? = headerTotalStakesText
    override fun setHeaderTotalStakes(headerTotalStakes: String?) { headerTotalStakesText = headerTotalStakes }
    override fun getHeaderTotalWins(): String? = headerTotalWinsText
    override fun setHeaderTotalWins(headerTotalWins: String?) { headerTotalWinsText = headerTotalWins }
    override fun getHeaderSessionBalance(): String? = headerSessionBalanceText
    override fun setHeaderSessionBalance(headerSessionBalance: String?) { headerSessionBalanceText = headerSessionBalance }
    override fun getHeaderSecondsRemaining(): Int? = headerSecondsLeft
    override fun setHeaderSecondsRemaining(seconds: Int?) { headerSecondsLeft = seconds }
    /**
     * This provider does not track remaining or played minutes, so both getters return null.
     */
    override fun getMinutesRemaining(): Int? = null
    override fun getMinutesPlayed(): Int? = null
    override fun getNumberOfFreeSpinsForGame(): Int = freeSpinsForGame
    override fun setNumberOfFreeSpinsForGame(numberOfFreeSpinsForGame: Int) { freeSpinsForGame = numberOfFreeSpinsForGame }
    /**
     * Token of the game whose free spins are counted. Offers are kept only if one of their
     * eligible games has this token.
     */
    private var gameToken: String? = null

    /**
     * register() runs as soon as the object is built, before the property initializers declared
     * below it.
     */
    init{
        register()
    }

    /**
     * Set by startActiveSessionProcess. Every exit path clears it (continueGameLaunch,
     * cancelGameLaunch, makeSlotsSessionInactive), so the listener gets at most one continue or
     * cancel.
     */
    private var activeSessionCallback: GameLaunchListener? = null

    /**
     * Uuids of warning events that already produced a dialog. A Vector is used because poll
     * results and dialog handling may touch it from different threads. startSession and
     * gamingSessionEnd clear it.
     */
    private val sessionEventHandledList = Vector<String>()

    /**
     * Takes queued messages one at a time until the queue is empty. Each message is handled by the
     * matching branch and then always passed on to the inherited handleIncomingEvents(uiEvent)
     * overload. Types that are not listed fall through to the empty else.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()
            when (uiEvent.uiEventType) {
                UIEventMessageType.AUTH_SESSION_EXPIRED -> {
                    cleanUp()
                }
                // Response to the gamingSessionCheck request sent by startActiveSessionProcess. If
                // the response has no check data, nothing is shown and the launch stays pending.
                UIEventMessageType.GAME_SESSION_CHECK_API -> {
                    val sessionCheckData: SessionCheckData? =
                            (uiEvent as UIEventBus<*>).getSessionCheckData()
                    sessionCheckData?.let {
                        showDialog(it)
                    }
                }
                UIEventMessageType.GAME_SESSION_START_API -> {
                    handleSessionStartSuccess()
                }
                // A failed start request does not cancel the launch. It only broadcasts an error
                // so that the start dialog can react.
                UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMING_SESSION_START_API -> {
                    UIEventBus.invoke(UIEventMessageType.GAME_SESSION_DIALOG_ERROR_SESSION_START)
                }
                UIEventMessageType.GAME_SESSION_POLL_API -> {
                    // Poll results that arrive after the session became inactive are ignored.
                    if (hasActiveSlotsSession) {
                        processSessionPollData((uiEvent as UIEventBus<*>).getSessionEventData())
                    }
                }
                // Copies the totals when end data is present. The teardown and the session-over
                // dialog happen whether or not that data exists.
                UIEventMessageType.GAME_SESSION_END_API -> {
                    val sessionEndData = (uiEvent as UIEventBus<*>).getSessionEndData()
                    sessionEndData?.let {
                        handleSessionEndSuccess(it)
                    }
                    cleanUp()
                    showGameSessionOverDialog()
                }
                UIEventMessageType.GAME_SESSION_DIALOG_ACTION_REMINDER_NEWSESSION -> {
                    showGameSessionStartDialog()
                }
                UIEventMessageType.GAME_SESSION_DIALOG_ACTION_START -> {
                    val sessionModel = (uiEvent as UIEventBus<*>).getSessionStartModel()
                    sessionModel?.let {
                        startSession(it)
                    }
                }
                UIEventMessageType.GAME_SESSION_DIALOG_ACTION_END -> {
                    gamingSessionEnd(null)
                }
                // Cancelling the reminder, acknowledging the restriction and a failed session
                // check all end the pending launch the same way.
                UIEventMessageType.GAME_SESSION_DIALOG_ACTION_REMINDER_CANCEL, UIEventMessageType.GAME_SESSION_DIALOG_ACTION_RESTRICTED_ACKNOWLEDGED -> {
                    cancelGameLaunch()
                }
                UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMING_SESSION_CHECK_API -> {
                    cancelGameLaunch()
                }
                // The confirmed dialog's bundle carries the SessionEvent that created it, see
                // createDialogModelFromSessionEvent. Dialogs without one are ignored here.
                UIEventMessageType.DIALOG_CONFIRMED -> {
                    val dialogModel = DialogModelProvider.getDialogModelFromBundle((uiEvent as ChildSupportDialogEvents<*>).getDialogBundle())
                    val event: SessionEvent? = getSessionEventFromDialogModel(dialogModel)
                    event?.let {
                        sessionUpdate(it.name, it.id)
                    }
                }
                // Works out the free spins left for the current game. Every dictionary goes
                // through updateMainValues first, and then the result is filtered in two steps.
                UIEventMessageType.MY_OFFERS_TAB_DATA_FEED_UPDATED -> {
                    val myOffersContent = (uiEvent.dataObject as? MyOffersTabData) as? MyOffersContent
                    var orchestrated = myOffersContent?.myOffersTabDictionaryList?.map {
                        MyOffersTabDictionary.updateMainValues(it)
                    }

                    // Keeps only free-spin promotions whose state maps to CLAIMED.
                    var filteredList = orchestrated?.filter {
                        it.promotionType == PromotionType.FreeSpins.type &&
                        MyOffersTabPromotionState.getByValue(it.promotionState) == MyOffersTabPromotionState.CLAIMED
                    }

                    // Keeps only offers whose eligible games include gameToken. If gameToken is
                    // null, an offer matches only when it lists a game with a null token.
                    val offersTabDictionary = filteredList?.filter {
                        it.eligibleGames.map {
                            it.gameToken
                        }.contains(gameToken)
                    }

                    // Example: two matching offers with valueRemaining 5 and 3 give 8. If the data
                    // or the list is missing, the sum is null and the count becomes 0.
                    val totalAmount = offersTabDictionary?.map {
                        it.valueRemaining
                    }?.sum()

                    numberOfFreeSpinsForGame = totalAmount ?: 0
                    sendFeedUpdated(UIEventMessageType.FREE_SPINS_PER_GAME_FINISHED)
                }
                // The finished event is sent in both the updated and the not-updated case, so a
                // caller waiting after tryGetFreeSpinsCount is always released.
                UIEventMessageType.MY_OFFERS_TAB_DATA_FEED_NOT_UPDATED -> {
                    sendFeedUpdated(UIEventMessageType.FREE_SPINS_PER_GAME_FINISHED)
                }

                else -> {

                }
            }
            // Runs for every message, including the ones this class has just handled.
            handleIncomingEvents(uiEvent)
        }
    }

    private fun sendFeedUpdated(type: UIEventMessageType) {
        MyOffersEventMessage.invoke(type)
    }

    /**
     * Returns null when the model, its dialogData, or the SESSION_BUNDLE_KEY entry is missing.
     */
    private fun getSessionEventFromDialogModel(dialogModel: DialogModel?): SessionEvent? {
        dialogModel?.let {
            return it.dialogData?.getParcelable<SessionEvent>(SlotsSessionProvider.SESSION_BUNDLE_KEY)
        }
        return null
    }

    /**
     * Marks the session inactive, which also drops the launch listener. It then clears the queued
     * dialogs so that no stale warnings appear, and stops polling. The handled-uuid list is left
     * as it is.
     */
    private fun cleanUp() {
        makeSlotsSessionInactive()
        clearDialogQueue()
        stopEventPolling()
    }

    private fun clearHandledSessionEvents() {
        sessionEventHandledList.clear()
    }

    /**
     * Every subscriber overload only queues the message. All the work happens later in
     * handleIncomingEvents, on whichever thread drains the queue.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: MyOffersEventMessage<*>){
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: MyOffersEventDispatcher<*>){
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: UiEventMessage) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: ChildSupportDialogEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: UIEventBus<BaseFeed>) {
        addToUIEventQueue(eventMessage)
    }

    /**
     * The event uuid becomes the dialog id. Unknown event names get an empty message, but the
     * dialog is still built.
     */
    private fun createDialogModelFromSessionEvent(sessionEvent: SessionEvent): DialogModel {
        val messageId: String = sessionEvent.uuid

        var msg = ""

        msg = when(sessionEvent.name){
            // Missing session data is shown as 0 minutes, and the formatter is given a null stake.
            SessionEvent.EventTypes.SessionActivityWarning.type -> {
                //Activity warning
                AppDepComponent.getComponentDep().appContext.getString(
                    StringResources.slots_session_activity_warning,
                    sessionEvent.session?.elapsed_minutes ?: 0,
                    AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(
                        sessionEvent.session?.total_staked
                    )
                )
            }
            SessionEvent.EventTypes.BalanceLimitWarning.type -> {
                //Balance limit exceeded
                AppDepComponent.getComponentDep().appContext.getString(StringResources.slots_session_balance_limit_warning)
            }
            // remaining_minutes is used both to pick the plural form and as the format argument.
            // For example, 1 selects the singular wording and fills in 1.
            SessionEvent.EventTypes.SessionExpiringWarning.type -> {
                //Session ending warning
                AppDepComponent.getComponentDep().appContext.resources.getQuantityString(
                    SessionExpiryWarning.slots_session_session_expiry_warning,
                    sessionEvent.session?.remaining_minutes ?: 0,
                    sessionEvent.session?.remaining_minutes ?: 0
                )
            }
            else -> {
                ""
            }
        }

        // The event is stored in the dialog data so that a confirmation can report it back through
        // sessionUpdate.
        val dialogBundle = Bundle()
        dialogBundle.putParcelable(SESSION_BUNDLE_KEY, sessionEvent)
        return DialogModelProvider.create(messageId)
                .withDialogData(dialogBundle)
                .withMessage(msg)
                .withButtonPositive(StringResources.ok)
                .withEventType(UIEventMessageType.SHOW_SIMPLE_DIALOG)
    }

    private fun dismissSessionStartDialog() {
        UIEventBus.invoke(UIEventMessageType.GAME_SESSION_START_DIALOG_DISMISSED)
    }

    /**
     * Only one dialog is chosen per check result. Any combination of flags that matches none of
     * the three rules cancels the launch.
     */
    private fun showDialog(sessionCheckData: SessionCheckData) {
        when {
            shouldShowStartSessionDialog(sessionCheckData) -> {
                showGameSessionStartDialog()
            }
            shouldShowResponsibleGamblingDialog(sessionCheckData) -> {
                showGameSessionReminder()
            }
            shouldShowRestrictedTimeDialog(sessionCheckData) -> {
                sessionCheckData.restrictedTimeData?.let{
                    showGameSessionRestrictedDialog(
                        it.nextPlayableDate,
                        it.restriction
                    )
                }
            }
            else -> {
                // None of the above dialogs applies, so the game launch is cancelled
                cancelGameLaunch()
            }
        }

    }

    /**
     * Flags are tested in the order (start, responsible gambling, restricted time). (true, false,
     * false) gives the start dialog, (true, true, false) the reminder, and (false, false, true)
     * the restriction. Something like (true, false, true) or (false, false, false) matches none of
     * them.
     */
    private fun shouldShowStartSessionDialog(sessionCheckData: SessionCheckData): Boolean {
        return (sessionCheckData.showStartSession && !sessionCheckData.showResponsibleGambling
                && !sessionCheckData.showRestrictedTime)
    }

    private fun shouldShowResponsibleGamblingDialog(sessionCheckData: SessionCheckData): Boolean {
        return (sessionCheckData.showStartSession && sessionCheckData.showResponsibleGambling
                && !sessionCheckData.showRestrictedTime)
    }

    private fun shouldShowRestrictedTimeDialog(sessionCheckData: SessionCheckData): Boolean {
        return (!sessionCheckData.showStartSession && !sessionCheckData.showResponsibleGambling
                && sessionCheckData.showRestrictedTime)
    }

    /**
     * Polling is stopped before a new session is offered, so a poll from an earlier session does
     * not act while the dialog is open.
     */
    private fun showGameSessionStartDialog() {
        stopEventPolling()
        GameSessionDialog.showGameSessionStartDialog()
    }

    /**
     * Reads the events twice. The first pass looks only for SessionEndedWarning, and it does so
     * whether or not a session is active. The second pass handles every other type, and it checks
     * hasActiveSlotsSession again before each event.
     */
    private fun processSessionPollData(sessionEvent: ParcelableFeedBase?) {
        //Handle session ended
        sessionEvent?.events?.let {
            for (event in it) {
                // Totals are taken from the ended event so that the session-over dialog shows the
                // final figures.
                if(event.name == SessionEvent.EventTypes.SessionEndedWarning.type){

                    totalStakes = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(
                            event.session?.total_staked
                    )
                    totalWins = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(
                            event.session?.total_returned
                    )
                    sessionBalance = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(
                            event.session?.balance
                    )

                    // cleanUp calls setHasSlotsSessionActive(false) before the second loop, and
                    // that loop checks hasActiveSlotsSession for each event.
                    cleanUp()
                    showGameSessionOverDialog()
                    WebViewResultEvent.invoke(WebViewResult.GAMECLOSE_DUE_TO_SESSION_EXPIRED)
                }
            }
        }

        //Handle all other event updates
        sessionEvent?.events?.let {
            for (event in it) {
                if (hasActiveSlotsSession) {
                    when (event.name) {
                        SessionEvent.EventTypes.SessionActivityWarning.type, SessionEvent.EventTypes.BalanceLimitWarning.type, SessionEvent.EventTypes.SessionExpiringWarning.type -> {
                            // Example: two polls that both carry warning uuid "a" produce one
                            // dialog. The uuid is recorded before the dialog is queued.
                            if (sessionEventNotPreviouslyHandled(event.uuid)) {
                                addToHandledSessionEvents(event.uuid)
                                val dialogModel = createDialogModelFromSessionEvent(event)
                                AppDepComponent.getComponentDep().orchestratorInterface.dialogProviderInterface.addDialog(
                                    dialogModel
                                )
                            }
                        }
                        // A poll that reports no server session closes the game and logs the user
                        // out, without first calling cleanUp here.
                        SessionEvent.EventTypes.NoGameSessionWarning.type -> {
                            WebViewResultEvent.invoke(WebViewResult.GAMECLOSE_DUE_TO_SESSION_EXPIRED)
                            AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited.logout()
                        }
                        SessionEvent.EventTypes.UpdateBalance.type -> {
                            event.session?.let {

                                // headerTotalStakes and headerTotalWins copy the totals after
                                // they are updated below, so they match headerSessionBalance,
                                // which takes the new balance. Example: updates with staked 5
                                // then 8 leave headerTotalStakes at the formatted 5 and then at
                                // the formatted 8, matching totalStakes.
                                headerSessionBalance = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(
                                        it.balance )

                                sessionBalance = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(
                                        it.balance)
                                totalStakes = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(
                                        it.total_staked)
                                totalWins = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(
                                        it.total_returned)
                                headerTotalStakes = totalStakes
                                headerTotalWins = totalWins
                            }


                            // The balance-updated event is sent even when the event has no session
                            // data and no text changed.
                            ParameterizedEvent.invoke(UIEventMessageType.GAME_SESSION_BALANCE_UPDATED)
                        }
                        // A missing session sets the seconds to null, and the clock-updated event
                        // is still sent.
                        SessionEvent.EventTypes.UpdateClock.type -> {
                            headerSecondsRemaining = event.session?.remaining_seconds
                            ParameterizedEventAlt.invoke(UIEventMessageType.GAME_SESSION_CLOCK_UPDATED )
                        }
                    }
                }
            }
        }
    }

    private fun addToHandledSessionEvents(eventUuid: String) {
        sessionEventHandledList.addElement(eventUuid)
    }

    private fun getFormattedRestrictedTimeContent(restrictionText: String): String {
        return AppDepComponent.getComponentDep().appContext.getString(
            StringResources.you_set_a_restriction_of_1_hour_between_sessions,
            restrictionText
        )
    }

    private fun clearDialogQueue() {
        AppDepComponent.getComponentDep().orchestratorInterface.dialogProviderInterface.clearDialogQueue()
    }

    /**
     * Returns true only when the uuid is not in the list, despite the name of the local variable.
     * Example: with the list ["a"], "b" gives true and "a" gives false.
     */
    private fun sessionEventNotPreviouslyHandled(eventUuid: String): Boolean {
        var eventHandled = true
        for (incomingUuid in sessionEventHandledList) {
            if (incomingUuid == eventUuid) {
                eventHandled = false
            }
        }
        return eventHandled
    }

    private val userProfile: UserConstantsInterface
        get() = AppDepComponent.getComponentDep()
            .orchestratorInterface.userProfileProviderInterface

    private val offersFeedProvider: OfferFeedProvider
        get() = AppDepComponent.getComponentDep()
            .orchestratorInterface.offerFeedProviderInterface

    /**
     * A missing total balance counts as 0.0, so any positive transfer amount then fails
     * isAmountLessThanCurrentBalance.
     */
    override fun getUserBalance(): Double = AppDepComponent.getComponentDep().userConstantsInterface.totalBalance ?: 0.0

    override fun getHasActiveSlotsSession(): Boolean = AppDepComponent.getComponentDep().userConstantsInterface.hasSlotsSessionActive()

    override fun isShutdownRequired(): Boolean = true

    override fun isFreeSpinsCountEnabled(): Boolean = AppDepComponent.getComponentDep().enabledFeaturesProvider.isFeatureEnabled(
            EnabledFeaturesProvider.Feature.FREE_SPINS_COUNT_ENABLED
        )

    /**
     * The message always shows the formatted amount 1.0, whatever validateMinimum returns.
     */
    override fun getEmptyValueErrorMessage(): String = AppDepComponent.getComponentDep().appContext.getString(
            StringResources.maxBalanceMinimumDepositError,
            getFormattedAmount(1.0)
        )

    override fun getLessThanCurrentBalanceMessage(): String = AppDepComponent.getComponentDep().appContext.getString(
            StringResources.balanceExceedErrorMessage,
            getFormattedAmount(userBalance)
        )

    override fun getResponsibleGamblingText(): String = AppDepComponent.getComponentDep().appContext.getString(StringResources.responsible_link)

    override fun getResponsibleGamblingContent(): String = AppDepComponent.getComponentDep().appContext.getString(StringResources.gambling_content_two)

    private val responsibleGamblingURL: String
        get() = AppDepComponent.getComponentDep().clientConstantsInterface.baseResponsibleGamblingURL

    /**
     * Builds the full sentence with the link text inserted, then makes the first occurrence of
     * that text clickable. Example: in "See Responsible Gambling" with link "Responsible
     * Gambling", start is 4 and end is 24.
     */
    override fun displayResponsibleGamblingContent(): SpannableStringBuilder {
        val content = AppDepComponent.getComponentDep().appContext.getString(StringResources.gambling_content_two, responsibleGamblingText)
        val start = content.indexOf(responsibleGamblingText)
        val end = start + responsibleGamblingText.length
        val spannableContent = SpannableStringBuilder(content)
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at its
        // end. The span draws in the green button colour without an underline.
        spannableContent.setSpan(object : ClickableSpan() {
            override fun updateDrawState(textPaintColor: TextPaint) {
                super.updateDrawState(textPaintColor)

                textPaintColor.isUnderlineText = false
                textPaintColor.color =
                    ContextCompat.getColor(AppDepComponent.getComponentDep().appContext, ColorResources.green_button_v8)
            }

            override fun onClick(widget: View) {
                // launch in browser
                launchInAppUrl(responsibleGamblingURL)
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannableContent
    }

    private fun launchInAppUrl(url:String){
        UIEventMessage_InAppBrowserUrl.invoke(url)
    }

    /**
     * Entry point of a launch. The callback is kept, and the answer comes back later as
     * GAME_SESSION_CHECK_API or as a check failure in handleIncomingEvents.
     */
    override fun startActiveSessionProcess(activeSessionCallback: GameLaunchListener) {
        this.activeSessionCallback = activeSessionCallback
        AppDepComponent.getComponentDep().contentProviderInterface.gamingSessionCheck()
    }

    /**
     * Clears the listener after calling it, so a later start event cannot continue the launch a
     * second time.
     */
    private fun continueGameLaunch() {
        this.activeSessionCallback?.continueGameLaunch()
        this.activeSessionCallback = null
    }

    override fun makeSlotsSessionActive() {
        AppDepComponent.getComponentDep().userConstantsInterface.setHasSlotsSessionActive(true)
    }

    /**
     * Dropping the listener here means that a launch still pending when the session ends or the
     * login expires is neither continued nor cancelled.
     */
    override fun makeSlotsSessionInactive() {
        AppDepComponent.getComponentDep().userConstantsInterface.setHasSlotsSessionActive(false)
        this.activeSessionCallback = null
    }

    override fun showGameSessionEndDialog() {
        GameSessionEndDialog.showGameSessionEndDialog()
    }

    /**
     * Polling stops before the end request so that no poll is handled during teardown. The uuid
     * list is cleared so that warnings from a later session are shown.
     */
    override fun gamingSessionEnd(successCall: ResultReceiverWithSuccess?) {
        stopEventPolling()
        AppDepComponent.getComponentDep().contentProviderInterface.gamingSessionEnd(successCall)
        clearHandledSessionEvents()
    }

    /**
     * Only listeners that also implement GameLaunchDecisionListener are told about the cancel. The
     * reference is cleared in every case.
     */
    override fun cancelGameLaunch() {
        (this.activeSessionCallback as? GameLaunchDecisionListener)?.let { listener ->
            listener.cancelGameLaunch()
        }
        this.activeSessionCallback = null
    }

    override fun hasActiveSessionDialogs(): Boolean {
        return AppDepComponent.getComponentDep().orchestratorInterface.dialogProviderInterface.hasDialogsInQueue()
    }

    override fun showGameSessionOverDialog() {
        GameSessionOverDialog.showGameSessionOverDialog()
    }

    override fun showGameSessionReminder() {
        GameSessionReminderDialog.showGameSessionReminder()
    }

    /**
     * Checks are made in order and stop at the first failure. Example: with a balance of 50 and
     * the feature off, "50" passes, while "0.5", "50.01" and "abc" fail.
     */
    override fun isUserInputAmountValid(userInputAmount: String): Boolean {
        return !TextUtils.isEmpty(userInputAmount) && isAmountGreaterThanMinimum(userInputAmount) && isAmountLessThanCurrentBalance(
                userInputAmount
        )
    }

    /**
     * The minimum is inclusive. With the feature off, "1" passes because 1.0 >= 1.
     */
    override fun isAmountGreaterThanMinimum(userInputAmount: String): Boolean {
        val amount = userInputAmount.toDoubleOrNull() ?: return false
        return amount >= validateMinimum()
    }

    override fun isAmountLessThanCurrentBalance(userInputAmount: String): Boolean {
        val amount = userInputAmount.toDoubleOrNull() ?: return false
        return amount <= userBalance
    }

    /**
     * The handled-uuid list is cleared before the request, so warnings from a previous session
     * cannot hide new ones. Success arrives as GAME_SESSION_START_API.
     */
    override fun startSession(sessionModel: SessionStartModel) {
        clearHandledSessionEvents()

        AppDepComponent.getComponentDep().contentProviderInterface.requestStartGamingSession(
                sessionModel.sessionLength,
                sessionModel.sessionActivity,
                sessionModel.transferAmount.toDouble(),
                sessionModel.timeRestriction,
                sessionModel.productId
        )
    }

    /**
     * Dismisses the start dialog and marks the session active before polling starts, so the first
     * poll result passes the hasActiveSlotsSession check. Only then does the game launch continue.
     */
    private fun handleSessionStartSuccess() {
        dismissSessionStartDialog()
        makeSlotsSessionActive()
        startEventPolling()

        continueGameLaunch()
    }

    private fun handleSessionEndSuccess(sessionEndData: SessionEndData) {
        totalStakes = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(sessionEndData.sessionDataPayload?.totalStaked)
        totalWins = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(sessionEndData.sessionDataPayload?.totalReturn)
        sessionBalance = AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(sessionEndData.sessionDataPayload?.balance)
    }

    private fun startEventPolling() {
        AppDepComponent.getComponentDep().contentProviderInterface.gamingSessionStartPolling()
    }

    private fun stopEventPolling() {
        AppDepComponent.getComponentDep().contentProviderInterface.gamingSessionStopPolling()
    }

    override fun getFormattedAmount(amountDouble: Double): String {
        return AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(amountDouble)
    }

    private fun logValidationResults(errorMap: Map<String, String>) {
        AppDepComponent.getComponentDep().orchestratorInterface.logger.log(LogLevel.ERROR, VALIDATION_MESSAGE, null, errorMap)
    }

    /**
     * Sends the offers request only when the user has active offers. The return value tells the
     * caller whether a FREE_SPINS_PER_GAME_FINISHED event will follow from handleIncomingEvents.
     */
    override fun tryGetFreeSpinsCount(): Boolean {
        val userHasOffers = userProfile.hasActiveOffers()

        if (userHasOffers) {
            AppDepComponent.getComponentDep()
                .orchestratorInterface.myOffersTabFeedProviderInterface.sendMyOffersTabDataRequest(false)
        }
        
        return userHasOffers
    }

    override fun sessionUpdate(eventName : String, id : Int){
        AppDepComponent.getComponentDep().contentProviderInterface.gamingSessionUpdate(eventName,id)
    }

    /**
     * Same reporting as the DIALOG_CONFIRMED branch, but called directly with a confirmed element.
     * Nothing is sent when the dialog carries no SessionEvent.
     */
    override fun dispatchDialogConfirmed(confirmedDialogElement: DialogConfirmedElement) {
        val event: SessionEvent? = getSessionEventFromDialogModel(confirmedDialogElement.dialogModel)
        val id = event?.id

        id?.let {
            sessionUpdate(event!!.name, it)
        }
    }

    /**
     * If either string is null or blank, no dialog is shown and the pending launch listener is
     * left in place.
     */
    override fun showGameSessionRestrictedDialog(nextPlayableDate: String?, restriction: String?) {
        if (!nextPlayableDate.isNullOrBlank() && !restriction.isNullOrBlank()){
            GameSessionRestrictedDialog.showGameSessionRestrictedDialog(
                nextPlayableDate,
                getFormattedRestrictedTimeContent(restriction)
            )
        }
    }

}
