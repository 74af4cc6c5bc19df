package com.calbeza.orchestrator.providers

import com.calbeza.orchestrator.feeds.MyOffersFeed

/**
 * Requests the offers shown in the members menu's offers tab.
 */
class MyOffersTabFeedProvider : com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabFeedProvider {
    override fun sendMyOffersTabDataRequest(shouldUpdateClaimed: Boolean) {
        MyOffersFeed.sendRequestMessage(shouldUpdateClaimed)
    }
}
