/*
 * A navigation bar fragment that shows a logged-in, logged-out or busy state, the account balance,
 * and an account icon whose size is animated as the members dropdown menu opens and closes.
 * Event-bus subscribers only queue events. uiReadyToBeUpdated drains that queue and sends each
 * NAVBAR_UPDATE to the matching view update. Whether the menu is open is kept in
 * navBarProvider.isDropdownMenuExpanded and saved across instance state. The icon sizes and
 * animation duration are read in onAttach, before onViewCreated first uses them, and a single
 * ValueAnimator is reused and is paused, resumed and released with the lifecycle.
 */
package com.calbeza.component.components.navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.StringResources
import com.calbeza.component.ViewIds
import com.calbeza.component.components.session_header.ParcelableUIEventMessage
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import u4.UiEvent

/**
 * Subclasses must implement checkUserOffersVisibility, which runs at the end of every initView.
 */
abstract class BaseNavBarFragment<V: ViewBinding> : BaseFragment2<V>(), FragmentTransitionHandler {

    /**
     * Returns the empty extras, so the default view model factory gets none of the fragment's own
     * creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Resolved once when the fragment object is built; its isDropdownMenuExpanded flag is the
     * state that every menu method here reads and writes.
     */
    val navBarProvider = AppDepComponent.getComponentDep().navBarProvider
    /**
     * The one animator for the account icon; null until the first scale and again after
     * onDestroyView.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * Pixel sizes and duration stay 0 until onAttach loads them from resources.
     */
    private var accountDropdownMenuExpandedSize: Int = 0
    private var accountDropdownMenuCollapsedSize: Int = 0
    private var animationDuration: Int = 0

    /**
     * Adds this fragment to the upper nav bar container, tagged with the concrete subclass's
     * canonical class name.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        return ft.add(ViewIds.navBarUpperContainer,
            this, javaClass.canonicalName)
    }

    /**
     * The event is queued, not applied at once; it takes effect when uiReadyToBeUpdated drains the
     * queue.
     */
    @EventSubscriber
    fun onEventMessage(uiEvent: UiEvent) {
        addToUIEventQueue(uiEvent)
    }

    override fun uiReadyToBeUpdated() {
        // Handles queued events one by one, in order, until the queue is empty.
        while (hasUIEvents()) {
            uiReadyToBeUpdated(getUiEvent())
        }
    }

    /**
     * Unknown types and a null NavBarUpdate fall through as no-ops, but the base class still sees
     * every event afterwards.
     */
    override fun uiReadyToBeUpdated(uiEventMessage: UIEvent) {
        when(uiEventMessage.getUIEventType()) {
            UIEventMessageType.NAVBAR_UPDATE -> {
                // The nullable cast yields null for a missing data object, but a non-null object
                // of another type throws ClassCastException.
                val navBarUpdate = uiEventMessage.getDataObject() as NavBarUpdate?
                when(navBarUpdate?.event) {
                    NavBarUpdate.Event.MEMBERS_DROPDOWN_REMOVED -> {
                        membersMenuRemoved()
                    }
                    NavBarUpdate.Event.DISPLAY_PROGRESS_INDICATOR -> {
                        // The state's value is used as the flipper's child index, so the layout's
                        // child order must match NavBarState.
                        view?.findViewById<ViewFlipper>(ViewIds.viewFlipperNavBarLoggedInOut)?.displayedChild =
                            NavBarProvider.NavBarState.BUSY.value
                    }
                    NavBarUpdate.Event.INITIALISE -> {
                        initView()
                    }
                    NavBarUpdate.Event.ENABLED_FEATURES_UPDATED -> {
                        handleFeaturesUpdated()
                    }
                    NavBarUpdate.Event.CURRENCY_FORMAT_UPDATED -> {
                        initBalanceView()
                    }
                    NavBarUpdate.Event.RESET -> {
                        removeSessionHeader()
                    }
                    else -> {}
                }
            }
            UIEventMessageType.LOCALIZED_STRINGS_UPDATED -> {
               updateStrings()
            }
            else -> {}
        }
        super.uiReadyToBeUpdated(uiEventMessage)
    }

