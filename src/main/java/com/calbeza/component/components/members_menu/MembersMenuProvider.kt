/*
 * Backs the members menu: it answers the menu UI's queries about balances, menu links, preferences
 * and the offers tab by reading the dependency component, the user profile, the content provider
 * and the offers controller, and it turns incoming bus events into menu updates. Events arrive
 * through the @EventSubscriber methods, which only queue them; handleIncomingEvents later drains
 * that queue, maps each event type to a menu result event or another UI action, and then hands the
 * event to the base provider. Balance visibility and progress-bar state live in this instance,
 * while the selected tab and the show-balance preference are stored through the client constants
 * provider.
 */
package com.calbeza.component.components.members_menu

import android.content.res.Resources
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.Layout
import com.calbeza.component.StringResources
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DisplayOrderedItem
import com.calbeza.component.adapter_framework.DisplayableItemComparator
import com.calbeza.component.components.members_menu.MembersMenuTabsAdapterDelegate.TabType
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersContent
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabController
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabData
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabDictionary
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState
import com.calbeza.component.components.members_menu.myoffers_tab.NoOffersDisplayableItem
import com.calbeza.component.components.members_menu.myoffers_tab.PopupInfoEventMessage
import com.calbeza.component.components.members_menu.myoffers_tab.PopupInfoEventMessage.PopupInfo
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.SpacerDelegateItem
import com.calbeza.component.enums.GameInfoRequestSource
import com.calbeza.component.enums.LinkPosition
import com.calbeza.component.enums.LinkSource
import com.calbeza.component.feeds.MenuLink as MenuLinksDictionary
import com.calbeza.component.feeds.MenuLinksGroup
import com.calbeza.component.interfaces.AuthenticationManager
import com.calbeza.component.interfaces.ComponentDataProvider
import com.calbeza.component.interfaces.DictionaryUpdateListener
import com.calbeza.component.interfaces.SessionRefreshListener
import com.calbeza.component.interfaces.UserConstantsInterface
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.providers.EnabledFeaturesProvider
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.BundleUIEventMessage
import com.calbeza.component.uiEvents.CoreContentEvents
import com.calbeza.component.uiEvents.FeaturesUpdatedEvents
import com.calbeza.component.uiEvents.FilterableUIEvent
import com.calbeza.component.uiEvents.UIEventInvoker
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventMessageType.*
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl
import app.uievent.UiEventMessage
import app.eventbus.EventSubscriber

import withholdingtax.WithholdingTaxProviderInterface

import java.util.Collections

/**
 * Most members delegate to the authentication manager, the content provider or the offers
 * controller; the logic kept here is event dispatch, balance formatting, link grouping and
 * building the adapter lists for the preferences and offers tabs.
 */
class MembersMenuProvider : BaseProvider(), MembersMenuProvider2 {

    companion object {
        const val RESULT_RECEIVER = "RESULT_RECEIVER"
        const val RESULT_DATA = "RESULT_DATA";
        const val RESULT_URL = "RESULT_URL";
        /**
         * Result code checked by the receiver built in showGameInfo; only this code triggers the
         * game detail request.
         */
        const val RESULT_MENU_CLOSED = 1
        /**
         * Bundle key used both to put the game token into the close request and to read it back in
         * the receiver, so both sides must keep using this one constant.
         */
        private const val RESULT_GAME_TOKEN: String = "RESULT_GAME_TOKEN"

        /**
         * Compared against balances so that a zero amount is treated like a missing one in
         * getNonWithdrawableBalance and getBonusText.
         */
        private const val ZERO = 0.0
    }

    /**
     * These getters resolve from AppDepComponent on every access, so nothing is cached here and
     * each read sees whatever the component currently holds.
     */
    private val resources : Resources
        get() = AppDepComponent.componentDep.resources
    private val userProfile: UserConstantsInterface
        get() = AppDepComponent.componentDep.userConstantsInterface

    private val orchestratorInterface: AppDepComponent.Orchestrator
        get() = AppDepComponent.componentDep.orchestratorInterface
    private val clientConstantsProvider: AppDepComponent.ClientConstantsInterface
        get() = orchestratorInterface.clientConstantsProviderInterface
    private val authenticationProvider: AuthenticationManager
        get() = orchestratorInterface.authenticationProviderInterfaceLimited

