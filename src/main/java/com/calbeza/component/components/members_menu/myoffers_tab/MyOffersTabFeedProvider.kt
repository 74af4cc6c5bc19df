package com.calbeza.component.components.members_menu.myoffers_tab

/**
 * The My Offers feeds (offers list, claim, cancel) as the tab uses them.
 */
interface MyOffersTabFeedProvider {

    fun getMyOffersTabAvailableCount(): Int?

    fun getMyOffersTabClaimActionData(): MyOffersTabClaimActionData?

    fun getMyOffersTabData(): MyOffersTabData?

    fun sendMyOffersTabCancelActionRequest(dictionary: MyOffersTabDictionary)

    fun sendMyOffersTabClaimActionRequest(dictionary: MyOffersTabDictionary)

    fun sendMyOffersTabDataRequest(shouldUpdateClaimed: Boolean)
}
