package com.calbeza.orchestrator.providers

import app.eventbus.EventSubscriber
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersContent
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventDispatcher
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabClaimActionData
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabData
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabDictionary
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState
import com.calbeza.component.components.offers.OfferActionRequest
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.MyOffersFeed
import com.calbeza.orchestrator.feeds.OfferCancelFeed
import com.calbeza.orchestrator.feeds.OfferClaimFeed

/**
 * Requests the offers shown in the members menu's offers tab, claims and cancels them, and keeps
 * the latest list and the offer of the last claim or cancel for the tab to read.
 */
class MyOffersTabFeedProvider : UIEventProvider(), com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabFeedProvider {

    private var myOffersContent: MyOffersContent? = null
    private var claimActionData: MyOffersTabClaimActionData? = null

    init {
        register()
    }

    /**
     * The list is kept as soon as the feed posts it, before the tab handles the same event.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: MyOffersEventDispatcher<*>) {
        if (eventMessage.uiEventType == MyOffersFeed.OffersConstants.SUCCESS_EVENT) {
            myOffersContent = eventMessage.dataObject as? MyOffersContent
        }
    }

    override fun handleIncomingEvents() {}

    /**
     * The offers still to claim, or null before the first list arrives.
     */
    override fun getMyOffersTabAvailableCount(): Int? = myOffersContent?.myOffersTabDictionaryList
        ?.count { it.promotionState == MyOffersTabPromotionState.UNCLAIMED.state }

    override fun getMyOffersTabClaimActionData(): MyOffersTabClaimActionData? = claimActionData

    override fun getMyOffersTabData(): MyOffersTabData? = myOffersContent

    override fun sendMyOffersTabCancelActionRequest(dictionary: MyOffersTabDictionary) {
        claimActionData = MyOffersTabClaimActionData(dictionary, true)
        OfferCancelFeed.sendRequestMessage(actionRequest(dictionary))
    }

    override fun sendMyOffersTabClaimActionRequest(dictionary: MyOffersTabDictionary) {
        claimActionData = MyOffersTabClaimActionData(dictionary, false)
        OfferClaimFeed.sendRequestMessage(actionRequest(dictionary), UIEventMessageType.CLAIM_ACTION_FROM_MY_OFFERS_TAB)
    }

    override fun sendMyOffersTabDataRequest(shouldUpdateClaimed: Boolean) {
        MyOffersFeed.sendRequestMessage(shouldUpdateClaimed)
    }

    private fun actionRequest(dictionary: MyOffersTabDictionary) =
        OfferActionRequest(promotionType = dictionary.promotionType, promotionToken = dictionary.offerToken)
}
