/*
 * Tracks the incentive banner's status: events from the three subscribers at the end are queued,
 * then drained in handleIncomingEvents, which requests status when the user is authenticated,
 * stores feed responses, and clears state on logout or a failed request. The stored status is read
 * through getIncentiveBannerStatusData. Each new response is reported either by posting
 * INCENTIVE_DATA_UPDATED or by calling the attached IncentiveStatusListener objects with canPlay.
 * Banner content is also mapped into IncentiveDisplayableItem for display.
 */
package banner

import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.featured_page.SimpleUIEventMessage
import com.calbeza.component.providers.BaseProvider
import app.uievent.UiEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType.*

/**
 * - Default Incentive Provider
 */
class DefaultIncentiveProvider : BaseProvider(), IncentiveProvider {

    // Kotlin runs init blocks and property initializers in declaration order, so register()
    // executes before the listener set and statusData below are initialized.
    init {
        register()
    }

    // List of listeners
    private var incentiveUpdateListener = hashSetOf<IncentiveStatusListener>()

    //region Domain state
    private var statusData: IncentiveStatusData? = null
    //endregion

    private fun clearState() {
        statusData = null
    }

    // Copies banner fields by position; a null gameToken becomes an empty string, and
    // charImageLeft and charImageRight fill the characterLeftImage and characterRightImage
    // parameters.
    override fun getIncentiveDisplayableItem(bannerData: IncentiveBannerData): IncentiveDisplayableItem {
        return bannerData.run {
            IncentiveDisplayableItem(
                gameToken ?: "",
                hideBannerWhenPlayed,
                promoText,
                playAgainText,
                localPlayAgainTime,
                playBtnText,
                backgroundImage,
                splashImage,
                logoImage,
                charImageLeft,
                charImageRight,
                order
            )
        }
    }

    override fun getIncentiveBannerStatusData(): IncentiveStatusData? = statusData

    override fun handleIncomingEvents() {
        // Drains every queued event, and each one goes on to the base handler after the local
        // handling.
        while(hasUIEvents()) {
            val uiEvent = uiEvent
            when (uiEvent.uiEventType) {
                INCENTIVE_STATUS_FEED_API_REQUEST,
                GAMES_HOME_PAGE_UPDATED -> {
                    if (AppDepComponent.getComponentDep().getOrchestratorInterface().getAuthenticationProviderInterfaceLimited().isAuthenticated()) {
                        executeRequest()
                    }
                }
                AUTH_LOGGED_OUT -> {
                    clearState()
                }
                INCENTIVE_STATUS_FEED_API -> {
                    setIncentiveStatusData(uiEvent.dataObject as IncentiveStatusData)
                }
                INCENTIVE_STATUS_FEED_API_FAILURE -> {
                    handleIncentiveStatusRequestError()
                }
                else -> {
                }
            }
            super.handleIncomingEvents(uiEvent)
        }
    }

    override fun isShutdownRequired(): Boolean {
        return true
    }
    
    override fun onAttached(listener: IncentiveStatusListener) {
        incentiveUpdateListener.add(listener)
    }
    
    override fun onDetached(listener: IncentiveStatusListener) {
        incentiveUpdateListener.remove(listener)
    }

    private fun executeRequest() {
        val gamesBanner = AppDepComponent.getComponentDep().getContentProviderInterface().getIncentiveBanner()
        // No request is made when there is no banner, its token is null, or it is set to hide once
        // played; inside apply, this is the token string.
        gamesBanner?.gameToken?.apply {
            if (!gamesBanner.hideBannerWhenPlayed) {
                AppDepComponent.getComponentDep().getContentProviderInterface().incentiveStatusRequest(this)
            }
        }
    }

    private fun handleIncentiveStatusRequestError() {
            clearState()
            UiEventPoster(INCENTIVE_DATA_UPDATED)
    }

    private fun notifyIncentiveListeners(canPlay: Boolean) {
        incentiveUpdateListener.forEach { it.onIncentiveStatusUpdated(canPlay) }
    }

    private fun setIncentiveStatusData(statusData: IncentiveStatusData) {
        // True only when earlier data exists and its hasDeposited equals the new one. Example:
        // stored false and new false gives true, so listeners get the new canPlay; first data, or
        // stored false and new true, gives false and posts INCENTIVE_DATA_UPDATED instead.
        val depositChanged = if (this.statusData != null) {
            this.statusData!!.hasDeposited == statusData.hasDeposited
        } else false

        this.statusData = statusData
        if(!depositChanged) {
            UiEventPoster(INCENTIVE_DATA_UPDATED)
        } else {
            notifyIncentiveListeners(statusData.canPlay)
        }
    }

    @EventSubscriber
    fun onEventMessage(event: SimpleUIEventMessage<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: EventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }
}
