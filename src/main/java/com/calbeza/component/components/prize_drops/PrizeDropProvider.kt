/*
 * Keeps the prize-drop state that the UI reads: the banner item, the countdown, the modal content
 * and the shoveler data. The overloaded subscribers put bus events into the inherited UI event
 * queue. handleIncomingEvents then drains that queue: it turns banner and modal responses into
 * stored state, and after session, log-out and reality-check events it resets the banner and asks
 * for it again. The shouldGetPrizeDropData flag lets prizeDropRequest send one banner request per
 * reset. Status listeners hear of each new banner item, and shoveler listeners hear of each
 * shoveler update whose end date isn't zero.
 */
package com.calbeza.component.components.prize_drops

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import app.eventbus.EventSubscriber

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.login.AuthenticationBaseProvider
import com.calbeza.component.components.prize_drops.views.PrizeDropsDialog
import com.calbeza.component.components.reality_check_dialog.EventDispatcher
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import app.uievent.UiEventMessage

import prizedrops.PrizeDropShovelerData
import prizedrops.PrizeDropShovelerResponse
import prizedrops.PrizeDropsModalContentUiData
import prizedrops.PrizeDropBannerDisplayableItem
import prizedrops.PrizeDropBannerStatus
import prizedrops.CountDownTimerData
import prizedrops.PrizeDropModalsContent

import prizedropevents.BannerUiEvents
import prizedropevents.PrizeDropModalsEvent
import prizedropevents.PrizeDropUiEvents

import componentevents.ComponentEventMessage

class PrizeDropProvider : BaseProvider(), PrizeDropListener {

    /**
     * Status listeners told of each banner item set by setPrizeDropsBannerData; as a hash set,
     * adding one listener twice keeps a single entry, and the call order is not fixed.
     */
    private val prizeDropUpdateListener = hashSetOf<PrizeDropStatusListener>()

    /**
     * Shoveler listeners told only by setPrizeDropShovelerUpdateData; the same set rules apply as
     * for the status listeners.
     */
    private val prizeDropShovelerUpdateListener = hashSetOf<PrizeDropShovelerListener>()

    /**
     * Null until modal content arrives through setPrizeDropsModalContentUiData or a
     * PRIZE_DROP_MODAL_CONTENT_SUCCESS event; while it is null no opt-out dialog is built.
     */
    private var prizeDropModalContentUiData: PrizeDropsModalContentUiData? = null

    /**
     * True initially so the banner is requested on startup; cleared once the
     * request is made and set again by [triggerPrizeDropBannerRequest].
     */
    private var shouldGetPrizeDropData = true

    /**
     * Replaced whole by banner responses, by resets and in the hide or expired case, while
     * shoveler updates and updateBannerGames edit the current instance in place.
     */
    private var prizeDropBannerDisplayableItem = PrizeDropBannerDisplayableItem(false)

    val prizeDropsBannerDisplayableItem: PrizeDropBannerDisplayableItem
        get() = prizeDropBannerDisplayableItem

    /**
     * Held as Compose state, so writes are snapshot-tracked; only setPrizeDropShovelerUpdateData
     * sets it.
     */
    private var prizeDropUpdatePrizeDataUiObject: PrizeDropShovelerResponse? by mutableStateOf(null)

    /**
     * A single instance whose fields are changed by setCountDownData and by shoveler updates
     * rather than replaced, so callers holding countDownData see each change.
     */
    private var countDownTimerData: CountDownTimerData = CountDownTimerData()

    val countDownData: CountDownTimerData
        get() = countDownTimerData

    fun getPrizeDropsModalContentUiData() = prizeDropModalContentUiData

    @EventSubscriber
    fun onEventMessage(eventMessage: EventDispatcher<*>) = addToUIEventQueue(eventMessage)
    /**
     * Converts the shoveler data and, unless its end date is exactly zero, copies the remaining
     * total into the banner amount and tells the shoveler listeners.
     */
    fun setPrizeDropShovelerUpdateData(data: PrizeDropShovelerData) {

        prizeDropUpdatePrizeDataUiObject =
            getPrizeDropShovelerUpdateUiDataObject(data)

        // A local copy is needed because a delegated property can't be smart-cast after the null
        // check.
        val uiData = prizeDropUpdatePrizeDataUiObject

        uiData?.let {
            // Unlike setCountDownData, this writes the end date even when it is null, which clears
            // an earlier expiry.
            countDownTimerData.expiresIn = uiData.endDate
            // A null end date counts as still running: null or 5000 takes the first branch, and
            // only 0 goes to the else branch.
            if (uiData.endDate == null || uiData.endDate != 0L) {
                prizeDropBannerDisplayableItem.apply {
                    amount = uiData.totalPrizeRemaining
                }
                notifyPrizeDropShovelerListeners(uiData)
            } else {
                PrizeDropUiEvents(UIEventMessageType.PRIZE_DROPS_EXPIRED)
            }
        }
    }

