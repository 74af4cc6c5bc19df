/*
 * Drives the offer dialog: it decides when offers are requested and shown, reacts to the user's
 * button taps, and turns claim results and game-detail responses into closing the dialog,
 * launching or reloading a game, or showing game details. The onEventMessage handlers only queue
 * bus events, and handleIncomingEvents acts on them later by dispatching on message type. The
 * offer list itself belongs to the offer feed provider; this class treats its first entry as the
 * current offer and removes entries as the user dismisses them. It also holds the dialog state
 * flags, a pending close listener and a ten-second count down that re-enables cancelling, and it
 * changes the dialog through UI events.
 */
package com.calbeza.component.components.offers

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.gameinfo.GameInfoEvent
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.enums.GameInfoRequestSource
import com.calbeza.component.enums.OfferDataSource
import com.calbeza.component.enums.OfferType
import com.calbeza.component.feeds.GameDetailData
import com.calbeza.component.interfaces.AuthenticationManager
import com.calbeza.component.interfaces.CompletionListener
import com.calbeza.component.interfaces.GameLauncher
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.interfaces.SessionRefreshListener
import com.calbeza.component.interfaces.UserConstantsInterface
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.BottomNavbarEvents
import com.calbeza.component.uiEvents.GamePlayWebViewEvents
import com.calbeza.component.uiEvents.PermissionsResultEvent
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.components.offers.OfferFeedUpdateEvent as DataEvent
import com.calbeza.orchestrator.uiEvents.UIEvent
import app.control.ControlEvent
import appflavor.AppFlavor
import logcat.logcatEnter
import app.eventbus.EventSubscriber

internal class OfferDialogProvider: BaseProvider() {

    companion object {
        /**
         * Zero means no count down is running or paused; onResume and refreshCountDownTimer both
         * test for this value.
         */
        private const val ELAPSED_TIME: Long = 0
        private const val COUNT_DOWN_STEP = 1000L
        /**
         * The count down lasts 10000 ms and ticks every 1000 ms. onFinish clears the loading
         * states, so a stuck progress bar is dismissed after at most ten seconds.
         */
        private const val COUNT_DOWN_TIME = 10000L
    }

    /**
     * Set after game details for an offer arrive. While true, the next handlePreGameOffers call
     * skips the offers request and then resets the flag.
     */
    var isFromOffer = false
    var isGlobalLoading = false
    var isOfferClaimed = false
    /**
     * Inverse of whichever loading state was set last. onCloseTapped ignores taps while this is
     * false, and a finished count down or showNextOffer sets it back to true.
     */
    var isCancelActionEnabled = true
    var isTermsConditionsVisible = true
    var isRedirectingToMembers = false
    /**
     * Set when a claim succeeds for an offer with no eligible games. It makes launchCurrentGame
     * choose RELOAD_GAME once, and launchCurrentGame then resets it.
     */
    private var hasSuccessfullyClaimedOffer = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the action that runs after the dialog reports it has closed. close(listener) sets it
     * and onCloseDialogComplete consumes it.
     */
    private var onCloseDialogCompleteListener: CompletionListener? = null

    /**
     * Milliseconds left in the count down, updated on every tick. onPause does not clear it, which
     * lets onResume(true) continue from where the count down stopped.
     */
    private var timeUntilFinished: Long = ELAPSED_TIME

    init {
        this.register()
    }

    /**
     * Each bus handler only adds the event to the queue. No work happens until
     * handleIncomingEvents drains it.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: UIEvent<*>) {
        this.addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: OfferClaimEvent<*>) {
        this.addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: OffersEvents<*>) {
        this.addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: PermissionsResultEvent<*>) {
        this.addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: DataEvent<*>) {
        this.addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: ControlEvent) {
        this.addToUIEventQueue(eventMessage)
    }

    /**
     * The current offer is always the first entry of the shared feed list. Once
     * evaluateOffersOnClose removes it, the next offer becomes current.
     */
    fun getCurrentOfferDictionary(): OfferDictionary? {
        return this.getOffersDialogData()?.firstOffer
    }