    private val contentProvider : ComponentDataProvider
        get() = AppDepComponent.componentDep.contentProviderInterface

    private val myOffersTabProvider : MyOffersTabController
        get() = AppDepComponent.componentDep.myOffersTabProvider

    /**
     * Nullable; logout only routes through the withholding tax check when this is non-null and the
     * feature is enabled.
     */
    private val withholdingTaxProvider: WithholdingTaxProviderInterface?
        get() {
            return orchestratorInterface.withholdingTaxProviderInterface
        }

    /**
     * Set by sendProgressBarVisible and read back by the UI through getProgressBarStatus.
     */
    private var progressBarStatus:Boolean = false
    /**
     * Starts false and only gets a real value once initIsBalancesVisible runs, so that call has to
     * come before the UI reads isBalancesVisible.
     */
    private var isBalancesVisible : Boolean = false

    init {
        // Registration runs first, then the event cache is asked to post its events to this
        // instance.
        register()
        AppDepComponent.componentDep.eventCacheInterface.postEvents(this)
    }

    override fun createMenuFragment(): MembersMenuFragment {
        return MembersMenuFragment()
    }

    override fun fetchData() {
        // The unread message check always runs, while offers are fetched only when the offers tab
        // would be shown at all.
        contentProvider.checkForUnreadMessages()

        if (shouldShowMyOffersTab()) {
            myOffersTabProvider.fetchData()
        }
    }

    override fun refreshSession(listener: SessionRefreshListener?) {
        authenticationProvider.refreshSession(listener)
    }

    override fun enableFingerprint(enable: Boolean) {
        authenticationProvider.enableFingerprint(enable)
    }

    override fun enablePasscode(enable: Boolean) {
        authenticationProvider.enablePasscode(enable)
    }

    override fun getMyOffersTabData(): MyOffersTabData? {
        return myOffersTabProvider.myOffersTabData
    }

    override fun isShutdownRequired(): Boolean {
        return true
    }

    override fun addDictionaryAtPosition(myOffersData: MyOffersTabData, position: Int, dictionaryToInsert : AdapterItem) {
        myOffersTabProvider.addDictionaryAtPosition(myOffersData, position, dictionaryToInsert)
    }

    override fun addDictionaryAtPosition(
            arrayList: ArrayList<AdapterItem>,
            position: Int,
            dictionaryToInsert: AdapterItem
    ) {
        myOffersTabProvider.addDictionaryAtPosition(arrayList, position, dictionaryToInsert)
    }

    override fun updateDictionary(
            items: List<AdapterItem>,
            myOffers:  MyOffersTabData,
            completeListener: DictionaryUpdateListener
    ):Int {
        // Copies the items into a new ArrayList, so the controller gets a mutable list separate
        // from the caller's list.
        val acc = ArrayList<AdapterItem>()
        items.forEach {
            acc += it
        }
        return myOffersTabProvider.updateDictionary(acc, myOffers, completeListener)
    }

    override fun isValidItem(item: AdapterItem): Boolean {
        return myOffersTabProvider.isValidItem(item)
    }

    override fun shouldShowMyOffersCancelDialog(item: AdapterItem, extras: Bundle?) : Boolean {
        return myOffersTabProvider.shouldShowMyOffersCancelDialog(item)
    }

    override fun logout() {
        // With withholding tax active, the provider decides through the allowLogout callback
        // whether logout proceeds; otherwise the callback is called with true at once.
        if(isWithholdingTaxEnabled() && withholdingTaxProvider != null) {
            withholdingTaxProvider?.checkForWithholdingTax(allowLogout)
        } else {
            allowLogout.logout(true)
        }

    }
    /**
     * Callback handed to the withholding tax provider; its argument says whether logout may go
     * ahead.
     */
    interface LogoutCallback {
        fun logout(allowLogout: Boolean)
    }

