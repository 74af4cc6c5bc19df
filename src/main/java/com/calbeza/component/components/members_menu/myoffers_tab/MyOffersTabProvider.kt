/*
 * Routes event-bus messages for the My Offers tab into a UI event queue, then drains that queue in
 * handleIncomingEvents and turns each event type into a request to the My Offers feed provider, a
 * members-menu update or a follow-up UI message. The feed provider and members-menu provider are
 * looked up through AppDepComponent on each call, not held here. Claim and cancel results come
 * back as feed-update events; updateDictionary then removes the requested item from both the tab
 * data and the menu list and hands the replacement to a DictionaryUpdateListener. The provider
 * keeps two values between events: the available-offer count and the token of the latest accepted
 * offer.
 */
package com.calbeza.component.components.members_menu.myoffers_tab

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.ResultReceiver
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.members_menu.GameInfoEventMessage
import com.calbeza.component.components.members_menu.GenericEventMessage
import com.calbeza.component.components.members_menu.ResultEventMessage
import com.calbeza.component.components.offers.OffersEvents
import com.calbeza.component.interfaces.AuthenticationManager
import com.calbeza.component.interfaces.DictionaryUpdateListener
import com.calbeza.component.interfaces.SessionRefreshListener
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.BottomNavbarEvents
import com.calbeza.component.uiEvents.UIEventMessageType

class MyOffersTabProvider : BaseProvider(), MyOffersTabController {

    /**
     * Starts at 0 and changes only through setMyOffersTabAvailableCount, which the available-count
     * feed event calls when the feed provider reports a non-null count.
     */
    private var myOffersTabAvailableCount: Int = 0
    /**
     * Set when a free-spins offer is accepted and read later, after a session refresh, so the
     * members menu can be told which offer was claimed; it stays null until the first accept.
     */
    private var latestClaimedOfferToken: String? = null

    init {
        // Registers with the event bus at construction, so the @EventSubscriber handlers below
        // receive messages from then on.
        register()
    }