    fun loadImage(imagePath: String, imageResId: Int, view: ImageView?) {
        // The path is appended directly to the CDN base URL. When the view is null, nothing is
        // loaded.
        val imageUrl = AppDepComponent.componentDep.clientConstantsInterface.getCdnUrl() + imagePath
        view?.let {
            AppDepComponent.componentDep.imageProviderInterface.loadImage(
                imageUrl,
                imageResId, it, ImageProviderInterface.sourceCallback(moduleTag)
            )
        }
    }

    /**
     * Numbers each entry from 1 and joins the entries with newlines, with no trailing newline. For
     * example, ["A", "B"] gives "1. A\n2. B", and an empty list gives an empty string.
     */
    fun processTermsConditionsList(termsConditionsList: List<String>): String {
        val infoBuilder = StringBuilder()
        for (i in termsConditionsList.indices) {
            infoBuilder.append("${i + 1}. ${termsConditionsList[i]}")
            if (i < termsConditionsList.count() - 1) {
                infoBuilder.append("\n")
            }
        }
        return infoBuilder.toString()
    }

    override fun handleIncomingEvents() {
        // Drains the whole queue in one call. After the type-specific handling, each event is
        // always passed on to the base provider's handler.
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()
            when (uiEvent.uiEventType) {
                // The session refresh is started with an empty listener and is not awaited, so the
                // claim result is handled straight away.
                UIEventMessageType.OFFER_CLAIMED_CALLBACK -> {
                    val isClaimSuccessful = (uiEvent as OfferClaimEvent<Any?>).isCtaClaimSuccessful
                    getAuthenticationInterface().refreshSession(object : SessionRefreshListener {
                        override fun onComplete(isSuccessful: Boolean) {}
                    })

                    onClaimedResponseCallback(isClaimSuccessful)
                }
                UIEventMessageType.CLAIM_ACTION_FROM_OFFER_DIALOG -> {
                    // This is the message type passed to sendClaimOfferActionRequest, and its data
                    // object is read as the claim success flag.
                    val isClaimSuccessful = uiEvent.dataObject  as Boolean
                    getAuthenticationInterface().refreshSession(object : SessionRefreshListener {
                        override fun onComplete(isSuccessful: Boolean) {}
                    })

                    onClaimedResponseCallback(isClaimSuccessful)
                }
                UIEventMessageType.GAME_DETAIL_DATA_OBTAINED -> {
                    onGameDetailObtained(uiEvent.dataObject  as? GameDetailData)
                }
                UIEventMessageType.PREGAME_OFFERS_FEED_UPDATED,
                UIEventMessageType.SUBSEQUENT_BONUS_OFFERS_FEED_UPDATED -> {
                    // The user's has-offers flag is updated first, because evaluateOffers checks
                    // it before it shows an offer or launches the game.
                    setUserDataActiveOffers()
                    evaluateOffers()
                }
                UIEventMessageType.SUBSEQUENT_BONUS_PUSH_MESSAGE_RECEIVED -> {
                    sendUnclaimedOffersRequest(OfferType.SUBSEQUENT_BONUS)
                }
                else -> {}
            }

            super.handleIncomingEvents(uiEvent)
        }
    }

    /**
     * Requests offers only when the user profile reports active offers and the launch did not come
     * from an offer. Otherwise it clears isFromOffer so that the next launch checks again. It
     * returns whether a request was sent.
     */
    fun handlePreGameOffers(gameDictionary: GameDictionary): Boolean {
        logcatEnter()

        val requestOffersData = getUserProfile().hasActiveOffers() && !isFromOffer
        if (requestOffersData) {
            // A null game id is sent as 0.
            sendPregameDialogOffersDataRequest(gameDictionary.gameId?.toInt() ?: 0, gameDictionary.gameToken ?: "")
        } else {
            setIsFromOffer(false)
        }

        return requestOffersData
    }

    @Override
    override fun isShutdownRequired(): Boolean {
        return true
    }

    /**
     * The dialog calls this once it has closed. The stored listener runs and is then cleared, so
     * each close(listener) triggers its action at most once.
     */
    fun onCloseDialogComplete() {
        this.onCloseDialogCompleteListener?.let {
            this.onCloseDialogCompleteListener?.onComplete()
            this.onCloseDialogCompleteListener = null
        }
    }

    /**
     * Every action is tagged for analytics after it is handled, including CLAIM, whose result
     * arrives later as an event.
     */
    fun onCtaPerformed(action: OfferDialogCtaButtonType, offerDictionary: OfferDictionary?) {
        when (action) {
            OfferDialogCtaButtonType.CONTINUE -> {
                close(object : CompletionListener {
                    override fun onComplete() {
                        launchCurrentGame()
                    }
                })
            }
            OfferDialogCtaButtonType.CLAIM -> {
                // Disables cancelling and shows the claim loading state at once. The claim request
                // itself uses the current offer, and its result comes back as
                // CLAIM_ACTION_FROM_OFFER_DIALOG.
                setClaimLoadingState(true)
                offerDictionary?.let {
                    sendClaimOfferActionRequest()
                }
            }
            OfferDialogCtaButtonType.NOT_INTERESTED -> {
                // The not-interested request is sent before the dialog closes. Once the dialog has
                // closed, the offer is removed and the remaining offers are evaluated.
                offerDictionary?.let {
                    sendNotInterestedInOfferActionRequest()
                }
                close(object : CompletionListener {
                    override fun onComplete() {
                        evaluateOffersOnClose(offerDictionary)
                    }
                })
            }
            OfferDialogCtaButtonType.UNDETERMINED -> {
                close(object : CompletionListener {
                    override fun onComplete() {
                        evaluateOffersOnClose(offerDictionary)
                    }
                })
            }
            OfferDialogCtaButtonType.ACKNOWLEDGE -> {
                sendAcknowledgeActionRequest()
                close(object : CompletionListener {
                    override fun onComplete() {
                        evaluateOffersOnClose(offerDictionary)
                    }
                })
            }
            else -> {}
        }
        tagAction(action, offerDictionary)
    }

    /**
     * While a claim or global load is in progress, close taps are ignored. Otherwise they count as
     * an UNDETERMINED action on the current offer.
     */
    fun onCloseTapped() {
        if (isCancelActionEnabled) {
            onCtaPerformed(OfferDialogCtaButtonType.UNDETERMINED, getCurrentOfferDictionary())
        }
    }

    fun onGamePodClicked(gameToken: String) {
        doLaunchGame(gameToken)
    }

    fun onLoginFromNavBarFinished() {
        // Post-login offers are requested only for an authenticated user who is not being
        // redirected to the members area, as reported by onPostLoginModalsDismissed.
        if (getUserProfile().isUserAuthenticated() && !isRedirectingToMembers) {
            sendUnclaimedOffersRequest(OfferType.POST_LOGIN)
        }
    }

    fun onPause() {
        cancelCountDownTimer()
    }

    fun onPostLoginModalsDismissed(isRedirecting: Boolean) {
        isRedirectingToMembers = isRedirecting
    }

    fun onResume(isResumingFromOverlap: Boolean) {
        // Resuming from an overlap continues the count down, otherwise it is reset
        if (isResumingFromOverlap && timeUntilFinished != ELAPSED_TIME) {
            startCountDownTimer(timeUntilFinished, COUNT_DOWN_STEP)
        } else {
            timeUntilFinished = ELAPSED_TIME
        }
    }

    fun onTextViewAllClicked() {
        // Sends the close event without a listener, then tags the tap and passes the current
        // offer's view-all link, which may be null, to showOffersPage.
        close()
        val currentOfferDictionary = this.getCurrentOfferDictionary()
        val tcUrl = currentOfferDictionary?.viewAllLink

        AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.PROMOTION_POPUP_TC_TAPPED.tag)
        showOffersPage(tcUrl)
    }

    fun setIsFromOffer(isFromOffer: Boolean) {
        this.isFromOffer = isFromOffer
    }

    fun showGameInfo(gameToken: String, gameInfoRequestSource: GameInfoRequestSource) {
        // Shows the global progress bar, which also disables cancelling and starts the count down.
        // The details come back as GAME_DETAIL_DATA_OBTAINED.
        setGlobalProgressBarVisible(true)
        sendGameDetailRequest(gameToken, gameInfoRequestSource)
    }

    fun showOffersPage(tcUrl: String?) {
        // Constructs a BottomNavbarEvents with the show-offers-page message type and the terms
        // URL.
        BottomNavbarEvents(UIEventMessageType.BOTTOM_NAVBAR_SHOW_OFFERS_PAGE, tcUrl)
    }

    fun tagTermsConditionsTapped(isShown: Boolean) {
        val paramValue = if (isShown) AnalyticsTags.AttributeKeys.SHOW.key else AnalyticsTags.AttributeKeys.HIDE.key
        val attributes: HashMap<String, String> = hashMapOf(Pair(AnalyticsTags.AttributeKeys.USER_ACTION.key, paramValue))
        AppDepComponent.componentDep.analyticsHandler.tagEvent(
            AnalyticsTags.Events.PROMOTION_POPUP_TC_TAPPED.tag, attributes
        )
    }

    private fun getTagPromotionAttribute(offerDictionary: OfferDictionary?): HashMap<String, String> {
        // A null offer or token is tagged as an empty string.
        return hashMapOf(Pair(AnalyticsTags.AttributeKeys.PROMOTION_TOKEN.key, offerDictionary?.promotionToken ?: ""))
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Compares the tapped game with the game that is already running. If they match, the dialog
     * closes and the game view is force-reloaded. If a different game is running or none is, game
     * details are requested instead.
     */
    private fun doLaunchGame(gameToken: String) {
        tagEligibleGameClicked(gameToken)
        getGamePlayManager().checkGamePlayStatus(object : GameLauncher.GamePlayStatusListener {
            override fun onReceiveGamePlayStatus(error: String?, token: String?, isCancelled: Boolean, message: String?) {
                token?.let {
                    if (gameToken == it) {
                        close(object : CompletionListener {
                            override fun onComplete() {
                                GamePlayWebViewEvents.invoke(UIEventMessageType.FORCE_RELOAD_GAME_PLAY_WEBVIEW_FRAGMENT)
                            }
                        })
                    } else {
                        showGameInfo(gameToken, GameInfoRequestSource.OFFER_DIALOG)
                    }
                } ?: showGameInfo(gameToken, GameInfoRequestSource.OFFER_DIALOG)
            }
        })
    }

    /**
     * Only acts while the profile reports active offers. If any offers remain in the feed, the
     * next one is shown; otherwise the current game launch continues.
     */
    private fun evaluateOffers() {
        if (getUserProfile().hasActiveOffers()) {
            if (hasMoreOffers()) {
                showNextOffer()
            } else {
                // When we are playing from a subsequent bonus offer and there are no more bonuses left we do not need to launch the current game again
                val shouldLaunchGame = getOfferDataSource() != OfferDataSource.SUBSEQUENT_BONUS

                if (shouldLaunchGame) {
                    launchCurrentGame()
                }
            }
        }
    }

    /**
     * Removes the dismissed offer from the shared list so that the following offer becomes
     * current. For example, with [A, B], dismissing A leaves B to be shown, while dismissing B
     * from [B] leaves none and leads to launchCurrentGame. Nothing happens if there is no feed
     * data.
     */
    private fun evaluateOffersOnClose(offerDictionary: OfferDictionary?) {
        val offersDialogData = getOffersDialogData()
        if (offersDialogData != null) {
            if (offerDictionary != null) {
                offersDialogData.remove(offerDictionary)
            }

            evaluateOffers()
        }
    }

    private fun getAuthenticationInterface(): AuthenticationManager {
        return AppDepComponent.componentDep.orchestratorInterface.getAuthenticationProviderInterfaceLimited()
    }

    private fun getGamePlayManager(): GameLauncher {
        return AppDepComponent.componentDep.orchestratorInterface.getGamePlayManagerInterface()
    }

    private fun getOffersDialogData(): OfferList? {
        return getOffersFeedProvider().getOfferData()
    }

    private fun getOffersFeedProvider(): OfferFeedProvider {
        return AppDepComponent.componentDep.orchestratorInterface.getOfferFeedProviderInterface()
    }

    private fun getOfferDataSource(): OfferDataSource? {
        return getOffersDialogData()?.dataSource
    }

    private fun getUserProfile(): UserConstantsInterface {
        return AppDepComponent.componentDep.orchestratorInterface.getUserProfileProviderInterface()
    }

    /**
     * Missing feed data counts as zero offers.
     */
    private fun hasMoreOffers(): Boolean {
        val offersDialogData = getOffersDialogData()
        return (offersDialogData?.size?.toInt() ?: 0) > 0
    }

    /**
     * Only runs when the feed has a data source. An OfferDialogEvent is created only for UNCLAIMED
     * or MY_OFFERS sources, but the claimed flag is reset for any non-null source.
     */
    private fun launchCurrentGame() {
        val offerDataSource = getOfferDataSource()
        offerDataSource?.let {
            val actionResult = if (hasSuccessfullyClaimedOffer) OfferActionResult.RELOAD_GAME else OfferActionResult.CONTINUE_GAME_LAUNCH
            if (it == OfferDataSource.UNCLAIMED || it == OfferDataSource.MY_OFFERS) {
                OfferDialogEvent(actionResult)
            }

            hasSuccessfullyClaimedOffer = false
        }
    }

    /**
     * A successful claim follows one of three paths. With exactly one eligible game, that game is
     * launched and the loading state stays on. With several eligible games, the loading state is
     * cleared and the dialog is told to offer a choice. With none, the claim is recorded and the
     * CONTINUE path closes the dialog and reloads the game. A failed claim only clears the loading
     * state.
     */
    private fun onClaimedResponseCallback(isClaimSuccessful: Boolean) {
        val currentOfferDictionary = getCurrentOfferDictionary()
        val eligibleGames = currentOfferDictionary?.eligibleGames

        if (isClaimSuccessful) {
            if (eligibleGames?.isNotEmpty() == true) {
                if (eligibleGames.size == 1) {
                    eligibleGames.getOrNull(0)?.let { game ->
                        game.gameToken?.let {
                            doLaunchGame(it)
                        }
                    }
                } else {
                    setClaimLoadingState(false)
                    sendUiEvent(OfferDialogUiUpdate.Event.ON_OFFER_WITH_MULTIPLE_GAMES_CLAIMED, null)
                }
            } else {
                setSuccessfullyClaimedOffer()
                onCtaPerformed(OfferDialogCtaButtonType.CONTINUE, getCurrentOfferDictionary())
            }
        } else {
            setClaimLoadingState(false)
        }
    }

    /**
     * Ignores details that did not come from an offer. Otherwise it stores the flag so that the
     * next pre-game offer check is skipped, and it hides the progress bar, which also cancels the
     * count down.
     */
    private fun onGameDetailObtained(gameDetailData: GameDetailData?) {
        gameDetailData?.let {
            if (it.isFromOffer()) {
                setIsFromOffer(it.isFromOffer())
                setGlobalProgressBarVisible(false)
                if (it.gameInfoRequestSource == GameInfoRequestSource.OFFER_IN_MENU) {
                    // For offers opened from the menu, the dialog is closed without waiting, and
                    // the game or its details open at once.
                    close()
                    if (AppFlavor.isCasinoApp()) {
                        openCasinoGame(it.gameDictionary)
                    } else {
                        UIEventDispatcher.invoke(UIEventMessageType.SHOW_GAME_DETAIL, it)
                    }
                } else {
                    getGamePlayManager().checkGamePlayStatus(object : GameLauncher.GamePlayStatusListener {
                        override fun onReceiveGamePlayStatus(pError: String?, pToken: String?, pIsCancelled: Boolean, pMessage: String?) {
                            // With no running game the details page is shown, otherwise the current one is replaced
                            if (pToken == null) {
                                if (AppFlavor.isCasinoApp()) {
                                    close(object : CompletionListener{
                                        override fun onComplete() {
                                            openCasinoGame(it.gameDictionary)
                                        }
                                    })
                                } else {
                                    close(object : CompletionListener{
                                        override fun onComplete() {
                                            UIEventDispatcher.invoke(UIEventMessageType.SHOW_GAME_DETAIL, it)
                                        }
                                    })
                                }
                            } else {
                                close(object : CompletionListener {
                                    override fun onComplete() {
                                        GameInfoEvent.invoke(UIEventMessageType.REPLACE_GAME_DETAIL, it)
                                    }
                                })
                            }
                        }
                    })
                }
            }
        }
    }

    private fun openCasinoGame(gameDictionary: GameDictionary?) {
        val gameInfoParameters = Bundle()
        // Packs the game dictionary under a fixed key in a Bundle for the casino play-game event.
        // A null dictionary is stored as it is.
        gameInfoParameters.putParcelable("GAME_DICTIONARY_KEY", gameDictionary)
        UIEventDispatcher.invoke(UIEventMessageType.CASINO_PLAY_GAME, gameInfoParameters)
    }

    /**
     * Showing the bar starts a full ten-second count down only when none is pending, so a second
     * show during a count down does not restart it. Hiding the bar resets the stored time and
     * cancels the timer.
     */
    private fun refreshCountDownTimer(isProgressBarVisible: Boolean) {
        if (isProgressBarVisible && timeUntilFinished == ELAPSED_TIME) {
            startCountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_STEP)
        } else if (!isProgressBarVisible) {
            timeUntilFinished = ELAPSED_TIME
            cancelCountDownTimer()
        }
    }

    private fun sendAcknowledgeActionRequest() {
        val currentOfferDictionary = getCurrentOfferDictionary()
        currentOfferDictionary?.let {
            val request = OfferActionRequest(offerId = it.offerId)
            getOffersFeedProvider().sendAcknowledgeOffersRequest(request)
        }
    }

    private fun sendClaimOfferActionRequest() {
        val currentOfferDictionary = getCurrentOfferDictionary()
        currentOfferDictionary?.let {
            val request = OfferActionRequest(
                it.offerCategory,
                (it.promotionType ?: PromotionType.Unknown).type,
                it.offerId,
                it.promotionToken
            )
            // Passing this message type makes the claim result come back through the
            // CLAIM_ACTION_FROM_OFFER_DIALOG branch of handleIncomingEvents.
            getOffersFeedProvider().sendClaimOfferActionRequest(request, UIEventMessageType.CLAIM_ACTION_FROM_OFFER_DIALOG)
        }
    }

    private fun sendGameDetailRequest(gameToken: String, source: GameInfoRequestSource) {
        AppDepComponent.componentDep.contentProviderInterface.obtainGameDetailData(gameToken, source)
    }

    private fun sendNotInterestedInOfferActionRequest() {
        val currentOfferDictionary = getCurrentOfferDictionary()
        currentOfferDictionary?.let {
            val request = OfferActionRequest(
                it.offerCategory,
                it.promotionType?.type,
                it.offerId,
                it.promotionToken
            )
            getOffersFeedProvider().sendNotInterestedInOfferActionRequest(request)
        }
    }

    private fun sendPregameDialogOffersDataRequest(gameId: Int, gameToken: String) {
        getOffersFeedProvider().sendOffersDataRequest(gameId, gameToken)
    }

    /**
     * Every change to the progress bar's visibility also updates the count down through
     * refreshCountDownTimer.
     */
    private fun sendProgressBarVisible(isProgressBarVisible: Boolean) {
        sendUiEvent(OfferDialogUiUpdate.Event.SET_PROGRESS_BAR_VISIBLE, isProgressBarVisible)
        refreshCountDownTimer(isProgressBarVisible)
    }

    private fun sendSetClaimLoadingState(isCtaClaimLoading: Boolean) {
        sendUiEvent(OfferDialogUiUpdate.Event.SET_CLAIMED_LOADING_STATE, isCtaClaimLoading)
    }

    private fun sendUiEvent(event: OfferDialogUiUpdate.Event, data: Any?) {
        // Wraps the event and its data in an OfferDialogUiUpdate and constructs
        // OfferDialogUiEvents with it.
        OfferDialogUiEvents (OfferDialogUiUpdate(event, data))
    }

    private fun sendUnclaimedOffersRequest(offerType: OfferType) {
        getOffersFeedProvider().sendUnclaimedOffersRequest(offerType)
    }

    /**
     * Claim loading and the global progress bar both write isCancelActionEnabled, so the most
     * recent call decides whether cancelling is allowed.
     */
    private fun setClaimLoadingState(isCtaClaimLoading: Boolean) {
        isCancelActionEnabled = !isCtaClaimLoading
        sendSetClaimLoadingState(isCtaClaimLoading)
    }

    private fun setGlobalProgressBarVisible(isProgressBarVisible: Boolean) {
        isCancelActionEnabled = !isProgressBarVisible
        sendProgressBarVisible(isProgressBarVisible)
    }

    private fun setSuccessfullyClaimedOffer() {
        hasSuccessfullyClaimedOffer = true
    }

    private fun setUserDataActiveOffers() {
        val count = getOffersDialogData()?.size?.toInt()
        count?.let {
            // The user flag is updated only when feed data exists. A list of size 0 sets it to
            // false.
            getUserProfile().setUserDataHasOffers(it > 0)
        }
    }

    private fun showNextOffer() {
        val currentOfferDictionary = getCurrentOfferDictionary()
        currentOfferDictionary?.let {
            // Resets the dialog state fields before the next offer is shown, so that flags from
            // the previous offer do not carry over.
            isTermsConditionsVisible = true
            isOfferClaimed = false
            isGlobalLoading = false
            isCancelActionEnabled = true

            OfferDialogLauncher.showDialog(it)
        }
    }

    private fun startCountDownTimer(millisInFuture: Long, countDownInterval: Long) {
        countDownTimer = object: CountDownTimer(millisInFuture, countDownInterval) {
            // Clears both loading states and hides the bar by sending the UI event directly. Going
            // through sendProgressBarVisible would call refreshCountDownTimer again from inside
            // the timer's own finish.
            override fun onFinish() {
                timeUntilFinished = ELAPSED_TIME
                isCancelActionEnabled = true
                setClaimLoadingState(false)
                sendUiEvent(OfferDialogUiUpdate.Event.SET_PROGRESS_BAR_VISIBLE, false)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Records the remaining time so that onResume can continue the count down after an
                // overlap.
                timeUntilFinished = millisUntilFinished
            }
        }
        countDownTimer?.start()
    }

    private fun tagAction(action: OfferDialogCtaButtonType, offerDictionary: OfferDictionary?) {
        when (action) {
            OfferDialogCtaButtonType.NOT_INTERESTED ->{
                AppDepComponent.componentDep.analyticsHandler.tagEvent(
                    AnalyticsTags.Events.PROMOTION_POPUP_NOT_INTERESTED.tag, getTagPromotionAttribute(offerDictionary)
                )
            }
            OfferDialogCtaButtonType.CLAIM -> {
                AppDepComponent.componentDep.analyticsHandler.tagEvent(
                    AnalyticsTags.Events.PROMOTION_POPUP_CLAIMED.tag, getTagPromotionAttribute(offerDictionary)
                )
            }
            OfferDialogCtaButtonType.UNDETERMINED -> {
                AppDepComponent.componentDep.analyticsHandler.tagEvent(
                    AnalyticsTags.Events.PROMOTION_POPUP_CLOSE_TAPPED.tag
                )
            }
            // The CONTINUE and ACKNOWLEDGE actions are deliberately not tagged.
            OfferDialogCtaButtonType.CONTINUE, OfferDialogCtaButtonType.ACKNOWLEDGE -> {} // No Tagging for this actions....
        }
    }

    private fun tagEligibleGameClicked(gameToken: String) {
        val attribute: HashMap<String, String> = hashMapOf(Pair(AnalyticsTags.AttributeKeys.GAME_TOKEN.key, gameToken))
        AppDepComponent.componentDep.analyticsHandler.tagEvent(
            AnalyticsTags.Events.PROMOTION_POPUP_GAME_LAUNCHED.tag, attribute
        )
    }

    fun getAnalyticsAttributes(): Map<String, String> {
        // Always returns a new, empty map.
        val map: MutableMap<String, String> = HashMap()
        return map
    }

    /**
     * Only asks the dialog to close; any stored close listener is left as it is.
     */
    private fun close() {
        sendUiEvent(OfferDialogUiUpdate.Event.CLOSE, null)
    }

    fun close(onCloseDialogCompleteListener: CompletionListener) {
        // The listener is stored before the close event is sent, so it is already in place when
        // the dialog reports completion through onCloseDialogComplete.
        this.onCloseDialogCompleteListener = onCloseDialogCompleteListener
        close()
    }
}