    private val allowLogout : LogoutCallback = object :
        LogoutCallback {
          override fun logout(allowLogout: Boolean) {
            // A false argument leaves the session untouched and shows no dialog; true logs out
            // first and then shows the post-logout dialog.
            if(allowLogout){
                authenticationProvider.logout()
                authenticationProvider.showPostLogoutDialog()
            }
          }
        }

    override fun uiShouldDisableFingerprint(): Boolean {
        return authenticationProvider.uiShouldDisableFingerprint()
    }

    override fun uiShouldDisablePasscode(): Boolean {
        return authenticationProvider.uiShouldDisablePasscode()
    }

    override fun isPasscodeAuthAllowed(): Boolean {
        return authenticationProvider.passcodeAuthAllowed()
    }

    override fun isFingerprintAuthAllowed(): Boolean {
        return authenticationProvider.fingerprintAuthAllowed()
    }

    override fun fingerprintIsEnabled(): Boolean {
        return authenticationProvider.fingerprintIsEnabled()
    }

    override fun passcodeIsEnabled(): Boolean {
        return authenticationProvider.passcodeIsEnabled()
    }

    override fun isToggleBalanceEnabled(): Boolean {
        return AppDepComponent.componentDep.enabledFeaturesProvider
                .isFeatureEnabled(EnabledFeaturesProvider.Feature.TOGGLE_BALANCE)
    }

    override fun getMenuFragmentTAG(): String {
        return MembersMenuFragment.TAG
    }

    override fun getUnreadMessagesCount(): Int {
        return AppDepComponent.componentDep.orchestratorInterface.userDataProvider.unreadMessageCount
    }

    override fun getMenuRegulatoryLinksDictionaryElements(): List<AdapterItem> {
        // The list is read before the check, but it is used only when hasMenuRegulatoryItems is
        // true.
        val menuLinkDictionaryItems = contentProvider.menuRegulatoryLinksDictionaryElements

        return if (hasMenuRegulatoryItems()) {

            // All regulatory links are wrapped in one group with order 0 and type 2, so the result
            // holds either one element or none.
            listOf(createMenuLinksGroupDictionary(
                    menuLinkDictionaryItems,
                    0,
                    2))
        } else {
            emptyList()
        }
    }

    override fun getMenuLinksDictionaryElements(): List<AdapterItem> {
        val menuLinkDictionaryItems = contentProvider.positionedMenuLinksDictionaryElements
        // Produces exactly two groups, grid and list, even when one of them has no links.
        return getAsSortedCombinedList(menuLinkDictionaryItems)
    }

    override fun getMyOffersTabAvailableCount(): Int {
        return myOffersTabProvider.myOffersTabAvailableCount
    }

    override fun getUserName(): String {
        return userProfile.username
    }

    override fun getTotalBalance(): String?{
        val total = userProfile.totalBalance
        // Only null and NaN yield null here; a zero total is still formatted, unlike the
        // non-withdrawable and bonus values.
        return if (total != null && !total.isNaN()) {
            getAmountString(total)
        } else {
            null
        }
    }

    override fun getWithdrawableBalance(): String {
        return getAmountString(userProfile.withdrawableBalance)
    }

    override fun getNonWithdrawableBalance(): String? {
        val nonWithdrawable = userProfile.nonWithdrawableBalance
        // Null, zero and NaN all hide the value; for example 0.0 gives null while 12.5 gives the
        // formatter's text for 12.5.
        return when {
            nonWithdrawable == null -> null
            nonWithdrawable == ZERO -> null
            nonWithdrawable.isNaN() -> null
            else -> getAmountString(nonWithdrawable)
        }
    }

    override fun getBonusBalance(): String {
        return getAmountString(userProfile.bonusBalance)
    }

    override fun getGamingTotalBalance(): String?{
        val total = userProfile.gamingTotalBalance
        return if (total != null && !total.isNaN()) {
            getAmountString(total)
        } else {
            null
        }
    }

