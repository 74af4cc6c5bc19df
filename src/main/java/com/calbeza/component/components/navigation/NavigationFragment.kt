/*
 * Runs the app's bottom navigation bar. It inflates one of two layouts depending on whether the
 * bingo app is enabled, and every item accessor repeats that check to cast `binding` to the
 * matching type. Event-bus messages are only queued on arrival and are handled later in
 * uiReadyToBeUpdated, where NAVBAR_UPDATE messages can change which items are visible, select a
 * tab, refresh the balance label or open an offers URL. A tap selects the item across all six
 * items, tags an analytics event and asks presentationLayer to show the matching home screen. The
 * selected tab id is kept in the companion object, so it outlives any single fragment instance.
 */
package com.calbeza.component.components.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding

import app.eventbus.EventSubscriber

import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import app.ui.binding.BottomNavigationBinding as BingoBottomNavigationContainerBinding
import app.ui.binding.BottomNavigationContainerBinding
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.FeaturesUpdatedEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.widgets.NavigationItem

class NavigationFragment : BaseFragment2<ViewBinding>(), FragmentTransitionHandler {

    companion object {
        val TAG = NavigationFragment::class.java.canonicalName.orEmpty()

        /**
         * Shared by every instance and kept when the fragment is recreated; it starts on the
         * featured tab. initOffersVisibilityState reads it to decide whether to fall back to
         * featured.
         */
        private var selectedTabId = R.id.navBarItemFeatured
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // Adds this fragment to navBarLowerContainer under TAG, so findFragmentByTag(TAG) can find
        // it later; committing the transaction is left to the caller.
        ft.add(R.id.navBarLowerContainer, this, TAG)

        return ft
    }