    /**
     * Each subscriber below only queues its message; the work happens later in
     * handleIncomingEvents, in arrival order.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: MyOffersDictionaryEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: MyOffersEventDispatcher<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: MyOffersSessionEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: MyOffersEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: OffersEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    /**
     * Builds a members-dropdown removal request whose receiver, on result code 1, creates a
     * message to show deposit.
     */
    private fun closeMembersMenuThenOpenDeposit() {
        var eventResultData = Bundle()
        val receiver = @SuppressLint("ParcelClassLoader") object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                eventResultData = resultData
                if (resultCode == 1) {
                    GenericEventMessage(UIEventMessageType.MEMBERS_MENU_SHOW_DEPOSIT_CLICKED)
                }
            }
        }
        // The Bundle passed here is the empty one built at the top; the receiver assigns a new
        // value to the local variable only after this call.
        ResultEventMessage(UIEventMessageType.MEMBERS_DROPDOWN_REMOVAL_REQUEST, receiver, eventResultData)
    }

    /**
     * Asks for the members dropdown to be removed, carrying the offer URL in the bundle under
     * "RESULT_URL"; on result code 1 the receiver reads that URL back and opens the offers page
     * with it.
     */
    private fun closeMembersMenuThenOpenURL(offerURL: String) {
        val receiver = @SuppressLint("ParcelClassLoader") object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                if (resultCode == 1)
                    // A missing "RESULT_URL" value skips opening the page.
                    resultData.getString("RESULT_URL")?.let { showOffersPage(it) }
            }
        }
        val eventResultData = Bundle().apply { putString("RESULT_URL", offerURL) }
        ResultEventMessage(UIEventMessageType.MEMBERS_DROPDOWN_REMOVAL_REQUEST, receiver, eventResultData)
    }

    private fun getAuthenticationInterface(): AuthenticationManager = AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited

    private fun getMyOffersTabFeedProvider(): MyOffersTabFeedProvider = AppDepComponent.getComponentDep().orchestratorInterface.myOffersTabFeedProviderInterface

    private fun sendMyOffersTabCancelActionRequest(dictionary: MyOffersTabDictionary) {
        getMyOffersTabFeedProvider().sendMyOffersTabCancelActionRequest(dictionary)
    }

    private fun sendMyOffersTabClaimActionRequest(dictionary: MyOffersTabDictionary) {
        getMyOffersTabFeedProvider().sendMyOffersTabClaimActionRequest(dictionary)
    }

    private fun showOffersPage(url: String) {
        BottomNavbarEvents(UIEventMessageType.BOTTOM_NAVBAR_SHOW_OFFERS_PAGE, url)
    }

    /**
     * Refreshes the session first and, whether or not the refresh succeeds, then sends the members
     * menu the last accepted offer token, which may be null.
     */
    private fun updateClaimedOfferData() {
        getAuthenticationInterface().refreshSession(object : SessionRefreshListener {
            override fun onComplete(success: Boolean) {
                AppDepComponent.getComponentDep().membersMenuProvider.sendMenuOfferClaimUpdate(latestClaimedOfferToken)
            }
        })
    }

    /** ---------------------------------------NON-PRIVATE METHODS---------------------------------------------**/

    override fun addDictionaryAtPosition(myOffersData: MyOffersTabData, i: Int, dictionaryToInsert: AdapterItem) {
        (myOffersData as? MyOffersContent)?.myOffersTabDictionaryList?.add(i, (dictionaryToInsert as? MyOffersTabDictionary) ?: return)
    }

    override fun addDictionaryAtPosition(arrayList: ArrayList<AdapterItem>, i: Int, dictionaryToInsert: AdapterItem) {
        arrayList.add(i, dictionaryToInsert)
    }

    /**
     * Requests tab data with a false flag; the claim path in handleIncomingEvents requests it with
     * true instead.
     */
    override fun fetchData() {
        getMyOffersTabFeedProvider().sendMyOffersTabDataRequest(false)
    }

    override fun getFormattedAmount(amount: Double): String {
        return AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(amount)
    }

    override fun getMyOffersTabAvailableCount(): Int {
        return myOffersTabAvailableCount
    }

    override fun getMyOffersTabClaimActionData(): MyOffersTabClaimActionData? {
        return getMyOffersTabFeedProvider().getMyOffersTabClaimActionData()
    }

    override fun getMyOffersTabData(): MyOffersContent? {
        return getMyOffersTabFeedProvider().getMyOffersTabData() as? MyOffersContent
    }

    /**
     * Empties the whole queue in one call; every event, whatever its type, is also passed to the
     * base class after the branch below.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val eventMessage = getUiEvent()
            when (eventMessage.uiEventType) {
                UIEventMessageType.MY_OFFERS_PROVIDER_CANCEL_DIALOG_CLICKED_YES -> {
                    (eventMessage as? MyOffersDictionaryEvent<*>)?.myOffersDictionary?.let { sendMyOffersTabCancelActionRequest(it) }
                }
                UIEventMessageType.MY_OFFERS_TAB_DATA_FEED_UPDATED -> {
                    // A false flag only sends a plain tab update; a null (missing or
                    // non-MyOffersContent data) or true flag takes the session-refresh path.
                    val shouldUpdateClaimed = (eventMessage.getDataObject() as? MyOffersContent)?.shouldUpdateClaimed
                    if (shouldUpdateClaimed == false){
                        AppDepComponent.getComponentDep().membersMenuProvider.sendMenuOffersTabUpdate()
                    } else {
                        updateClaimedOfferData()
                    }

                }
                // All three click types open a URL taken from the message string; a message of
                // another class or with null string data does nothing.
                UIEventMessageType.MYOFFERS_TAB_CLICKED,
                UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_TEXTVIEW_TCLINK,
                UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_TEXTVIEW_ALLCLICKED -> {
                    (eventMessage as? MyOffersEventMessage<*>)?.stringData?.let { closeMembersMenuThenOpenURL(it) }
                }
                UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_ELIGIBLE_GAMEPOD_CLICKED,
                UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_CHEVRON_BUTTON_CLICKED -> {
                    (eventMessage as? MyOffersEventMessage<*>)?.stringData?.let {
                        GameInfoEventMessage(
                            UIEventMessageType.MEMBERS_MENU_SHOW_GAME_INFO, it)
                    }
                }
                // The token is stored before the claim request is sent, so the later claimed-offer
                // update can report it.
                UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_ACCEPT_CLICKED -> {
                    (eventMessage as? MyOffersEventMessage<*>)?.myOffersDictionary?.let {
                        latestClaimedOfferToken = it.offerToken
                        sendMyOffersTabClaimActionRequest(it)
                    }
                }
                UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_DEPOSIT_CLICKED -> {
                    closeMembersMenuThenOpenDeposit()
                }
                // After a claim, the progress bar is hidden and the tab data is requested again
                // with the true flag.
                UIEventMessageType.CLAIM_ACTION_FROM_MY_OFFERS_TAB -> {
                    AppDepComponent.getComponentDep().membersMenuProvider.sendProgressBarVisible(false)
                    getMyOffersTabFeedProvider().sendMyOffersTabDataRequest(true)
                }
                UIEventMessageType.MY_OFFERS_TAB_CANCEL_ACTION_DATA_FEED_UPDATED -> {
                    AppDepComponent.getComponentDep().membersMenuProvider.sendProgressBarVisible(false)
                    fetchData()
                }
                UIEventMessageType.MY_OFFERS_TAB_AVAILABLE_COUNT_FEED_UPDATED -> {
                    getMyOffersTabFeedProvider().getMyOffersTabAvailableCount()?.let {
                        setMyOffersTabAvailableCount(
                            it)
                    }
                    AppDepComponent.getComponentDep().membersMenuProvider.sendMenuOffersCountUpdate()
                }
                else -> {}

            }
            super.handleIncomingEvents(eventMessage)
        }
    }

    override fun isShutdownRequired(): Boolean {
        return true
    }

    /**
     * Accepts only MyOffersTabDictionary items; a null result from the safe cast yields false.
     */
    override fun isValidItem(item: AdapterItem): Boolean {
        return (item as? MyOffersTabDictionary) != null
    }

    override fun setMyOffersTabAvailableCount(myOffersTabAvailableCount: Int) {
        this.myOffersTabAvailableCount = myOffersTabAvailableCount
    }

    /**
     * True only for a MyOffersTabDictionary whose state maps to CLAIMED; other item types yield
     * null, and null compared with true is false.
     */
    override fun shouldShowMyOffersCancelDialog(item: AdapterItem): Boolean {
        return  (item as? MyOffersTabDictionary)?.run {
            MyOffersTabPromotionState.getByValue(promotionState) == MyOffersTabPromotionState.CLAIMED
        } == true
    }

    /**
     * Returns the menu-list index of the item named by the current claim action, or -1 when there
     * is no claim data, no requested dictionary or no matching menu item; for example, a match at
     * index 3 is removed from the menu list and 3 is returned.
     */
    override fun updateDictionary(
        menuItems: MutableList<AdapterItem>,
        myOffers: MyOffersTabData,
        completeListener: DictionaryUpdateListener
    ): Int {
        var pos = -1
        // myOffers must be a MyOffersContent, since this unchecked cast throws for any other type.
        val myOffersContent = myOffers as MyOffersContent
        getMyOffersTabClaimActionData()?.requestedDictionary?.getMatchingItem(menuItems)?.let { matchingItem ->
            pos = menuItems.indexOf(matchingItem)
            // The position in the dictionary list is taken before removeDictionary runs, so it
            // still reflects the item's place in that list.
            val matchingItemPos = matchingItem.getMatchingItemPos(myOffersContent.myOffersTabDictionaryList)
            myOffers.removeDictionary(matchingItem)
            menuItems.removeAt(pos)
            // A cancel only reports back when the list is left empty; a claim always hands the
            // same item back to the listener at its old positions.
            if (getMyOffersTabClaimActionData()?.isCancelAction == true){
                AppDepComponent.getComponentDep().analyticsHandler.tagEvent(AnalyticsTags.Events.PROMOTION_CANCELLED.tag)
                // Only a list that is present and now empty gets the placeholder item
                if(myOffersContent.myOffersTabDictionaryList?.isEmpty() == true){
                    val dictionaryToAdd = MyOffersTabDictionary().also{
                        it.promotionState = MyOffersTabPromotionState.EMPTY.state
                        it.noOffersData = NoOffersDisplayableItem(noOffersText = myOffers.noOffersText, noOffersLink = myOffers.noOffersLink)
                    }
                    // The placeholder goes into the slot the cancelled item occupied in the
                    // menu list.
                    completeListener.onComplete(matchingItemPos, dictionaryToAdd, pos)
                }
            } else {
                AppDepComponent.getComponentDep().analyticsHandler.tagEvent(AnalyticsTags.Events.MY_OFFERS_CLAIMED.tag)
                completeListener.onComplete(matchingItemPos, matchingItem, pos)
            }
        }

        return pos
    }
}