    fun setPrizeDropsModalContentUiData(data: PrizeDropsModalContentUiData) {
        this.prizeDropModalContentUiData = data
    }

    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) = addToUIEventQueue(event)

    @EventSubscriber
    fun onEventMessage(
        eventMessage: PrizeDropUiEvents<*>
    ) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(
        eventMessage: BannerUiEvents<*>
    ) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(
        eventMessage: PrizeDropModalsEvent<*>
    ) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(event: ComponentEventMessage<*>) = addToUIEventQueue(event)

    init {
        register()
    }

    private fun notifyPrizeDropListeners(prizeDropBannerDisplayableItem: PrizeDropBannerDisplayableItem) {
        prizeDropUpdateListener.forEach { it.onPrizeDropStatusUpdated(prizeDropBannerDisplayableItem) }
    }

    private fun notifyPrizeDropShovelerListeners(data: PrizeDropShovelerResponse) {
        prizeDropShovelerUpdateListener.forEach { it.onPrizeDropShovelerUpdated(data) }
    }

    private fun setPrizeDropsBannerData(prizeDropBannerStatus: PrizeDropBannerStatus) {
        // Clearing the flag here keeps later prizeDropRequest calls from asking again until the
        // next reset.
        shouldGetPrizeDropData = false
        prizeDropBannerDisplayableItem = getPrizeDropsBannerContentUiDataObject(prizeDropBannerStatus)
        BannerUiEvents(UIEventMessageType.PRIZE_DROP_SHOW_BANNER)
        PrizeDropUiEvents(UIEventMessageType.PRIZE_DROPS_ID_UPDATED)
        // Listeners run before the countdown is updated below, so reading countDownData inside the
        // callback gives the previous values.
        notifyPrizeDropListeners(prizeDropBannerDisplayableItem)
        // Inside apply these names resolve to the status's own properties; any that are null leave
        // the stored countdown fields unchanged.
        prizeDropBannerStatus.apply {
            setCountDownData(
                expiresIn = expiresIn,
                hoursText = this.hoursText,
                minutesText = minutesText,
                secondsText = secondsText
            )
        }
    }

    private fun setPrizeDropsModalsContentData(prizeDropModalsContent: PrizeDropModalsContent) {
        prizeDropModalContentUiData =
            getPrizeDropsModalContentUiDataObject(
                prizeDropModalsContent
            )
        PrizeDropUiEvents(UIEventMessageType.PRIZE_DROPS_SHOW_OPT_IN)
    }

    /**
     * Resolves the banner's game ids to dictionary entries on the current item; a null id list is
     * looked up as an empty list.
     */
    private fun updateBannerGames() {
        prizeDropBannerDisplayableItem.apply {
            gamesSliderList =
                AppDepComponent.componentDep.gamesDictionaryProvider.getGameDictionaryListFromGameIds(
                    availablePrizeGameIdList ?: listOf()
                )
        }

    }

    private fun createOptOutConfirmationDialog() {

        // Nothing is shown when the modal content or its opt-out section is missing; a missing
        // prize drop id goes into the bundle as 0.
        prizeDropModalContentUiData?.prizeDropOptOut?.let { dialog ->
            ChildSupportDialogEvents(
                UIEventMessageType.PRIZE_DROP_CONFIRMATION_OPT_OUT_SHOW,
                AuthenticationBaseProvider.createModel(
                    PrizeDropsDialog.getBundle(
                        title = dialog.title,
                        message = dialog.body,
                        prizeDropsId = prizeDropBannerDisplayableItem.prizeDropId ?: 0,
                        buttonPositive = dialog.yesText,
                        buttonNegative = dialog.noText,
                    ), PrizeDropsDialog.TAG
                )
            )
        }
    }

    /**
     * The flag is set first so that prizeDropRequest, which checks it, sends a request; the banner
     * item goes back to the value it starts with until the response arrives.
     */
    private fun triggerPrizeDropBannerRequest(){
        shouldGetPrizeDropData = true
        prizeDropBannerDisplayableItem = PrizeDropBannerDisplayableItem(false)
        prizeDropRequest()
    }

    /**
     * Drains the queue filled by the subscribers one event per loop, and hands each event to the
     * base handler after the type-specific step, including events no branch matches.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent: UIEvent = getUiEvent()

            when (uiEvent.uiEventType) {

                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED -> {
                    triggerPrizeDropBannerRequest()
                }

                UIEventMessageType.REALITY_CHECK_CONTINUE_API,
                UIEventMessageType.REALITY_CHECK_CONTINUE_FAIL -> {
                    triggerPrizeDropBannerRequest()
                }

                UIEventMessageType.AUTH_LOGGED_OUT -> {
                    triggerPrizeDropBannerRequest()
                }

                UIEventMessageType.PRIZE_DROP_BANNER_SUCCESS -> {
                    // Events of this type must be BannerUiEvents, or the cast throws; the same
                    // holds for PrizeDropModalsEvent in the modal branch below.
                    val prizeDropBannerStatus =
                        (uiEvent as BannerUiEvents<*>).prizeDropStatus
                    setPrizeDropsBannerData(prizeDropBannerStatus)
                }

                UIEventMessageType.PRIZE_DROP_MODAL_CONTENT_SUCCESS -> {
                    val prizeDropModalsContent =
                        (uiEvent as PrizeDropModalsEvent<*>).prizeDropModalsContent
                    setPrizeDropsModalsContentData(prizeDropModalsContent)
                }

                UIEventMessageType.PRIZE_DROP_BANNER_NO_CONTENT -> {
                    BannerUiEvents(UIEventMessageType.PRIZE_DROPS_HIDE_BANNER)
                }

                // The home page drops the banner's row delegate (an opt-out, an expired drop), so
                // the banner leaves the home page's rows too; its id stays for the game's modals.
                UIEventMessageType.PRIZE_DROPS_HIDE_BANNER, UIEventMessageType.PRIZE_DROPS_EXPIRED -> {
                    prizeDropBannerDisplayableItem = prizeDropBannerDisplayableItem.copy(isActive = false)
                }

                UIEventMessageType.GAMES_ALL_DATA_UPDATED -> {
                    updateBannerGames()
                }

                UIEventMessageType.PRIZE_DROP_GENERATE_OPT_OUT_CONFIRMATION -> {
                    createOptOutConfirmationDialog()
                }

                else -> {
                    // No-op
                }
            }
            super.handleIncomingEvents(uiEvent)
        }
    }

    override fun isShutdownRequired() = true

    /**
     * Only status listeners come through the overridden attach and detach; shoveler listeners use
     * the separate methods below.
     */
    override fun onAttached(listener: PrizeDropStatusListener) {
        this.prizeDropUpdateListener.add(listener)
    }

     fun onAttachedShovelerUpdateListener(listener: PrizeDropShovelerListener) {
        this.prizeDropShovelerUpdateListener.add(listener)
    }

    override fun onDetached(listener: PrizeDropStatusListener) {
        this.prizeDropUpdateListener.remove(listener)
    }

     fun onDetachedShovelerUpdateListener(listener: PrizeDropShovelerListener) {
        this.prizeDropShovelerUpdateListener.remove(listener)
    }

    /**
     * Sends at most one banner request each time the flag is set; repeated calls in between do
     * nothing.
     */
    override fun prizeDropRequest() {
        if (shouldGetPrizeDropData){
            AppDepComponent.componentDep.contentProviderInterface.prizeDropBannerRequest()
            shouldGetPrizeDropData = false
        }
    }

    /**
     * Overwrites only the fields given non-null values, so a partial update keeps the rest.
     */
    fun setCountDownData(
        expiresIn: Long?,
        hoursText: String?,
        minutesText: String?,
        secondsText: String?,
    ) {
        countDownTimerData.apply {
            expiresIn?.let { this.expiresIn = it }
            hoursText?.let { this.hoursText = it }
            minutesText?.let { this.minutesText = it }
            secondsText?.let { this.secondsText = it }
        }
    }

}