    private fun handleFeaturesUpdated() {
        // While the menu is open the balance stays hidden; otherwise the user's preference
        // decides. The change is animated.
        handleMembersIconAndBalance(if(!navBarProvider.isDropdownMenuExpanded) {
            NavBarProvider.MembersBalanceVisibility.LOAD_FROM_SETTINGS }
        else NavBarProvider.MembersBalanceVisibility.INVISIBLE, true)
    }

    private fun handleMembersIconAndBalance(balanceVisibility: NavBarProvider.MembersBalanceVisibility,
                                            animate: Boolean) {
        // Only the pre-redesign layout scales the icon. When the balance shows, the icon shrinks
        // to the collapsed size; when it is hidden, the icon grows to the expanded size. Example:
        // LOAD_FROM_SETTINGS with the preference true gives the collapsed size and a VISIBLE
        // balance. INVISIBLE skips the preference and gives the expanded size and an INVISIBLE
        // balance. animate=false passes duration 0, so the icon jumps at once.
        if (!isAppRedesignEnabled()) {
            val accountMembersMenuBalanceEnabled =
                if (balanceVisibility == NavBarProvider.MembersBalanceVisibility.LOAD_FROM_SETTINGS) {
                    navBarProvider.membersShowBalancePreference
                } else false
            val toSize = if (accountMembersMenuBalanceEnabled) accountDropdownMenuCollapsedSize
            else accountDropdownMenuExpandedSize
            scaleAccountMenuImageView(if (animate) animationDuration else 0, toSize)
            view?.findViewById<View>(ViewIds.navBarLoggedInContainer)
                ?.findViewById<View>(ViewIds.accountViewBalanceContainer)?.visibility =
                if (accountMembersMenuBalanceEnabled) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun imageViewSearchVisibility(view: View) {
        val imgViewSearchIcon = view.findViewById<View>(ViewIds.imgViewSearchIcon)
        // In redesign search mode the icon is removed from layout. Otherwise a tap opens search,
        // or only closes the members menu when it is open.
        if (isAppRedesignSearchEnabled()) {
            imgViewSearchIcon.visibility = View.GONE
        } else {
            imgViewSearchIcon.visibility = View.VISIBLE
            imgViewSearchIcon.setOnClickListener {
                if (!navBarProvider.isDropdownMenuExpanded) {
                    presentationLayer?.showSearchFragment(true)
                } else {
                    hideMembersMenu()
                }
            }
        }
    }

    private fun initBalanceView() {
        val loggedIn= isAuthenticated()
        // Does nothing when logged out, so the balance text is left as it was.
        if (loggedIn ) {
            val navBarLoggedInContainer = view?.findViewById<View>(ViewIds.navBarLoggedInContainer)
            val accountBalanceContainer = navBarLoggedInContainer
                ?.findViewById<LinearLayout>(ViewIds.accountViewBalanceContainer)
            if (isAppRedesignEnabled()) {
                accountBalanceContainer?.visibility = View.INVISIBLE
                navBarLoggedInContainer?.findViewById<ImageView>(ViewIds.imgViewAccountDropdown)?.run {
                    // The cast assumes the icon's parent is a RelativeLayout. The icon gets a
                    // fixed square size, is stretched between parent top and bottom, and loses its
                    // margins.
                    layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                        height = resources.getDimensionPixelSize(DimenRes.navbar_account_img_view_size_redesign)
                        width  = resources.getDimensionPixelSize(DimenRes.navbar_account_img_view_size_redesign)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                        addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                        setMargins(0, 0, 0, 0)
                    }
                    requestLayout()
                }
            } else {
                // The non-redesign path formats the current total balance with the currency
                // formatter; it runs again on every CURRENCY_FORMAT_UPDATED.
                val totalBalance = AppDepComponent.getComponentDep().userConstantsInterface.totalBalance
                val txtViewAccountBalanceValue =
                    accountBalanceContainer?.findViewById<TextView>(ViewIds.txtViewAccountBalanceValue)
                val formattedAmount =
                    AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(totalBalance)
                txtViewAccountBalanceValue?.text = formattedAmount
            }
        }
    }

    /**
     * Runs on INITIALISE and on every onResume, so the flipper matches the login state each time
     * the fragment returns. In both branches the session header is shown and the offers check
     * runs.
     */
    private fun initView() {
        val loggedIn = isAuthenticated()

        if(loggedIn ) {
            initBalanceView()
            view?.findViewById<ViewFlipper>(ViewIds.viewFlipperNavBarLoggedInOut)?.displayedChild =
                NavBarProvider.NavBarState.LOGGED_IN.value
        } else {
            // A logged-out user cannot keep the members menu open, so it is closed before the
            // flipper switches.
            hideMembersMenu()
            view?.findViewById<ViewFlipper>(ViewIds.viewFlipperNavBarLoggedInOut)?.displayedChild =
                NavBarProvider.NavBarState.LOGGED_OUT.value
        }

        AppDepComponent.getComponentDep().navBarProvider.showSessionHeader()
        checkUserOffersVisibility()
    }

    abstract fun checkUserOffersVisibility()

    private fun isAppRedesignEnabled(): Boolean {
        return AppDepComponent.getComponentDep()
            .isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesign)
    }

