/*
 * Shows a dropdown members menu as a fragment over the main container. It builds a flat list of
 * DisplayableItem rows (regulatory links, two header rows, then the rows of the selected tab) and
 * MembersMenuAdapter reads that list through an AdapterInterface. Opening animates the container
 * height from 0 to the list's measured height, capped by the screen space left after the bars and
 * margins. Closing animates the height back to 0 and then pops the fragment's back-stack entry.
 * Events from the event bus are queued and drained in uiReadyToBeUpdated, which rebuilds the whole
 * list, only the tab rows, or single rows, with the provider's selected tab deciding which rows
 * are appended.
 */
package com.calbeza.component.components.members_menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventSubscriber
import com.calbeza.component.AnimRes
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.DisplayableItem
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.analytics.AnalyticsTags.Screens
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersCancelDialog
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersContent
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabData
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.MenuLink
import com.calbeza.component.feeds.MenuLinksGroup
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.CompletionListener
import com.calbeza.component.interfaces.DictionaryUpdateListener
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventInvoker
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.addSiblingViewsFocusabilityBlocker
import com.calbeza.component.utilities.executeAfterAllAnimationsAreFinished
import app.ui.binding.MembersMenuBinding
import java.io.Serializable

class MembersMenuFragment: BaseFragment2<MembersMenuBinding>(), FragmentTransitionHandler {
    companion object {
        /**
         * Number of header rows, the two added by createHeaderMenuItems, that sit between the
         * regulatory links and the tab rows; recreateMenuTabs adds it to the regulatory link count
         * to find the first tab row.
         */
        const val TAB_INDEX_START = 2
        /**
         * Used both as the fragment tag and as the back-stack name, so the inclusive popBackStack
         * in removeMembersMenuFragment removes the entry that getShowFragmentTransaction added.
         */
        val TAG = MembersMenuFragment::class.java.canonicalName ?: ""
        private const val BUNDLE_KEY_MENU_OPEN = "MENU_OPEN"
        private const val BUNDLE_KEY_MENU_ITEMS = "MENU_LINKS"
        private const val BUNDLE_KEY_MY_OFFERS = "MY_OFFERS"
        private const val BUNDLE_KEY_PARAMETERS = "MENU_PARAMETERS"
        private const val BUNDLE_KEY_MEMBERS_TAB_SELECTED = "MENU_TAB_SELECTED"
        private const val BUNDLE_KEY_IS_PROGRESS_BAR_VISIBLE = "IS_PROGRESS_BAR_VISIBLE"
    }

    /**
     * Fetched once at construction; the provider holds the selected tab and supplies every list of
     * rows, the counts and the URLs used below.
     */
    private val provider: MembersMenuProvider2 = AppDepComponent.getComponentDep().getMembersMenuProvider()
    /**
     * Holds whichever open or close animator was started last, so onPause and onResume can pause
     * and resume it and onDestroyView can detach its listeners.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * The adapter reads this field through getDataSet on each access, so replacing it on restore
     * is seen by the adapter, and every in-place change must be followed by a matching notify
     * call.
     */
    private var menuItems: MutableList<DisplayableItem> = mutableListOf()
    /**
     * Stays true until closeMenu starts; it stops a second close animation, and when restored as
     * false onViewCreated removes the fragment instead of showing it.
     */
    private var openMenu: Boolean = true
    private var myOffers: MyOffersTabData? = null
    private var menuParameters: Bundle? = Bundle()
    private var isProgressBarVisible: Boolean = false

    /**
     * Handles a close request that carries a ResultReceiver: after the close animation ends and
     * the fragment is popped, the receiver gets result code 1 with resultData; with no receiver it
     * is a plain close.
     */
    private fun closeMenu(receiver: ResultReceiver?, resultData: Bundle?) {
        if(receiver != null) {
            closeMenu { receiver.send(1, resultData) }
        } else {
            closeMenu()
        }
    }