    override fun getBonusText(): String? {
        val withdrawableWithoutAffectingBonus = userProfile.withdrawableWithoutAffectingBonusAmount
        // Returns text only for a real, nonzero amount; for example 5.0 fills the resource string
        // with the formatted 5.0, while 0.0 or NaN gives null so no bonus line is shown.
        return when {
            withdrawableWithoutAffectingBonus == null -> null
            withdrawableWithoutAffectingBonus.isNaN() -> null
            withdrawableWithoutAffectingBonus == ZERO -> null
            else -> {
                resources.getString(StringResources.x_can_be_withdrawn_without_impacting_your_bonus, getAmountString(withdrawableWithoutAffectingBonus))
            }
        }
    }

    override fun getBaseResponsibleGamblingURL(): String? {
        return clientConstantsProvider.baseResponsibleGamblingURL
    }

    override fun getBaseHelpURL(): String? {
        return AppDepComponent.componentDep.clientConstantsInterface.baseHelpURL
    }

    /**
     * Closes the menu first and asks for the game details only after the UI reports back that the
     * menu closed, carrying the token through the result bundle.
     */
    private fun showGameInfo(gameToken: String?) {
        // A ResultReceiver created with a null handler runs onReceiveResult on whatever thread
        // sends the result.
        sendMenuClose(object: ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                if (resultCode == RESULT_MENU_CLOSED) {
                    onMenuClosed(resultData.getString(RESULT_GAME_TOKEN))
                }
            }
        }, androidx.core.os.bundleOf(RESULT_GAME_TOKEN to gameToken))
    }

    /**
     * Requests the game detail data, tagged as coming from an offer in the menu; a null token is
     * passed on as it is.
     */
    fun onMenuClosed(gameToken: String?) {
        AppDepComponent.componentDep.contentProviderInterface.obtainGameDetailData(gameToken, GameInfoRequestSource.OFFER_IN_MENU)
    }

    /**
     * Every subscriber below only queues the message; all handling happens later in
     * handleIncomingEvents on the caller's schedule.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: ResultEventMessage) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: GenericEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: GameInfoEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: GenericEventMessage2<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: PopupInfoEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: UiEventMessage) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: CoreContentEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: FilterableUIEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: FeaturesUpdatedEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: BundleUIEventMessage) {
        addToUIEventQueue(eventMessage)
    }

    override fun sendMenuMessageCountUpdate() {
        MembersMenuResultEvent.invoke(MEMBERS_MENU_UPDATE_MESSAGE_COUNT)
    }

    override fun sendMenuOfferClaimUpdate(offerId: String?){
        //notify the UI that an offer was updated
        UIEventInvoker.invoke(OFFER_UPDATED, offerId);
    }


    override fun sendMenuOffersCountUpdate() {
        MembersMenuResultEvent.invoke(MEMBERS_MENU_UPDATE_OFFERS_COUNT)
    }

    override fun sendMenuOffersTabUpdate() {
        MembersMenuResultEvent.invoke(MEMBERS_MENU_UPDATE_OFFERS_TAB)
    }

    private fun sendMenuTabChange() {
        MembersMenuResultEvent.invoke(MEMBERS_MENU_TAB_CHANGE)
    }

    override fun sendMenuUpdate() {
        MembersMenuResultEvent.invoke(MEMBERS_MENU_UPDATE)
    }

    /**
     * Data is forwarded only together with a receiver; without a receiver the plain close event is
     * sent and no bundle goes along.
     */
    private fun sendMenuClose(receiver: ResultReceiver? = null, data: Bundle? = null) {
        if (receiver != null) {
            MembersMenuResultEvent.invoke(MEMBERS_MENU_CLOSE, receiver, data)
        } else {
            MembersMenuResultEvent.invoke(MEMBERS_MENU_CLOSE)
        }
    }

    override fun sendProgressBarVisible(isVisible : Boolean) {
        // The field is set before the update event is sent, so a UI reacting to the event and
        // calling getProgressBarStatus reads the new value.
        progressBarStatus = isVisible

        MembersMenuResultEvent.invoke(MEMBERS_MENU_PROGRESS_BAR_UPDATE)
    }

    override fun getProgressBarStatus () : Boolean{
            return progressBarStatus
    }

    override fun initIsBalancesVisible() {
        // When the toggle feature is off, balances are always visible; when it is on, the stored
        // preference decides.
        isBalancesVisible = !isToggleBalanceEnabled() || clientConstantsProvider.membersShowBalancePreference
    }

    override fun isBalancesVisible() : Boolean{
        return isBalancesVisible
    }

    override fun toggleBalanceVisibility() {
        // Flips the in-memory flag every time, but stores it only while the toggle feature is
        // enabled.
        isBalancesVisible = !isBalancesVisible

        if (isToggleBalanceEnabled()) {
            persistShowBalancePreference()
        }
    }

    override fun persistShowBalancePreference() {
        clientConstantsProvider.membersShowBalancePreference = isBalancesVisible
    }

    override fun getMembersTabSelectedV8(): TabType{
        val tabValue = clientConstantsProvider.membersTabSelected
        // Maps the stored name back to a TabType; a null value or a name that matches no constant,
        // such as a removed tab, falls back to TAB_ACCOUNT.
        return tabValue?.let { TabType.values().firstOrNull { tab -> tab.name == it } ?: TabType.TAB_ACCOUNT } ?: TabType.TAB_ACCOUNT
    }

    override fun setMembersTabSelectedV8(selectedTab: TabType){
        // Stored by enum name and read back by name, so renaming a TabType constant changes
        // what stored values map to.
        clientConstantsProvider.membersTabSelected = selectedTab.name
    }

    override fun hasMenuItems(): Boolean {
        return contentProvider.hasPositionedMenuLinksDictionaryElements()
    }

    override fun hasMenuRegulatoryItems(): Boolean {
        return contentProvider.hasMenuRegulatoryLinksDictionaryElements()
    }

    private fun showPopup(popupInfo: PopupInfo) {
        // Inflates with the application context and a null parent, so layout params on the popup
        // root are not applied by the inflater.
        val context = AppDepComponent.componentDep.appContext
        val width = resources.getDimensionPixelSize(DimenRes.members_menu_width)

        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(Layout.members_menu_popup_info, null)

        contentView.let {
            it.findViewById<TextView>(ViewIds.popupInfoTextView)!!.text = popupInfo.popupInfoText
            // Moves the arrow anchor inside the popup to the x position supplied with the event.
            it.findViewById<View>(ViewIds.popupAnchor)!!.x = popupInfo.anchorPosX
        }

        // Width comes from the menu width dimension, height wraps the content, and focusable lets
        // the popup take touches and be dismissed by tapping outside.
        PopupWindow(context).apply {
            isFocusable = true
            setWidth(width)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.contentView = contentView
            elevation = resources.getInteger(IntegerResourceIds.members_menu_popup_info_elevation).toFloat()
            setBackgroundDrawable(resources.getDrawable(DrawableResourceIds.members_menu_popup_info_background)
            )

            // Shown below the event's anchor view with no x offset and a y offset taken from the
            // dimension resource.
            showAsDropDown(
                popupInfo.anchorView, 0,
                resources.getDimensionPixelOffset(DimenRes.members_menu_popup_info_y_offset)
            )
        }
    }

    override fun handleIncomingEvents() {
        // Drains the whole queue in one call; each event first gets its menu-specific handling
        // here and is then passed to the base provider at the end of the loop.
        while(hasUIEvents()) {
            val uiEvent = getUiEvent()
            when(uiEvent.uiEventType) {
                UNREAD_MESSAGE_COUNT_UPDATE -> {
                    sendMenuMessageCountUpdate()
                }
                // These content, auth, feature and cache events all just ask the menu to refresh
                // as a whole.
                CORE_CONTENT_UPDATED,
                AUTH_TYPE_REFRESH,
                AUTH_TYPE_CHANGED,
                ENABLED_FEATURES_UPDATED,
                EVENT_CACHE_REQUEST_DATA -> {
                    sendMenuUpdate()
                }

                MEMBERS_MENU_TABS_TAB_SELECTED -> {
                    sendMenuTabChange()
                }

                AUTH_LOGGED_OUT -> {
                    // The progress bar is hidden before the close, so a spinner never stays behind
                    // on a closed menu.
                    sendProgressBarVisible(false)
                    sendMenuClose()
                }
                MEMBERS_DROPDOWN_REMOVAL_REQUEST -> {

                    // The event is cast to ResultEventMessage, so any event posted with this type
                    // has to be of that class; its receiver and data are passed along with the
                    // close request.
                    sendProgressBarVisible(false)
                    (uiEvent as ResultEventMessage).let {
                        sendMenuClose(it.getResultReceiver(), it.getResultData())
                    }

                }
                // Both kinds of link click open the URL in the in-app browser; a click without a
                // URL does nothing here.
                MEMBERS_MENU_LINK_CLICKED,
                MEMBERS_MENU_REGULATORY_LINK_CLICKED -> {
                    (uiEvent as GenericEventMessage<*>).url?.let { url ->
                        UIEventMessage_InAppBrowserUrl.invoke(url)
                    }
                }
                MEMBERS_MENU_SHOW_DEPOSIT_CLICKED -> {
                    MembersMenuEvent.invoke(MEMBERS_SHOW_DEPOSIT)
                }
                // A null game token skips showGameInfo, so the menu stays open.
                MEMBERS_MENU_SHOW_GAME_INFO -> {
                    (uiEvent as GameInfoEventMessage<*>).gameToken?.run {
                        showGameInfo(this)
                    }
                }
                // The popup is shown only when the event carries popup info.
                MEMBERS_MENU_SHOW_INFO_POPUP -> {
                    (uiEvent as PopupInfoEventMessage<*>).getPopupInfo()?.run {
                        showPopup(this)
                    }
                }
                else -> {
                }
            }
            super.handleIncomingEvents(uiEvent)
        }
    }

    /**
     * Splits the links by position, sorts each group by display order and wraps the grid links as
     * group order 0, type 0 and the list links as order 1, type 1, then sorts the two groups.
     */
    private fun getAsSortedCombinedList(dictionary: List<MenuLinksDictionary>): List<AdapterItem> {
        val regulatoryLinks = dictionary.filter { menuLink ->
            menuLink.position == LinkPosition.LINK_POSITION_REGULATORY
        }
        // Copies the filtered lists into ArrayLists so they can be sorted in place with the
        // display-order comparator.
        val regulatoryLinksSortedByOrder = ArrayList(regulatoryLinks)

        regulatoryLinksSortedByOrder.sortWith(DisplayableItemComparator())

        //Every link gets the members links source while the grid links are picked out
        val gridLinks = dictionary.filter { menuLink ->
            menuLink.setSource(LinkSource.LINK_SOURCE_MEMBERS_LINKS)
            menuLink.position == LinkPosition.LINK_POSITION_GRID
        }
        val gridLinksSortedByOrder = ArrayList(gridLinks)

        gridLinksSortedByOrder.sortWith(DisplayableItemComparator())

        val listLinks = dictionary.filter { menuLink ->
            menuLink.position == LinkPosition.LINK_POSITION_LIST
        }
        val listLinksSortedByOrder = ArrayList(listLinks)

        listLinksSortedByOrder.sortWith(DisplayableItemComparator())

        val gridMenuLinks = createMenuLinksGroupDictionary(
                gridLinksSortedByOrder,
                0,
                0)

        val listMenuLinks = createMenuLinksGroupDictionary(
                listLinksSortedByOrder,
                1,
                1)

        val combinedSorted = ArrayList<DisplayOrderedItem>()

        combinedSorted.add(gridMenuLinks)
        combinedSorted.add(listMenuLinks)
        // Sorting by order puts the grid group (order 0) ahead of the list group (order 1).
        combinedSorted.sortWith(DisplayableItemComparator())

        return combinedSorted
    }

    /**
     * Sorts the passed list in place before copying it, so the caller's list is reordered too;
     * every element has to be a MenuLinksDictionary or the cast fails.
     */
    private fun createMenuLinksGroupDictionary(menuLinks: List<DisplayOrderedItem?>, order: Int, type: Int): MenuLinksGroup {
        Collections.sort(menuLinks, DisplayableItemComparator())
        return MenuLinksGroup().apply {
            this.order = order
            // A fresh list is assigned before the loop, so the safe-call add always has a target.
            this.menuLinks = ArrayList()
            this.type = type
            menuLinks.forEach { this@apply.menuLinks?.add(it as MenuLinksDictionary) }
        }
    }

    override fun getMenuPreferencesTabDictionaryElements(): List<AdapterItem>{
        // Holds zero to two items: the alternative login link when fingerprint or passcode auth is
        // allowed, and the show-balance link when the toggle feature is on.
        val preferencesItems: MutableList<AdapterItem> = ArrayList()
        val passcodeAuthAllowed = isPasscodeAuthAllowed()
        if (isFingerprintAuthAllowed() || passcodeAuthAllowed) {
            preferencesItems.add(AltLoginAdapter.generateMenuLink())
        }
        if (isToggleBalanceEnabled()) {
            preferencesItems.add(MembersMenuShowBalanceAdapterDelegate.generateMenuLinkShowBalance())
        }
        return preferencesItems as List<AdapterItem>
    }

    override fun getMenuOfferTabDictionaryElements(): List<AdapterItem>{
        val offersTabDictionaryList: MutableList<AdapterItem> = ArrayList()
        val myOffersTabData = getMyOffersTabData()
        val myOffersTabDictionary = MyOffersTabDictionary().apply {
            // Three outcomes: offer entries with spacers, an EMPTY state carrying the no-offers
            // item, or an ERRORED state when the data is null or not MyOffersContent.
            when (myOffersTabData) {
                is MyOffersContent -> {
                    val myOffersDictionaryEntries =
                        myOffersTabData.getMyOffersTabDictionaryList()
                            ?: ArrayList()
                    if (myOffersDictionaryEntries.isNotEmpty()) {
                        val iterator = myOffersDictionaryEntries.iterator()
                        // A spacer goes only between entries, so n entries give 2n-1 items; for
                        // example, three offers give entry, spacer, entry, spacer, entry.
                        while (iterator.hasNext()) {
                            iterator.next().apply {
                                MyOffersTabDictionary.updateMainValues(this)
                                offersTabDictionaryList.add(this)
                                if (iterator.hasNext()) {
                                    offersTabDictionaryList.add(SpacerDelegateItem())
                                }
                            }
                        }
                        // Returns from the whole method out of the inline apply block, so the
                        // MyOffersTabDictionary being built is dropped when offers exist.
                        return offersTabDictionaryList
                    }
                    // Reached only when MyOffersContent has no entries, including when its list is
                    // null.
                    promotionState = MyOffersTabPromotionState.EMPTY.state
                    noOffersData = NoOffersDisplayableItem(
                        myOffersTabData.getNoOffersText(),
                        noOffersLink = myOffersTabData.getNoOffersLink()
                    )
                }
                else -> {
                    promotionState = MyOffersTabPromotionState.ERRORED.state
                }
            }
        }
        // In the empty and error cases the list holds just this one dictionary item.
        offersTabDictionaryList.add(myOffersTabDictionary)
        return offersTabDictionaryList
    }

    private fun getAmountString(amount: Double?): String {
        // Every balance getter formats through this one currency formatter; the raw value is
        // passed unchanged, null included.
        return AppDepComponent.componentDep.currencyFormatterProvider.getFormattedAmount(amount)
    }

    private fun isWithholdingTaxEnabled() : Boolean{
        return AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.WithholdingTax)
    }
    private fun isUserShowOffersContent():Boolean{
        return userProfile.isShowOffersContent
    }
    private fun isUserPlayAllowed():Boolean{
        return userProfile.isPlayAllowed
    }
    override fun shouldShowMyOffersTab(): Boolean {
        // The tab needs the user to be shown offers content and allowed to play, and the
        // HideOffersTab regulated feature must be off; failing any one hides the tab and stops
        // fetchData from loading offers.
        return isUserShowOffersContent() &&
                isUserPlayAllowed() &&
                !AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.HideOffersTab)
    }

    override fun shouldShowPreferencesTab(): Boolean {
        // Builds the full preferences list just to test it, so the tab shows exactly when at least
        // one preference item would be listed.
        return getMenuPreferencesTabDictionaryElements().isNotEmpty()
    }
}