    private fun isAppRedesignSearchEnabled(): Boolean {
        return AppDepComponent.getComponentDep()
            .isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesignSearch)
    }

    private fun isAuthenticated(): Boolean {
        return AppDepComponent.getComponentDep().orchestratorInterface
            .getAuthenticationProviderInterfaceLimited().isAuthenticated()
    }

    private fun removeSessionHeader() {
        ParcelableUIEventMessage.invoke(UIEventMessageType.SESSION_HEADER_REMOVE)
    }

    private fun toggleMembersMenu() {
        if (navBarProvider.isDropdownMenuExpanded) {
            hideMembersMenu()
        } else {
            showMembersMenu()
        }
    }

    /**
     * Called when the view is created and on LOCALIZED_STRINGS_UPDATED; only the Join button's
     * text is localized here.
     */
    private fun updateStrings() {
        val navBarLoggedOutContainer = view?.findViewById<View>(ViewIds.navBarLoggedOutContainer)
        navBarLoggedOutContainer?.findViewById<Button>(ViewIds.btnJoin)?.text =
            AppDepComponent.getComponentDep()
                .getStringsProvider().getString("Auth",
                    "Join",
                    StringResources.join)
    }

    @EventSubscriber
    fun handleNavBarUpdate(event: NavBarEvent<*>) {
        addToUIEventQueue(event)
    }

    override fun onDestroyView() {
        valueAnimator?.run {
            // end() jumps to the final size and fires DropdownAnimationListener, re-enabling the
            // icon. The listeners are then removed so the animator keeps no reference to the
            // destroyed view.
            end()
            removeAllUpdateListeners()
            removeAllListeners()
        }
        valueAnimator = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Only a running animation is paused; onResume resumes it only if it had started.
        valueAnimator?.run { if (isRunning) pause() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        valueAnimator?.apply { if (isStarted) resume() }
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onViewCreated can restore the open or closed menu state after recreation.
        outState.putBoolean(ACCOUNT_DROPDOWN_STATE_KEY, navBarProvider.isDropdownMenuExpanded)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With saved state, the provider flag is restored (false if absent) and the balance is
        // hidden when the menu was open. Without saved state, the flag is left as is and the
        // preference applies. Neither path animates.
        handleMembersIconAndBalance(savedInstanceState?.run {
            navBarProvider.isDropdownMenuExpanded = getBoolean(ACCOUNT_DROPDOWN_STATE_KEY, false)
            if (navBarProvider.isDropdownMenuExpanded) {
                NavBarProvider.MembersBalanceVisibility.INVISIBLE
            } else {
                NavBarProvider.MembersBalanceVisibility.LOAD_FROM_SETTINGS
            }
        } ?: NavBarProvider.MembersBalanceVisibility.LOAD_FROM_SETTINGS, false)
        updateStrings()
        view.findViewById<View>(ViewIds.navBarLoggedOutContainer).apply {
            findViewById<Button>(ViewIds.btnLogin).setOnClickListener { navBarProvider.onButtonLoginClicked() }
            findViewById<Button>(ViewIds.btnJoin).setOnClickListener { navBarProvider.onButtonJoinClicked() }
        }
        // A tap on the bar background only closes an open menu; it never opens one.
        view.findViewById<View>(ViewIds.lnNavBar)
            .setOnClickListener {
                if (navBarProvider.isDropdownMenuExpanded) {
                    hideMembersMenu()
                }
            }
        view.findViewById<View>(ViewIds.navBarLoggedInContainer)?.apply {
            setOnClickListener {
                // The toggle reads the provider flag, so the flag must match what is on screen.
                toggleMembersMenu()
                // Re-enabled when the icon scale animation ends
                if (!isAppRedesignEnabled()) it.findViewById<View>(ViewIds.imgViewAccountDropdown).isEnabled = false
            }
        }

        //Search
        imageViewSearchVisibility(view)
    }

    open fun scaleAccountMenuImageView(duration: Int, toSize: Int) {
        // Ending the running animation first fires its end listener, which re-enables the icon,
        // and the new animation starts from the icon's current height.
        valueAnimator?.apply { if (isRunning) end() }
        val navBarLoggedInContainer = view?.findViewById<View>(ViewIds.navBarLoggedInContainer)
        navBarLoggedInContainer?.run {
            val imageViewAccountDropdown = findViewById<View>(ViewIds.imgViewAccountDropdown)
            // Animates from the icon's current measured height, which is 0 before its first
            // layout, to toSize, keeping width equal to height. Example: 48 to 32 over 300 ms
            // shrinks quickly at first, then slows down. If the view is null, no new animator is
            // made.
            valueAnimator = ValueAnimator
                .ofInt(imageViewAccountDropdown.height, toSize)
            valueAnimator?.apply {
                addUpdateListener { animation ->
                    imageViewAccountDropdown.layoutParams.height = (animation.animatedValue as Int)
                    imageViewAccountDropdown.layoutParams.width = (animation.animatedValue as Int)
                    imageViewAccountDropdown.requestLayout()
                }
                addListener(DropdownAnimationListener(imageViewAccountDropdown))
                interpolator = DecelerateInterpolator()
                this.duration = duration.toLong()
                start()
            }
        }
    }

    /**
     * Clears the flag and asks the presentation layer to remove the menu; the icon and balance are
     * not touched here.
     */
    fun hideMembersMenu() {
        navBarProvider.isDropdownMenuExpanded = false
        presentationLayer?.removeMembersMenu()
    }

    fun showMembersMenu() {
        navBarProvider.isDropdownMenuExpanded = true
        // Hidden directly as well, because handleMembersIconAndBalance does nothing in the
        // redesign layout.
        view?.findViewById<View>(ViewIds.navBarLoggedInContainer)
            ?.findViewById<View>(ViewIds.accountViewBalanceContainer)?.visibility = View.INVISIBLE
        handleMembersIconAndBalance(NavBarProvider.MembersBalanceVisibility.INVISIBLE, true)
        presentationLayer?.showMembersMenu()
    }

    fun membersMenuRemoved() {
        // The balance is shown again only in the old layout. The following
        // handleMembersIconAndBalance call may hide it again if the user's preference is off.
        view?.findViewById<View>(ViewIds.navBarLoggedInContainer)
            ?.findViewById<View>(ViewIds.accountViewBalanceContainer)?.visibility =
            if (isAppRedesignEnabled()) View.INVISIBLE else View.VISIBLE
        navBarProvider.isDropdownMenuExpanded = false
        handleMembersIconAndBalance(NavBarProvider.MembersBalanceVisibility.LOAD_FROM_SETTINGS, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loaded here, before the view exists, so onViewCreated's first scale uses real sizes
        // rather than 0.
        accountDropdownMenuExpandedSize = resources.getDimensionPixelSize(DimenRes.navbar_members_menu_icon_expanded_size)
        accountDropdownMenuCollapsedSize = resources.getDimensionPixelSize(DimenRes.navbar_members_menu_icon_collapsed_size)
        animationDuration = resources.getInteger(IntegerResourceIds.navbar_members_menu_icon_animation_duration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setReceiveEventsInBackground(true)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Falls back to an empty string when the class has no canonical name.
         */
        val TAG = BaseNavBarFragment::class.java.canonicalName ?: ""
        private const val ACCOUNT_DROPDOWN_STATE_KEY = "ACCOUNT_DROPDOWN_STATE"
    }

    /**
     * Re-enables the account icon when a scale animation ends, whether it finishes normally or is
     * ended early.
     */
    private class DropdownAnimationListener(private val accountDropdown: View) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            accountDropdown.isEnabled = true
        }
    }
}