    private fun closeMenu(completeListener: CompletionListener? = null) {
        // Only the first call while the menu is open does anything; later calls are ignored, so
        // their completion listeners never run.
        if(openMenu) {
            // Resets the provider's selected tab to the account tab as the menu starts to close.
            provider.setMembersTabSelectedV8(MembersMenuTabsAdapterDelegate.TabType.TAB_ACCOUNT)
            openMenu = false
            // Animates from the container's current height down to 0; each frame writes the value
            // into the container's layout params through updateLayoutHeight.
            valueAnimator = ValueAnimator.ofInt(getBinding().membersMenuContainerLayout.height, 0)
            valueAnimator?.let { value ->
                value.addUpdateListener { updateLayoutHeight(it.animatedValue as Int) }
                value.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The fragment is popped first and the listener runs after, so follow-up
                        // actions such as handleMenuItemClicked happen once the menu is already
                        // gone.
                        removeMembersMenuFragment()
                        completeListener?.onComplete()
                    }
                })
                value.interpolator = DecelerateInterpolator()
                value.duration = getAnimationDuration()
                value.start()
            }
        }
    }

    private fun removeMembersMenuFragment() {
        // The end callback can arrive when the fragment is no longer added or is already being
        // removed, for example after a back press; in those cases no pop is issued.
        if (isAdded && !isRemoving){
            parentFragmentManager.popBackStack(TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Replaces only the tab rows at the end of menuItems and keeps the regulatory and header rows.
     * For example, with 3 regulatory links startIndex is 5; with 12 items, positions 5 to 11 (7
     * rows) are reported removed and the new tab rows are appended from position 5.
     */
    private fun recreateMenuTabs() {
        // Tab content follows the regulatory links and the header items
        val startIndex = provider.getMenuRegulatoryLinksDictionaryElements().size + TAB_INDEX_START
        adapter.notifyItemRangeRemoved(startIndex, menuItems.size - startIndex)
        // The prefix is copied into a new list because subList is a view backed by menuItems
        // itself, which retainAll is changing.
        menuItems.retainAll(ArrayList(menuItems.subList(0, startIndex)))
        createMenuTabs()
        adapter.notifyItemRangeInserted(startIndex, menuItems.size - startIndex)
    }

    /**
     * Valid items keep the menu open and show either the cancel dialog or the progress bar; other
     * items close the menu and then act on the link.
     */
    private val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapterItem: DisplayableItem, position: Int, parameters: Bundle?) {
            if (provider.isValidItem(adapterItem)) {
                onValidItem(adapterItem, parameters)
            } else {
                onInvalidItem(adapterItem, parameters)
            }
        }

        private fun onValidItem(adapterItem: DisplayableItem, parameters: Bundle?) {
            // When no dialog is needed the progress bar is shown; the provider later reports its
            // state through MEMBERS_MENU_PROGRESS_BAR_UPDATE.
            if(provider.shouldShowMyOffersCancelDialog(adapterItem, parameters))
                MyOffersCancelDialog.show(parameters)
            else
                setProgressBarVisible(true)
        }

        private fun onInvalidItem(adapterItem: DisplayableItem, parameters: Bundle?) {
            // Items the provider does not treat as valid are cast to MenuLink; any other item type
            // here throws ClassCastException.
            val menuLink : MenuLink = adapterItem as MenuLink
            // The clicked view's id comes from the parameters; -1 is used when they are null.
            val viewID = parameters?.getInt("BUNDLE_KEY_VIEW_ID") ?: -1
            // The action is deferred until the close animation has ended and the fragment has been
            // popped.
            closeMenu { handleMenuItemClicked(menuLink, viewID) }
        }
    }

    /**
     * The adapter pulls counts and parameters from the provider and fields each time it asks, so
     * it sees the current values rather than those at construction.
     */
    private val adapter: MembersMenuAdapter = MembersMenuAdapter(object: MembersMenuAdapter.AdapterInterface {
        override fun <T> getDataSet() = this@MembersMenuFragment.menuItems
        override fun getMyOffersAvailableCount(): Int = provider.getMyOffersTabAvailableCount()
        override fun getParameters() = menuParameters
        override fun getUnreadMessageCount(): Int = provider.getUnreadMessagesCount()
    }, onItemClickListener)

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Adds this fragment on top of mainContainer and records a back-stack entry named TAG, which
     * removeMembersMenuFragment later pops.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        ft.addToBackStack(TAG)
        ft.add(ViewIds.mainContainer, this, TAG)
        return ft
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already set while BaseFragment2's
        // onCreate runs.
        receiveEventsInBackground = true
        super.onCreate(savedInstanceState)
        var menuTab: MembersMenuTabsAdapterDelegate.TabType = MembersMenuTabsAdapterDelegate.TabType.TAB_ACCOUNT
        // On restore every field comes from the Bundle and nothing is fetched; on first creation
        // provider.fetchData() runs and the tab stays at the account default.
        savedInstanceState?.let { state ->
            openMenu = state.getBoolean(BUNDLE_KEY_MENU_OPEN)
            // Unchecked cast of the list stored as Serializable in onSaveInstanceState.
            menuItems = state.getSerializable(BUNDLE_KEY_MENU_ITEMS) as MutableList<DisplayableItem>
            myOffers = state.getParcelable(BUNDLE_KEY_MY_OFFERS)
            menuParameters = state.getParcelable(BUNDLE_KEY_PARAMETERS)
            state.getString(BUNDLE_KEY_MEMBERS_TAB_SELECTED)?.let {
                // valueOf throws IllegalArgumentException for a name that matches no TabType
                // constant; the stored value is tab.name from onSaveInstanceState.
                menuTab = MembersMenuTabsAdapterDelegate.TabType.valueOf(it)
            }
            isProgressBarVisible = state.getBoolean(BUNDLE_KEY_IS_PROGRESS_BAR_VISIBLE)
        } ?: provider.fetchData()
        // Pushed to the provider in both paths because createMenuTabs and getAnalyticsTag read the
        // selected tab from there.
        provider.setMembersTabSelectedV8(menuTab)
    }

    override fun injectLayout(layoutInflater: LayoutInflater, container: ViewGroup?) =
        MembersMenuBinding.inflate(layoutInflater, container, false)

    /**
     * Bus events are only queued here; uiReadyToBeUpdated handles them later.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: UIEventInvoker<*>) = addToUIEventQueue(eventMessage)

    override fun uiReadyToBeUpdated() {
        // Drains the queue in arrival order, and each event is passed to the base handler after
        // the local handling.
        while (hasUIEvents()) {
            getUiEvent().let { event ->
                when(event.uiEventType) {
                    UIEventMessageType.MEMBERS_MENU_UPDATE -> updateMenu()
                    UIEventMessageType.MEMBERS_MENU_UPDATE_MESSAGE_COUNT -> updateMessageCount()
                    UIEventMessageType.MEMBERS_MENU_UPDATE_OFFERS_TAB -> updateOffersTabIfVisible()
                    UIEventMessageType.MEMBERS_MENU_UPDATE_OFFERS_COUNT -> updateOffersTabIcon()
                    UIEventMessageType.MEMBERS_MENU_TAB_CHANGE -> updateMenuTabs()
                    // Assumes every MEMBERS_MENU_CLOSE event is a MembersMenuResultEvent; any
                    // other type throws ClassCastException.
                    UIEventMessageType.MEMBERS_MENU_CLOSE -> (event as MembersMenuResultEvent).let {
                        closeMenu(it.resultReceiver, it.resultData)
                    }
                    UIEventMessageType.MEMBERS_MENU_PROGRESS_BAR_UPDATE -> setProgressBarVisible(provider.getProgressBarStatus())
                    UIEventMessageType.OFFER_UPDATED -> {
                        // A String payload is taken as one offer's token; a null or non-String
                        // payload goes to handleMyOffersActionUpdate.
                        val offerToken = (event.getDataObject() as? String)
                        if(offerToken != null) {
                            (myOffers as? MyOffersContent)?.myOffersTabDictionaryList?.let {value ->
                                value.find { it.offerToken == offerToken }.let {
                                    // The offer's index in the current list is taken before
                                    // updateClaimedOfferItem reloads the offers, so the reloaded
                                    // entry can be put back at its old place; if the token is
                                    // absent, find gives null, indexOf gives -1 and nothing moves.
                                    updateClaimedOfferItem(offerToken, value.indexOf(it))
                                }
                            }
                        } else {
                            handleMyOffersActionUpdate()
                        }
                    }
                    else -> {}
                }
                super.uiReadyToBeUpdated(event)
            }
        }
        // The full refresh is skipped while the RecyclerView is in a layout pass; otherwise one
        // notifyDataSetChanged covers all drained events.
        if(binding.membersMenuListView.isInLayout) return
        adapter.notifyDataSetChanged()
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: MembersMenuResultEvent) = addToUIEventQueue(eventMessage)

    /**
     * Reloads the offers, moves the entry with this token to newIndex, then rebuilds the tab rows
     * and height. For example, if the token was at index 2 and sits at 0 in the reloaded list, it
     * is removed and inserted again at 2.
     */
    private fun updateClaimedOfferItem(offerToken: String, newIndex: Int) {
        myOffers = provider.getMyOffersTabData()
        (myOffers as? MyOffersContent)?.let { value ->
            value.myOffersTabDictionaryList?.let {myOffersTabDictionaryList ->
                myOffersTabDictionaryList.find {it.offerToken == offerToken}?.takeIf { newIndex >= 0 }?.let {
                    myOffersTabDictionaryList.remove(it)
                    myOffersTabDictionaryList.add(newIndex, it)
                }
            }
        }
        recreateMenuTabs()
        updateMenuHeight()
        adapter.notifyDataSetChanged()
    }

    private fun updateMenuTabs() {
        binding.membersMenuListView.let {
            // The block runs only once the list's running animations have finished.
            executeAfterAllAnimationsAreFinished(it) {
                myOffers = provider.getMyOffersTabData()
                recreateMenuTabs()
                updateMenuHeight()
                // Reported after the rebuild because getAnalyticsTag depends on the selected tab.
                analyticsTagScreen()
            }
        }
    }

    private fun updateOffersTabIcon() {
        // Finds the tab strip row, the MenuLink of type LINK_TYPE_MENU_TABS, and rebinds only that
        // row with payload 0; nothing happens if there is no such row.
        val index: Int = menuItems.indexOfFirst {
            it is MenuLink && it.type == LinkType.LINK_TYPE_MENU_TABS
        }
        if(index != -1) {
            adapter.notifyItemChanged(index, 0)
        }
    }
    private fun updateOffersTabIfVisible() {
        // Offer changes rebuild the list only while the offers tab is selected.
        if(provider.getMembersTabSelectedV8() == MembersMenuTabsAdapterDelegate.TabType.TAB_MYOFFERS) {
            updateMenu()
        }
    }

    private fun updateMessageCount() {
        // The header is the first MenuLinksGroup of type 0; inside it the members link whose
        // features contain "MessageCount" is located, and its index, or -1 if none, is passed to
        // notifyChild for the account grid view type.
        val headerItem: MenuLinksGroup? = menuItems.find { it is MenuLinksGroup && it.type == 0 } as? MenuLinksGroup
        val headerPosition: Int = menuItems.indexOf<DisplayableItem?>(headerItem)
        headerItem?.menuLinks?.let { menuLinks ->
            val linkItemPosition = menuLinks.indexOf(menuLinks.find {
                it.type == LinkType.LINK_TYPE_MEMBERS && it.features?.contains("MessageCount") == true })
            if(headerPosition != -1) {
                adapter.notifyChild(MembersMenuViewType.VIEW_TYPE_ACCOUNT_GRID.value, linkItemPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.lifecycle.let {
            // Registers the sibling-view focusability blocker against this fragment's lifecycle.
            addSiblingViewsFocusabilityBlocker(it, view)
        }

        binding.membersMenuListView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            // The outline provider, with clipToOutline, clips the list to a rectangle with rounded
            // bottom corners.
            recyclerView.outlineProvider = MenuOutlineProvider(recyclerView)
            recyclerView.clipToOutline = true
        }

        // A menu restored as closed is removed at once; an open menu is built and animated only
        // when the provider has items.
        if(!openMenu) removeMembersMenuFragment()
        else if(provider.hasMenuItems()) {
            createMenuItems()
            adapter.notifyDataSetChanged()
            // The position waits for the next layout because the guide view's top is read from
            // layout, and the open animation is posted so it runs after the current message.
            positionMenuOnNextLayout()
            binding.membersMenuContainerLayout.post { this.animateOpenMenu() }
        }

        // Taps on the container or the parent background close the menu.
        binding.membersMenuContainerLayout.setOnClickListener{ closeMenu() }
        binding.membersMenuParentLayout.setOnClickListener{ closeMenu() }
    }

    /**
     * Sets the menu's top margin to the top of the guide view found in the root view.
     */
    private fun positionMenu() {
        view?.let { view ->
            val guide = view.rootView.findViewById<View>(ViewIds.membersMenuGuide)
            val layoutParams = binding.membersMenuParentLayout.layoutParams
            (layoutParams as FrameLayout.LayoutParams).topMargin = guide.top
        }
    }

    private fun positionMenuOnNextLayout() {
        view?.let {
            // The listener removes itself after the first global layout, so positionMenu runs once
            // per call.
            it.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    positionMenu()
                    view?.let {
                        it.viewTreeObserver?.let {
                            it.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            })
        }
    }

    /**
     * Full rebuild used for MEMBERS_MENU_UPDATE: reloads offers, regenerates every row, refreshes
     * the adapter and rechecks the height.
     */
    private fun updateMenu() {
        myOffers = provider.getMyOffersTabData()
        createMenuItems()
        adapter.notifyDataSetChanged()
        updateMenuHeight()
    }

    /**
     * The order fixes the positions: regulatory links, then two header rows, then tab rows, which
     * recreateMenuTabs relies on.
     */
    private fun createMenuItems() {
        menuItems.clear()
        createMenuRegulatoryItems()
        createHeaderMenuItems()
        createMenuTabs()
    }

    private fun createMenuTabs() {
        // Any other tab type appends no rows.
        when(provider.getMembersTabSelectedV8()) {
            MembersMenuTabsAdapterDelegate.TabType.TAB_MYOFFERS -> createMyOffersTabMenuItems()
            MembersMenuTabsAdapterDelegate.TabType.TAB_ACCOUNT -> createAccountTabMenuItems()
            MembersMenuTabsAdapterDelegate.TabType.TAB_PREFERENCES -> createPreferencesTabMenuItems()
            else -> {}
        }
    }

    private fun createMenuRegulatoryItems() {
        if(provider.hasMenuRegulatoryItems()){
            menuItems.addAll(provider.getMenuRegulatoryLinksDictionaryElements())
        }
    }

    private fun createHeaderMenuItems() {
        // These two rows are what TAB_INDEX_START counts.
        menuItems.add(MembersMenuAdapter2.generateMenuLink())
        menuItems.add(MembersMenuTabsAdapterDelegate.generateMenuLink())
    }

    private fun createAccountTabMenuItems() {
        menuItems.addAll(provider.getMenuLinksDictionaryElements())
        // The logout row is always the last row of the account tab.
        menuItems.add(LogoutAdapter.generateMenuLink())
    }

    private fun createPreferencesTabMenuItems() {
        menuItems.addAll(provider.getMenuPreferencesTabDictionaryElements())
    }

    private fun createMyOffersTabMenuItems() {
        menuItems.addAll(provider.getMenuOfferTabDictionaryElements())
    }

    /**
     * When the content is shorter than the available space, the list and container switch to
     * WRAP_CONTENT; otherwise the current fixed heights are kept. For example, wrap 800 and max
     * 1200 switches to WRAP_CONTENT, while wrap 1500 leaves the height unchanged.
     */
    private fun updateMenuHeight() {
        if(view == null) return
        val dataHeight = getWrapHeight()
        val maxPossibleHeight = getMaxHeight()
        if(maxPossibleHeight <= dataHeight) return
        updateRecyclerViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        updateLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Available height is the display height minus the nav bar, bottom nav bar, status bar (top of
     * the visible frame) and twice the heading top margin. For example, 2000 − 150 − 120 − 60 −
     * 2×20 = 1630.
     */
    private fun getMaxHeight(): Int {
        val point = Point()
        activity?.windowManager?.defaultDisplay?.getSize(point)
        val r = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        val statusBarHeight = r.top
        return point.y - getNavBarHeight() - getBottomNavBarHeight() - statusBarHeight - getNavBarMarginTop()*2
    }

    private fun getNavBarHeight() : Int = resources.getDimensionPixelSize(DimenRes.navbar_height)

    private fun getBottomNavBarHeight() : Int = resources.getDimensionPixelSize(DimenRes.bottom_nav_bar_height)

    private fun getNavBarMarginTop() : Int = resources.getDimensionPixelSize(DimenRes.navbar_heading_margin_top)

    /**
     * Returns the height the list measures to with its current rows.
     */
    private fun getWrapHeight(): Int {
        binding.membersMenuListView.let {
            binding.membersMenuListView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return binding.membersMenuListView.measuredHeight
    }

    /**
     * Opens from 0 to the smaller of content height and available height. For example, with wrap
     * 900 and max 1630 it animates to 900 and then switches to WRAP_CONTENT; with wrap 2000 it
     * stops at 1630 and keeps that fixed height.
     */
    private fun animateOpenMenu() {
        binding.membersMenuListView?.let {
            val dataHeight = getWrapHeight()
            val maxPossibleHeight = getMaxHeight()
            val heightToAnimateTo = if (dataHeight > maxPossibleHeight) maxPossibleHeight else dataHeight
            valueAnimator = ValueAnimator.ofInt(0, heightToAnimateTo)
            valueAnimator?.let {animator ->
                animator.addUpdateListener { updateLayoutHeight(it.animatedValue as Int) }
                animator.addListener(AnimatorEndListener(maxPossibleHeight, dataHeight, this))
                animator.interpolator = DecelerateInterpolator()
                animator.duration = getAnimationDuration()
                animator.start()
            }
        }
    }

    /**
     * Accepts pixels or WRAP_CONTENT; it runs on every animation frame and again when a height is
     * released to WRAP_CONTENT.
     */
    fun updateLayoutHeight(height: Int) {
        val layout = binding.membersMenuContainerLayout
        val marginParams = layout.layoutParams
        marginParams.height = height
        layout.requestLayout()
    }

    fun updateRecyclerViewHeight(height: Int) {
        val layout = binding.membersMenuListView
        val marginParams = layout.layoutParams
        marginParams.height = height
        layout.requestLayout()
    }

    /**
     * The same duration is used by the open and close animations.
     */
    private fun getAnimationDuration(): Long {
        return resources.getInteger(IntegerResourceIds.members_menu_dropdown_slide_anim_duration).toLong()
    }

    /**
     * Only the offers tab reports its own screen tag; every other tab uses the base tag.
     */
    override fun getAnalyticsTag() =
        when(provider.getMembersTabSelectedV8()) {
            MembersMenuTabsAdapterDelegate.TabType.TAB_MYOFFERS -> Screens.MY_OFFERS_TAB.tag
            else -> super.getAnalyticsTag()
        }

    /**
     * Back presses are consumed, and the close animation then pops the fragment.
     */
    override fun onBackKeyPressed(): Boolean {
        closeMenu()
        return true
    }

    override fun onDestroy() {
        // Sends MEMBERS_DROPDOWN_REMOVED before the base teardown.
        ResultEventMessage.invoke(UIEventMessageType.MEMBERS_DROPDOWN_REMOVED)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the listeners stops later frames from writing to the binding; a close
        // animation cut off here no longer pops or runs its completion listener.
        valueAnimator?.let {
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Pausing here and resuming in onResume keeps a running open or close animation in step
        // with the fragment.
        valueAnimator?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        valueAnimator?.resume()
    }

    /**
     * The tab is stored by name and read back with valueOf in onCreate; the list is stored through
     * a cast to Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val tab = provider.getMembersTabSelectedV8()
        outState.putBoolean(BUNDLE_KEY_MENU_OPEN, openMenu)
        outState.putSerializable(BUNDLE_KEY_MENU_ITEMS, menuItems as Serializable)
        outState.putParcelable(BUNDLE_KEY_MY_OFFERS, myOffers)
        outState.putParcelable(BUNDLE_KEY_PARAMETERS, menuParameters)
        outState.putString(BUNDLE_KEY_MEMBERS_TAB_SELECTED, tab.name)
        outState.putBoolean(BUNDLE_KEY_IS_PROGRESS_BAR_VISIBLE, isProgressBarVisible)
        super.onSaveInstanceState(outState)
    }

    /**
     * Records the state for onSaveInstanceState and animates a fade only when visibility actually
     * changes; clickability is set every time so the container takes touches only while visible.
     */
    private fun setProgressBarVisible(visible: Boolean) {
        isProgressBarVisible = visible
        val isCurrentlyVisible = binding.progressBarContainer.visibility == View.VISIBLE
        if(visible != isCurrentlyVisible) {
            val animationIn = AppDepComponent.getComponentDep().getAppContext().let {
                AnimationUtils.loadAnimation(it, if(visible) AnimRes.fade_in else AnimRes.fade_out)
            }.apply {
                startTime = 1000L
            }
            binding.progressBarContainer.visibility = if(visible) View.VISIBLE else View.GONE
            binding.progressBarContainer.startAnimation(animationIn)
        }
        binding.progressBarContainer.isClickable = visible
    }

    /**
     * The provider updates menuItems and the offers together and returns the position of a removed
     * row, or -1; any new row arrives later through onComplete and addOffer.
     */
    private fun handleMyOffersActionUpdate() {
        myOffers?.let {
            val newPosition = provider.updateDictionary(menuItems, it, object : DictionaryUpdateListener {
                override fun onComplete(index: Int, item: DisplayableItem, posOnMenu: Int) {
                    addOffer(index, item, posOnMenu)
                }
            })
            if(newPosition > -1) adapter.notifyItemRemoved(newPosition)
        } ?: return
    }

    /**
     * Posted to the list so the insert runs after the current removal notice. The item is inserted
     * into the offers data and into menuItems, and when it becomes the last row, for example
     * posOnMenu 7 with 8 items, the list scrolls toward it.
     */
    private fun addOffer(index: Int, item: DisplayableItem, posOnMenu: Int) {
        binding.membersMenuListView.post {
            myOffers?.let{
                provider.addDictionaryAtPosition(it, index, item)
            }
            provider.addDictionaryAtPosition(menuItems as ArrayList<DisplayableItem>, posOnMenu, item)
            adapter.notifyItemInserted(posOnMenu)
            if(adapter.itemCount == posOnMenu + 1) {
                binding.membersMenuListView.smoothScrollToPosition(posOnMenu + 1)
            }
        }
    }

    /**
     * Runs after the menu is closed: members links map the URL to a MembersMenuEvent, logout goes
     * to the provider, help and responsible-gambling links get the provider's base URL prefixed,
     * user data reacts only to the deposit button, and external links pass the URL on; a link with
     * no URL returns early.
     */
    private fun handleMenuItemClicked(link : MenuLink, viewId: Int) {
        when(link.type) {
            LinkType.LINK_TYPE_MEMBERS -> {
                MenuLink.getUrl(link.url)?.let { url ->
                    val baseMembersURL = AppDepComponent.getComponentDep().getClientConstantsInterface().getBaseMembersURL(url)!!
                    MembersData.getScreenTypeForMembers(baseMembersURL).getUrl()?.let { historyUrl ->
                        MembersMenuEvent(historyUrl)
                    }
                }
            }
            LinkType.LINK_TYPE_LOGOUT -> provider.logout()
            LinkType.LINK_TYPE_HELP -> MenuLink.getUrl(link.url)?.let {
                GenericEventMessage(UIEventMessageType.MEMBERS_MENU_LINK_CLICKED, provider.getBaseHelpURL() + it)
            } ?: return
            LinkType.LINK_TYPE_RESPONSIBLE_GAMBLING -> MenuLink.getUrl(link.url)?.let {
                GenericEventMessage(UIEventMessageType.MEMBERS_MENU_LINK_CLICKED, provider.getBaseResponsibleGamblingURL() + it)
            } ?: return
            LinkType.LINK_TYPE_USER_DATA -> {
                when(viewId) {
                    ViewIds.buttonDeposit -> GenericEventMessage(UIEventMessageType.MEMBERS_MENU_SHOW_DEPOSIT_CLICKED)
                }
            }
            LinkType.LINK_TYPE_EXTERNAL -> MenuLink.getUrl(link.url)?.let {
                GenericEventMessage(UIEventMessageType.MEMBERS_MENU_REGULATORY_LINK_CLICKED, it)
            } ?: return
            else -> {}
        }
    }

    /**
     * After the open animation, if the content is shorter than the available height, both the list
     * and the container switch to WRAP_CONTENT; otherwise the container keeps the capped height.
     */
    class AnimatorEndListener(private val maxHeight: Int, private val wrapHeight: Int, private val fragment: MembersMenuFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (maxHeight <= wrapHeight) return
            fragment.updateRecyclerViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            fragment.updateLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The rounded rectangle starts one curve radius above the view's top, so its top corners fall
     * outside the view and only the bottom corners look rounded. For example, with radius 16 it
     * spans from −16 to the view height.
     */
    class MenuOutlineProvider(private val listView: RecyclerView): ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline?) {
            val amountToMoveUp = listView.resources.getDimension(DimenRes.membersMenuCurveRadius)
            outline?.setRoundRect(0, -amountToMoveUp.toInt(), view.width, view.height, amountToMoveUp)
        }
    }

}
