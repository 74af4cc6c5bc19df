package com.calbeza.orchestrator.providers

import com.calbeza.orchestrator.feeds.MyOffersFeed
import app.eventbus.EventSubscriber
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersContent
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventDispatcher
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabClaimActionData
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabData
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabDictionary
import com.calbeza.component.components.offers.OfferActionRequest
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.OfferCancelFeed
import com.calbeza.orchestrator.feeds.OfferClaimFeed

/**
 * Requests the offers shown in the members menu's offers tab.
 */
class MyOffersTabFeedProvider : UIEventProvider(), com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabFeedProvider {
    override fun sendMyOffersTabDataRequest(shouldUpdateClaimed: Boolean) {
        MyOffersFeed.sendRequestMessage(shouldUpdateClaimed)
    }

    private var myOffersTabData: MyOffersTabData? = null

    private var claimActionData: MyOffersTabClaimActionData? = null

    init {
        register()
    }

    /**
     * The offers of the last answer, or null before one arrives.
     */
    override fun getMyOffersTabData(): MyOffersTabData? = myOffersTabData

    override fun getMyOffersTabAvailableCount(): Int? =
        (myOffersTabData as? MyOffersContent)?.myOffersTabDictionaryList?.size

    /**
     * The offer of the claim or cancel request sent last, and which of the two it was.
     */
    override fun getMyOffersTabClaimActionData(): MyOffersTabClaimActionData? = claimActionData

    override fun sendMyOffersTabClaimActionRequest(dictionary: MyOffersTabDictionary) {
        claimActionData = MyOffersTabClaimActionData(dictionary, false)
        OfferClaimFeed.sendRequestMessage(actionRequest(dictionary), UIEventMessageType.CLAIM_ACTION_FROM_MY_OFFERS_TAB)
    }

    override fun sendMyOffersTabCancelActionRequest(dictionary: MyOffersTabDictionary) {
        claimActionData = MyOffersTabClaimActionData(dictionary, true)
        OfferCancelFeed.sendRequestMessage(actionRequest(dictionary))
    }

    private fun actionRequest(dictionary: MyOffersTabDictionary) =
        OfferActionRequest(promotionType = dictionary.promotionType, promotionToken = dictionary.offerToken)

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                if (uiEventType == UIEventMessageType.MY_OFFERS_TAB_DATA_FEED_UPDATED) {
                    (dataObject as? MyOffersTabData)?.let { myOffersTabData = it }
                }
                super.handleIncomingEvents(this)
            }
        }
    }

    @EventSubscriber
    fun onEventMessage(event: MyOffersEventDispatcher<*>) {
        addToUIEventQueue(event)
    }
}