    // The bingo app uses its own bottom navigation layout
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The item accessors below make the same check to pick the cast, so the flag must keep the
        // value it had at inflation for the life of the view, or those casts throw
        // ClassCastException.
        return if (PragmaticBingoLobby.isBingoAppEnabled()) {
            BingoBottomNavigationContainerBinding.inflate(inflater, container, false)
        } else {
            BottomNavigationContainerBinding.inflate(inflater, container, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        receiveEventsInBackground = true
        super.onCreate(savedInstanceState)
    }

    /**
     * Both subscribers only queue the event; uiReadyToBeUpdated does the work later.
     */
    @EventSubscriber
    fun onEventMessage(event: NavBarEvent<out Any>) = addToUIEventQueue(event)

    @EventSubscriber
    fun onEventMessage(event: FeaturesUpdatedEvents<*>) = addToUIEventQueue(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Featured is marked selected only on first creation; on a restore, the restored view
        // state is left as it is.
        if (savedInstanceState == null) {
            navigationItemFeatured.isSelected = true
        }

        // Visibility is set up before the listeners. It can already switch to the featured screen
        // if offers was the stored tab and is now hidden.
        initItemsVisibilityState()
        initClickListeners()
    }

    private val bottomNavItemsContainer
        get() = if (PragmaticBingoLobby.isBingoAppEnabled()) {
            (binding as BingoBottomNavigationContainerBinding).bottomNavItemsContainer
        } else {
            (binding as BottomNavigationContainerBinding).bottomNavItemsContainer
        }

    private val categoriesSelectedPosition
        get() = AppDepComponent.componentDep.categoriesNavigationProvider.selectedItemPos

    private val navigationItemSearch
        get() = if (PragmaticBingoLobby.isBingoAppEnabled()) {
            (binding as BingoBottomNavigationContainerBinding).navBarItemSearch
        } else {
            (binding as BottomNavigationContainerBinding).navBarItemSearch
        }

    private val userProfile
        get() = AppDepComponent.componentDep.userConstantsInterface

    /**
     * Counts direct children that are VISIBLE, so GONE and INVISIBLE items are left out. For
     * example, six children with offers and search GONE gives 4.
     */
    private val visibleItemsCount: Int
        get() = with (bottomNavItemsContainer) {
            var count = 0

            for (index in 0 until childCount) {
                if (getChildAt(index).visibility == View.VISIBLE) count += 1
            }

            count
        }

    override fun uiReadyToBeUpdated() {
        // Drains the queue in one pass, reading one event from uiEvent on each loop until
        // hasUIEvents reports none left.
        while (hasUIEvents()) {
            val ui = uiEvent

            if (ui.uiEventType == UIEventMessageType.NAVBAR_UPDATE) {
                // Events of any other type are skipped. A null dataObject gives a null event and
                // falls to else, but a non-null dataObject of another type makes this cast throw.
                when ((ui.dataObject as NavBarUpdate?)?.event) {
                    NavBarUpdate.Event.INITIALISE,
                    NavBarUpdate.Event.ENABLED_FEATURES_UPDATED ->
                        initItemsVisibilityState()
                    NavBarUpdate.Event.SELECT_FEATURED_TAB -> selectItem(navigationItemFeatured)
                    NavBarUpdate.Event.SELECT_GAMES_TAB -> selectItem(navigationItemGames)
                    // Selecting the rooms, offers or search tab is ignored while that tab is
                    // hidden by its own condition.
                    NavBarUpdate.Event.SELECT_ROOMS_TAB -> if (isShowRoomsContent) selectItem(navigationItemRooms)
                    NavBarUpdate.Event.SELECT_FAVOURITES_TAB -> selectItem(navigationItemFavourites)
                    NavBarUpdate.Event.SELECT_OFFERS_TAB -> if (isShowOffersContent) selectItem(navigationItemOffers)
                    NavBarUpdate.Event.SELECT_SEARCH_TAB -> if (isAppRedesignSearchEnabled) selectItem(navigationItemSearch)
                    NavBarUpdate.Event.CURRENCY_FORMAT_UPDATED -> initFeaturedBalanceView()
                    // Uses a safe cast, so a missing NavBarUpdate or a null url does nothing.
                    NavBarUpdate.Event.SHOW_OFFERS_PAGE -> (ui.dataObject as? NavBarUpdate)?.url?.let(::handleShowOffersPage)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Does nothing when offers content is off. Otherwise it selects the offers item, which also
     * records its id, and opens the given URL rather than the root offers page. Unlike a tap, no
     * analytics event is tagged.
     */
    private fun handleShowOffersPage(url: String) {
        if (isShowOffersContent) {
            selectItem(navigationItemOffers)
            presentationLayer?.showHomeScreenOffers(fragmentManager, AppDepComponent.componentDep.offersWebViewUrlDataProvider.getAsOffersWebViewUrlData(url))
        }
    }

    private fun hideFeaturedBalanceView() {
        navigationItemFeatured.textView?.text = getString(R.string.featured)
    }

    private fun initClickListeners() {
        navigationItemFeatured.setOnClickListener { onNavigationItemClicked(it) }
        navigationItemGames.setOnClickListener { onNavigationItemClicked(it) }
        navigationItemRooms.setOnClickListener { onNavigationItemClicked(it) }
        navigationItemFavourites.setOnClickListener { onNavigationItemClicked(it) }
        navigationItemOffers.setOnClickListener { onNavigationItemClicked(it) }
        navigationItemSearch.setOnClickListener { onNavigationItemClicked(it) }
    }

    /**
     * Public entry point for a tap. selectItem and showHomeScreenBasedOnSelectedItem both store
     * the same id in selectedTabId.
     */
    fun onNavigationItemClicked(item: View) {
        selectItem(item)
        showHomeScreenBasedOnSelectedItem(item.id)
    }

    private fun initFavouritesVisibilityState() {
        // Favourites is hidden whenever the app redesign feature is on.
        navigationItemFavourites.visibility = if (isAppRedesignEnabled) View.GONE else View.VISIBLE
    }

    private fun initFeaturedBalanceView() {
        // The featured label shows the formatted total balance only when the redesign is on and
        // the user is authenticated. Otherwise it shows the plain featured string.
        if (isAppRedesignEnabled && AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.isAuthenticated) {
            AppDepComponent
                    .componentDep
                    .userConstantsInterface
                    .totalBalance
                    .run(AppDepComponent.componentDep.currencyFormatterProvider::getFormattedAmount)
                    .let { amount -> navigationItemFeatured.textView?.text = amount }
        } else {
            hideFeaturedBalanceView()
        }
    }

    /**
     * All visibility setters must run before the weight sum is updated, because that sum counts
     * the children that are visible at that moment.
     */
    private fun initItemsVisibilityState() {
        initOffersVisibilityState()
        initRoomsVisibilityState()
        initFavouritesVisibilityState()
        initSearchVisibilityState()

        updateNavBarWeightSumBasedOnItemsVisibility()
        initFeaturedBalanceView()
    }

    private fun initOffersVisibilityState() {
        // The regulated HideOffersTab flag overrides the user's offers setting, and in this branch
        // the fallback to featured below is skipped.
        if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.HideOffersTab)) {
            navigationItemOffers.visibility = View.GONE

        } else {
            navigationItemOffers.visibility = when (isShowOffersContent) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            // If offers was the last selected tab and is now hidden, selection and the shown
            // screen move to featured, so the user is not left on a tab that is no longer there.
            if (selectedTabId == R.id.navBarItemOffers && !isShowOffersContent) {
                selectItem(navigationItemFeatured)
                presentationLayer?.showHomeScreenFeatured(fragmentManager)
            }
        }
    }

    private fun initRoomsVisibilityState() {
        navigationItemRooms.visibility = when (isShowRoomsContent) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun initSearchVisibilityState() {
        navigationItemSearch.visibility = when (isAppRedesignSearchEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private val isAppRedesignEnabled: Boolean
        get() {
            return AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesign)
        }

    private val isAppRedesignSearchEnabled: Boolean
        get() {
            return AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesignSearch)
        }

    private val isShowOffersContent: Boolean
        get() = userProfile.isShowOffersContent()

    /**
     * Rooms is shown only in the bingo app, the same condition that picks the layout.
     */
    private val isShowRoomsContent: Boolean
        get() = PragmaticBingoLobby.isBingoAppEnabled()


    val navigationItemFavourites
        get() = if (PragmaticBingoLobby.isBingoAppEnabled()) {
            (binding as BingoBottomNavigationContainerBinding).navBarItemFavourites
        } else {
            (binding as BottomNavigationContainerBinding).navBarItemFavourites
        }

    val navigationItemFeatured
        get() = if (PragmaticBingoLobby.isBingoAppEnabled()) {
            (binding as BingoBottomNavigationContainerBinding).navBarItemFeatured
        } else {
            (binding as BottomNavigationContainerBinding).navBarItemFeatured
        }

    val navigationItemGames
        get() = if (PragmaticBingoLobby.isBingoAppEnabled()) {
            (binding as BingoBottomNavigationContainerBinding).navBarItemGames
        } else {
            (binding as BottomNavigationContainerBinding).navBarItemGames
        }

    val navigationItemOffers
        get() = if (PragmaticBingoLobby.isBingoAppEnabled()) {
            (binding as BingoBottomNavigationContainerBinding).navBarItemOffers
        } else {
            (binding as BottomNavigationContainerBinding).navBarItemOffers
        }

    val navigationItemRooms
        get() = if (PragmaticBingoLobby.isBingoAppEnabled()) {
            (binding as BingoBottomNavigationContainerBinding).navBarItemRooms
        } else {
            (binding as BottomNavigationContainerBinding).navBarItemRooms
        }

    private fun selectItem(view: View?) {
        // A null view or one that is not a NavigationItem returns with no change. Otherwise each
        // of the six items is told which one is now selected, and then its id is recorded.
        with(view as? NavigationItem ?: return) {
            navigationItemFeatured.onNavBarItemSelected(this)
            navigationItemGames.onNavBarItemSelected(this)
            navigationItemRooms.onNavBarItemSelected(this)
            navigationItemFavourites.onNavBarItemSelected(this)
            navigationItemOffers.onNavBarItemSelected(this)
            navigationItemSearch.onNavBarItemSelected(this)

            selectedTabId = id
        }
    }

    /**
     * An id that matches no branch shows no screen and tags nothing, but it is still stored as
     * selectedTabId.
     */
    private fun showHomeScreenBasedOnSelectedItem(tabId: Int) {
        when (tabId) {
            R.id.navBarItemFeatured -> {
                tagTabBarTapped(AnalyticsTags.Screens.FEATURED)
                presentationLayer?.showHomeScreenFeatured(fragmentManager)
            }
            R.id.navBarItemGames -> {
                tagTabBarTapped(AnalyticsTags.Screens.GAMES)
                presentationLayer?.showHomeScreenGames(fragmentManager, categoriesSelectedPosition)
            }
            R.id.navBarItemRooms -> {
                tagTabBarTapped(AnalyticsTags.Screens.ROOMS)
                presentationLayer?.showHomeScreenRooms(fragmentManager)
            }
            R.id.navBarItemFavourites -> {
                tagTabBarTapped(AnalyticsTags.Screens.FAVOURITES)
                presentationLayer?.showHomeScreenFavourites(fragmentManager)
            }
            R.id.navBarItemOffers -> {
                tagTabBarTapped(AnalyticsTags.Screens.OFFERS)
                // A tap opens the root offers page, while handleShowOffersPage opens a URL taken
                // from the event.
                presentationLayer?.showHomeScreenOffers(fragmentManager, AppDepComponent.componentDep.offersWebViewUrlDataProvider.getAsRootOffersPageUrlData())
            }
            R.id.navBarItemSearch -> {
                tagTabBarTapped(AnalyticsTags.Screens.SEARCH)
                presentationLayer?.showHomeScreenSearch(fragmentManager)
            }
        }

        selectedTabId = tabId
    }

    /**
     * Sends BOTTOM_TAB_BAR_TAPPED with one DESTINATION attribute set to the screen's tag.
     */
    private fun tagTabBarTapped(screens: AnalyticsTags.Screens) {
        AppDepComponent.componentDep.analyticsHandler.tagEvent(
            AnalyticsTags.Events.BOTTOM_TAB_BAR_TAPPED.tag,
            mapOf(
                AnalyticsTags.AttributeKeys.DESTINATION.key to screens.tag
            )
        )
    }

    private fun updateNavBarWeightSumBasedOnItemsVisibility() {
        // Sets weightSum to the number of visible items, so child weights are measured against
        // that count rather than all six. For example, four visible items give 4.0.
        bottomNavItemsContainer.weightSum = visibleItemsCount.toFloat()
    }
}
