/*
 * Receives offer-feed messages from the event bus, queues them, and processes them when
 * handleIncomingEvents drains the queue. Processing keeps the latest OfferList and announces the
 * update again as an OfferFeedUpdateEvent of the matching type. Outgoing offer actions are each
 * forwarded to a dedicated feed object. Construction calls the base class's register().
 */
package com.calbeza.orchestrator.providers

import app.eventbus.EventSubscriber

import com.calbeza.component.components.offers.OfferActionRequest
import com.calbeza.component.components.offers.OfferFeedProvider
import com.calbeza.component.components.offers.OfferFeedUpdateEvent
import com.calbeza.component.components.offers.OfferList
import com.calbeza.component.enums.OfferType
import com.calbeza.component.interfaces.GameLauncher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.feeds.MyOffersFeed2
import com.calbeza.orchestrator.feeds.OffersNotInterestedFeed as NotInterestedOfferFeed
import com.calbeza.orchestrator.feeds.OfferClaimFeed
import com.calbeza.orchestrator.feeds.PostOfferAcknowledgeFeed
import com.calbeza.orchestrator.feeds.SubsequentOffersFeed
import com.calbeza.orchestrator.feeds.UnclaimedOffersFeed
import com.calbeza.orchestrator.uiEvents.SingleBundleEventDispatcher
import com.calbeza.orchestrator.uiEvents.SubsequentBonusOffersUIEvent

internal class OffersEventHandler : UIEventProvider(), OfferFeedProvider {

    /**
     * Holds the latest bundle from either pregame or subsequent-bonus updates. Each update
     * overwrites it whatever its type, so readers cannot tell which kind it holds.
     */
    private var offerData: OfferList? = null

    init {
        register()
    }

    /**
     * Only queues the message; nothing is handled until handleIncomingEvents runs. The overload is
     * chosen by the message's class.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: SingleBundleEventDispatcher<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: SubsequentBonusOffersUIEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    private fun requestSubsequentOffers(gameToken: String) {
        SubsequentOffersFeed.sendRequestMessage(gameToken)
    }

    /**
     * Only PREGAME and SUBSEQUENT_BONUS produce an event; other offer types are ignored.
     */
    private fun sendFeedUpdated(offerType: OfferType) {
        when (offerType) {
            OfferType.PREGAME -> {
                OfferFeedUpdateEvent.invoke(UIEventMessageType.PREGAME_OFFERS_FEED_UPDATED)
            }
            OfferType.SUBSEQUENT_BONUS -> {
                OfferFeedUpdateEvent.invoke(UIEventMessageType.SUBSEQUENT_BONUS_OFFERS_FEED_UPDATED)
            }
            else -> {}
        }
    }

    private fun sendUnclaimedRequestMessage() {
        UnclaimedOffersFeed.sendRequestMessage()
    }

    override fun sendAcknowledgeOffersRequest(offerActionRequestData: OfferActionRequest) {
        PostOfferAcknowledgeFeed.sendRequestMessage(offerActionRequestData)
    }

    override fun sendClaimOfferActionRequest(offerActionRequestData: OfferActionRequest, type: UIEventMessageType) {
        OfferClaimFeed.sendRequestMessage(offerActionRequestData, type)
    }

    override fun sendNotInterestedInOfferActionRequest(offerActionRequestData: OfferActionRequest) {
        NotInterestedOfferFeed.sendRequestMessage(offerActionRequestData)
    }

    /**
     * index is not used; only gameToken reaches the feed.
     */
    override fun sendOffersDataRequest(index: Int, gameToken: String) {
        MyOffersFeed2.sendRequestMessage(gameToken)
    }

    /**
     * Drains the whole queue in one call. The casts expect a pregame update to be a
     * SingleBundleEventDispatcher and a subsequent-bonus update to be a
     * SubsequentBonusOffersUIEvent; any other class with that event type throws
     * ClassCastException.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val message = getUiEvent()
            when (message.uiEventType) {
                UIEventMessageType.PREGAME_OFFERS_FEED_UPDATED -> {
                    offerData = (message as SingleBundleEventDispatcher<*>).offerData
                    sendFeedUpdated(OfferType.PREGAME)
                }
                UIEventMessageType.SUBSEQUENT_BONUS_OFFERS_FEED_UPDATED -> {
                    offerData = (message as SubsequentBonusOffersUIEvent<*>).subsequentBonusOfferData
                    sendFeedUpdated(OfferType.SUBSEQUENT_BONUS)
                }
                else -> {}
            }
            // Every message, matched or not, goes to the base class after the local update, so
            // offerData is already set by then.
            super.handleIncomingEvents(message)
        }
    }

    override fun getOfferData(): OfferList? {
        return offerData
    }

    fun setOfferData(offerData: OfferList?) {
        this.offerData = offerData
    }

    override fun isShutdownRequired(): Boolean
        = true

    /**
     * POST_LOGIN and PREGAME share the unclaimed-offers request. SUBSEQUENT_BONUS first asks for
     * the current game-play status and sends a request only if the returned token resolves to a
     * game dictionary. Other types do nothing.
     */
    override fun sendUnclaimedOffersRequest(offerType: OfferType) {
        when (offerType) {
            OfferType.POST_LOGIN, OfferType.PREGAME -> sendUnclaimedRequestMessage()
            OfferType.SUBSEQUENT_BONUS -> {
                AppDep.dep.gamePlayManager.checkGamePlayStatus(object : GameLauncher.GamePlayStatusListener {
                    override fun onReceiveGamePlayStatus(gamePlayType: String?, gameToken: String?, isActive: Boolean, subGamePlayType: String?) {
                        val currentGameDictionary = AppDep.dep.gamesDictionaryProvider.getGameDictionaryFromToken(gameToken)
                        // A dictionary without a gameToken still sends a request, using an empty
                        // string in its place.
                        currentGameDictionary?.let { requestSubsequentOffers(it.gameToken ?: "") }
                    }
                })
            }
            else -> {}
        }
    }
}
