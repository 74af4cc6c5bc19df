/*
 * Routes screen requests from the component layer to Android fragment transactions, implementing
 * the component PresentationLayer interface over one activity-level FragmentManager. Most show
 * methods build or forward an argument Bundle and funnel into showFragment or showDialogFragment,
 * which dismiss any game info popup and hand the transaction to AppDep.dep.fragmentFactory. Query
 * methods inspect that manager, or the child manager of a tagged fragment, to find tagged screens,
 * the front fragment, or the game play web view, which may be preloaded hidden and displayed
 * later. The home and search screens are resolved by reflection from manifest meta-data. A keyed
 * Bundle store survives instance state saving through onCreate and onSavedInstanceState, and back
 * key presses fan out through one BackKeyObserver.
 */
package com.calbeza.orchestrator

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import apperror.ApplicationErrorDialogFragment
import backkey.BackKeyObserver
import app.offers.OffersFragment
import config.ConfigFactory
import app.dialog2.DecisionDialogFragment
import app.dialog2.MessageDialogFragment
import app.dialog2.TitledDialogFragment
import app.failtoload.BaseFailToLoadFragment as ChildErrorFragment
import app.failtoload.FailToLoadFragment
import arguments.WebViewArguments as GamePlayUrlHelper
import holdingpage.HoldingPageFragment
import inactivity2.InactivityDialogFragment
import app.webview.OffersWebFragment as CasinoInAppBrowserFragment
import app.webview.HelpUrlParameters
import app.webview.InAppBrowserFragment
import app.dialog.LoadingFragment
import locationtimeout.LocationTimeoutFragment
import app.loggedin.LoggedInDialog
import app.offers2.OffersFragment as OffersWebViewFragment
import app.offers2.OffersWebViewUrlData
import sessionlimit.SessionLimitRepository
import ui.unavailable.UnavailableFragment
import versionupdate.VersionUpdateFragment
import withholdingtax.WithholdingTaxDialogFactory
import zerolosslimit.ZeroLossLimitFragment

import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.components.bonus_dialog.BonusDialogFragment
import com.calbeza.component.components.casino.gamespage.CasinoGamesPageFragment
import com.calbeza.component.components.casino.homepage.CasinoHomePageEvent
import com.calbeza.component.components.casino.homepage.CasinoHomePageUpdate
import com.calbeza.component.components.casino.prefs.CasinoPreferencesFragment
import com.calbeza.component.components.casino.prefs.CasinoSortListItem
import com.calbeza.component.components.casino.prefs.CasinoSortOptionsFragment
import com.calbeza.component.components.casino.recent.CasinoRecentFragment
import com.calbeza.component.components.categories.CategoriesFragment
import com.calbeza.component.components.categories.CategoriesNavBarFragment
import com.calbeza.component.components.categories.CategoriesProvider
import com.calbeza.component.components.favourites.FavouritesPageFragment
import com.calbeza.component.components.featured_page.FeaturedPageFragment
import com.calbeza.component.components.footer.FooterFragment
import com.calbeza.component.components.gameinfo.GameInfoFragment
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.home_page.GamesHomePageFragment
import com.calbeza.component.components.home_page.HomePageFragment
import com.calbeza.component.components.login.passcode.PasscodeHandler
import com.calbeza.component.components.login.passcode.PasscodeSetupDialogFragment
import com.calbeza.component.components.members_menu.MembersData.MembersScreenType
import com.calbeza.component.components.members_menu.MembersMenuFragment
import com.calbeza.component.components.members_menu.ResultEventMessage
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersCancelDialog
import com.calbeza.component.components.navigation.BaseNavBarFragment
import com.calbeza.component.components.navigation.NavigationFragment
import com.calbeza.component.components.navigation.UpperNavBarFragment
import com.calbeza.component.components.offers.OfferFragment
import com.calbeza.component.components.prize_drops.PrizeDropsDialogFragment
import com.calbeza.component.components.prize_drops.views.PrizeDropsDialog
import com.calbeza.component.components.reality_check_dialog.RealityCheckDialogFragment
import com.calbeza.component.components.regulatory_toasts.RegulatoryToastDialog
import com.calbeza.component.components.regulatory_toasts.RegulatoryToastEvent
import com.calbeza.component.components.rooms.RoomsPageFragment
import com.calbeza.component.components.search.GamesSearchFragment
import com.calbeza.component.components.search.SearchFragment
import com.calbeza.component.components.search.redesign.SearchRedesignFragment
import com.calbeza.component.components.session_header.RegulatoryHeaderFragment
import com.calbeza.component.components.session_header.SessionHeaderBaseFragment
import com.calbeza.component.components.session_header.SessionHeaderDkFragment
import com.calbeza.component.components.session_header.SessionHeaderFragment
import com.calbeza.component.components.session_header.SessionHeaderFragment2
import com.calbeza.component.components.session_header.SessionHeaderNetPositionFragment
import com.calbeza.component.components.session_header.SessionHeaderRowFragment
import com.calbeza.component.components.session_header.SessionHeaderType
import com.calbeza.component.components.session_header.UsaSessionHeaderFragment
import com.calbeza.component.components.slots.session_dialogs.ConfirmationDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionEndDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionOverDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionReminderDialog
import com.calbeza.component.components.slots.session_dialogs.GameSessionRestrictedDialog
import com.calbeza.component.components.splash_screen.SplashScreenFragment
import com.calbeza.component.components.topics.TopicDetailFragment
import com.calbeza.component.components.topics.Topic
import com.calbeza.component.components.webviews.gameplay.GamePlayWebViewFragment
import com.calbeza.component.components.webviews.members.MembersNotificationsFragment
import com.calbeza.component.components.webviews.members.MembersWebViewFragment
import com.calbeza.component.enums.AppMarket
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.fragments.FragmentErrorHelper
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.interfaces.PreloadableFragment
import com.calbeza.component.interfaces.PresentationLayer as ComponentPresentationLayer
import com.calbeza.component.providers.DialogPriorities
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl
import com.calbeza.orchestrator.auth.ui.viewcontrollers.BaseDialogFragment as DialogBaseFragment
import com.calbeza.orchestrator.auth.uiEvents.AuthDialogRegistry
import com.calbeza.orchestrator.uiEvents.FragmentCheckEvent

import kotlin.collections.ArrayList

/**
 * Holds the activity-level manager; showFragment, removeFragmentByTag,
 * clearBackStackOnFragmentManager and isFrontFragment use it whenever their manager argument is
 * null, and tag lookups with no manager argument search only its top-level fragments, not
 * children.
 */
class PresentationLayer(private var fragmentManager: FragmentManager) : ComponentPresentationLayer {
    /**
     * Receives the answer of isOnAllowedScreen; its isAllowed method travels as a function
     * reference inside the FragmentCheckEvent bundle rather than being called here.
     */
    interface AllowedScreenCallback {
        fun isAllowed(allowed: Boolean)
    }
    /**
     * One observer for the lifetime of this instance; getBackKeyObserver hands it out for
     * registration and onBackKeyPressed notifies through it.
     */
    private val backKeyObserver = BackKeyObserver()
    /**
     * Only used by the editor button helpers, which both check hasEditor first and do nothing when
     * it is false.
     */
    private val configFactory: ConfigFactory = ConfigFactory()

    companion object {
        // Manifest meta-data key read by showMainScreen; when the key is absent, the canonical
        // name of GamesHomePageFragment on the next line is loaded instead.
        private const val PRESENTATION_LAYER_HOMEPAGE_KEY = "HomePageClass"
        private val PRESENTATION_LAYER_HOMEPAGE_DEFAULT = GamesHomePageFragment::class.java.canonicalName
        // Same scheme for showSearchFragment, falling back to GamesSearchFragment.
        private const val PRESENTATION_LAYER_SEARCHPAGE_KEY = "SearchPageClass"
        // Key under which onSavedInstanceState writes savedStateBundles and onCreate reads it
        // back.
        private const val PRESENTATION_LAYER_SAVED_STATE_BUNDLES = "PRESENTATION_LAYER_SAVED_STATE_BUNDLES"
        private val PRESENTATION_LAYER_SEARCHPAGE_DEFAULT = GamesSearchFragment::class.java.canonicalName

        /**
         * Sends a FragmentCheckEvent for the members web view and the error screen;
         * the result is passed back through the callback.
         */
        @JvmStatic
        @Synchronized
        fun isOnAllowedScreen(isOnAllowedScreen: AllowedScreenCallback) {
            // A fresh list per call, copied into an ArrayList for the event bundle, so the event
            // carries exactly these two tags; @Synchronized makes concurrent callers send their
            // events one at a time on the companion's lock.
            val allowedScreen = mutableListOf(
                MembersWebViewFragment.TAG,
                FailToLoadFragment.TAG
            )

            FragmentCheckEvent.invoke(FragmentCheckEvent.getBundle(isOnAllowedScreen::isAllowed, ArrayList(allowedScreen)))
        }
    }

    // bundles stored by key, kept across instance state saving
    private var savedStateBundles: Bundle? = Bundle()

    /**
     * finds the fragment at the top of the fragment manager stack, skipping preloaded fragments that are not displayed.
     *
     * @param fm The `FragmentManager` whose fragments will be searched.
     * @return The top `Fragment` in the fragment manager's stack, if found; otherwise, `null`.
     */
    private fun findTopFragment(fm: FragmentManager): Fragment? {
        // Walks backwards from the last entry of fm.fragments and stops at the first fragment that
        // is not a hidden preloadable one.
        val fragments = fm.fragments
        var topFragment: Fragment? = null
        if (fragments.isNotEmpty()) {
            val iter = fragments.listIterator(fragments.size)
            while (iter.hasPrevious() && topFragment == null) {
                val fr = iter.previous()
                // Example: with fragments [Home, GamePlay] where GamePlay is a PreloadableFragment
                // with isDisplayed false, GamePlay is skipped and Home is returned; if every entry
                // is skipped the result stays null.
                if (fr is PreloadableFragment && !fr.isDisplayed)
                    continue
                topFragment = fr
            }
        }
        return topFragment
    }

    /**
     * Pops the whole back stack of the given FragmentManager
     *
     * if no FragmentManager is passed, the main one is used
     *
     */
    fun clearBackStackOnFragmentManager(fm: FragmentManager?) {
        val manager = fm ?: fragmentManager
        // Popping to the first entry with POP_BACK_STACK_INCLUSIVE removes that entry and
        // everything above it, emptying the stack; the pop is queued rather than run immediately,
        // and with no entries nothing happens.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack(
                manager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * checks if there are any fragments at all on the parent-level fragment manager
     */
    override fun hasExistingFragments() : Boolean {
        // Counts top-level fragments of the main manager only, including hidden or preloaded ones.
        return fragmentManager.fragments.isNotEmpty()
    }

    fun isOnBackStack(tag: String?, fm: FragmentManager): Boolean {
        // Matches back stack entry names, which are the names given to addToBackStack, not
        // fragment tags; entries with no name never match, so a null tag always yields false.
        for (i in 0 until fm.backStackEntryCount) {
            val fragmentHistory = fm.getBackStackEntryAt(i).name
            if (fragmentHistory != null && fragmentHistory == tag)
                return true
        }
        return false
    }

    /**
     * checks if an error screen is present
     */
    override fun hasErrorScreen(childFragmentManager: FragmentManager):Boolean {
        // Searches only the manager passed in, so an error screen added to the main manager is not
        // found through a child manager.
        return childFragmentManager.findFragmentByTag(FailToLoadFragment.TAG) != null
    }

    fun removeSessionHeader() {
        // filterIsInstance also matches subclasses of SessionHeaderFragment2, and only top-level
        // fragments of the main manager are visited, not headers placed in child managers.
        fragmentManager.fragments.filterIsInstance<SessionHeaderFragment2>().forEach { fragment ->
            fragment.removeSessionHeader()
        }
    }

    override fun showChildFailToLoad(c: Class<out ChildErrorFragment>?, fm: FragmentManager?) {
        // Forwards with no error bundle, so the params get no ERROR_BUNDLE entry.
        showChildFailToLoad(c, fm, null)
    }

    override fun showDialogFragment(dialogFragment: BaseFragment<*>, dialogModelBundle: Bundle?) {
        // Dismisses any game info popup before showing; the transaction tag is the uuid of the
        // dialog model decoded from the bundle, and is null when no model is decoded.
        AppDepComponent.componentDep.gameInfoPopupProvider?.dismiss()
        AppDep.dep.fragmentFactory.showDialogFragment(dialogFragment, fragmentManager, DialogModelProvider.getDialogModelFromBundle(dialogModelBundle)?.uuid, dialogModelBundle)
    }

    override fun showDialogFragment(dialogFragment: BaseFragment<*>, tag: String?, bundle: Bundle?) {
        AppDepComponent.componentDep.gameInfoPopupProvider?.dismiss()
        // Here the caller supplies the tag directly instead of it being derived from a dialog
        // model.
        AppDep.dep.fragmentFactory.showDialogFragment(dialogFragment, fragmentManager, tag, bundle)
    }

    override fun showGameInfoPage(position: Int, gamesList: List<GameDictionary>) {
        // Copies the list and forwards with directLaunch false to the Parcelable-list overload.
        this.showGameInfoPage(position, gamesList.toList(), false)
    }

    /**
     * shows the featured screen when a featured page provider is available
     */
    override fun showHomeScreenFeatured(fm: FragmentManager?) {
        // Without a featured page provider the call does nothing.
        if (AppDepComponent.componentDep.featuredPageProvider != null) {
            showFragment(FeaturedPageFragment(), fm)
        }
    }

    @JvmOverloads
    fun showHomeScreenFeatured(fm: FragmentManager?, gameId: String?, gameToken: String?, directLaunch: Boolean = false) {
        if (AppDepComponent.componentDep.featuredPageProvider != null) {
            // All three keys are written even when the ids are null, so null ids become null
            // entries rather than missing ones.
            val bundle = Bundle()
            bundle.putString("GAME_ID", gameId)
            bundle.putString("GAME_TOKEN", gameToken)
            bundle.putBoolean("DEEPLINK_KEY_DIRECT_LAUNCH", directLaunch)
            showFragment(FeaturedPageFragment(), fm, bundle)
        }
    }

    /**
     * shows the games (categories) screen with the given position selected
     */
    override fun showHomeScreenGames(fm: FragmentManager?, id: Int) {
        // The selected position parameter bundle comes from CategoriesProvider for the given id.
        showFragment(CategoriesFragment(), fm, CategoriesProvider.getSelectedPositionParameter(id))
    }

    fun showHomeScreenGames(fm: FragmentManager?, categoryName: String?, gameId: String?, gameToken: String?, topicId: String?) {
        // Same fragment as the id-based overload but addressed by category name with optional game
        // and topic; all four keys are written even when null.
        val bundle = Bundle()
        bundle.putString("TOPIC_ID", topicId)
        bundle.putString("CATEGORY_NAME", categoryName)
        bundle.putString("GAME_ID", gameId)
        bundle.putString("GAME_TOKEN", gameToken)
        showFragment(CategoriesFragment(), fm, bundle)
    }

    /**
     * tells the webview to show the content, or creates one if one isn't present
     */
    override fun showHomeScreenOffers(fm: FragmentManager?, config: OffersWebViewUrlData?) {
        // Looked up only in the given manager; with a null manager the lookup yields null and a
        // new fragment is shown in the main manager.
        val offerWindow = fm?.findFragmentByTag(OffersWebViewFragment.TAG)
        // A fragment already being removed is treated as absent, so a new one is created instead
        // of reloading it.
        if (offerWindow==null || offerWindow.isRemoving) {
            // A null config gives the new fragment null arguments.
            showFragment(OffersWebViewFragment(), fm, config?.asParameterBundle)
        } else {
            (offerWindow as OffersWebViewFragment).loadUrl(config)// edit the existing screen
        }
    }

    override fun showHomeScreenFavourites(fm: FragmentManager?) {
        showFragment(FavouritesPageFragment(), fm)
    }

    override fun showHomeScreenRooms(fm: FragmentManager?) {
        showFragment(RoomsPageFragment(), fm)
    }

    override fun showSplashScreen() {
        showSplashScreen(null)
    }

    override fun showSplashScreen(bundle: Bundle?) {
        // The named argument leaves fm null, so the splash screen goes into the main manager.
        showFragment(SplashScreenFragment(), params = bundle)
    }

    override fun removeSplashScreenFragment(tag: String?) {
        // Removes from the main manager; hidden takes the default declared in the component
        // PresentationLayer interface.
        removeFragmentByTag(tag, fragmentManager)
    }

    fun showApplicationErrorDialog() {
        showFragment(ApplicationErrorDialogFragment())
    }

    override fun showLocationTimeOutScreen() {
        showFragment(LocationTimeoutFragment())
    }

    fun showUserCountryLocationRestrictedScreen() {
        showFragment(UnavailableFragment())
    }

    override fun showErrorScreen() {
        // Passes no event, so the error params hold no ERROR_BUNDLE.
        showFailToLoad(null)
    }

    override fun showRealityCheckDialog(dialogModelBundle: Bundle) {
        showDialogFragment(RealityCheckDialogFragment(), dialogModelBundle)
    }

    override fun showChildSupportDialog(dialogModelBundle: Bundle){
        // Several requests in this class (child support, state change, geolocation, limit reached,
        // post logout, big prize, reality check logged out, stacking) show the same
        // ConfirmationDialog class through showFragment; only the bundle tells them apart.
        showFragment(ConfirmationDialog(), params = dialogModelBundle)
    }

    fun removeAssociationButton(group: ViewGroup?) {
        // hasEditor gates both editor-button calls; showing passes this instance along to
        // configFactory.
        if(configFactory.hasEditor) {
            configFactory.removeEditorButton(group)
        }
    }

    fun showAssociationButton(rootView: View) {
        if (configFactory.hasEditor) {
            configFactory.showEditorButton(rootView, this)
        }
    }

    fun isFragmentInBackStack(fragmentTags: List<String>): Boolean {
        // Checks fragments currently held by the main manager by tag, not back stack entry names
        // as isOnBackStack does; returns on the first hit, and false for an empty list.
        fragmentTags.forEach {
            if (fragmentManager.findFragmentByTag(it) != null)
                return true
        }
        return false
    }

    fun getConfiguredFeaturesList(featureType: Class<out HardcodedFeaturesProvider.FeatureFlag>): List<HardcodedFeaturesProvider.FeatureFlag> {
        // The !! throws when applicationFeatures is null, so it must be set before this is called.
        val applicationData = AppDep.dep.dynamicConstants.applicationFeatures!!
        // Compares exact runtime classes, so a flag whose class is a subclass of featureType is
        // not returned.
        return applicationData.filter { featureType == it::class.java }
    }

    /**
     * Removes the members menu if it is present and not already being removed.
     */
    override fun removeMembersMenu() {
        // The tag comes from the members menu provider, and the lookup covers only the main
        // manager.
        val menuFragment = fragmentManager.findFragmentByTag(AppDepComponent.componentDep.membersMenuProvider.menuFragmentTAG)
        if (menuFragment != null && !menuFragment.isRemoving)
            // Removal is requested through an event rather than a fragment transaction; nothing is
            // sent when the menu is absent or already being removed.
            ResultEventMessage.invoke(UIEventMessageType.MEMBERS_DROPDOWN_REMOVAL_REQUEST)
    }

    override fun removeFragmentByTag(tag: String?, fm: FragmentManager?, hidden: Boolean) {
        // The local shadows the field with the chosen manager; the removal itself and the hidden
        // flag are left to the fragment factory.
        val fragmentManager = fm ?: this.fragmentManager
        AppDep.dep.fragmentFactory.removeFragmentByTag(tag, fragmentManager, hidden)
    }

    override fun showFragment(fragment: FragmentTransitionHandler, fm: FragmentManager?, params: Bundle?) {
        // Central show path: dismisses any game info popup, picks the given manager or the main
        // one, then lets the fragment factory run the transaction with params as arguments.
        AppDepComponent.componentDep.gameInfoPopupProvider?.dismiss()
        val fragmentManager = fm ?: this.fragmentManager
        AppDep.dep.fragmentFactory.showFragment(fragment, fragmentManager, params)
    }

    /**
     * Builds the params for an error view, holding the event's data bundle under "ERROR_BUNDLE".
     *
     * @param errorFragmentBundle the event whose data object is the error bundle.
     */
    private fun getFailToLoadParams(errorFragmentBundle: UIEventDispatcher<*>?): Bundle {
        // Both overloads build a fresh bundle, nest the error bundle under ERROR_BUNDLE when
        // given, and pass it to FragmentErrorHelper.setErrorFragment before returning it; callers
        // may add more, as showChildFailToLoad does with setContainer.
        val failToLoadParamsBundle = Bundle()
        if (errorFragmentBundle != null) {
            // The event's dataObject must be a Bundle or null; any other type makes the cast throw
            // ClassCastException.
            failToLoadParamsBundle.putBundle("ERROR_BUNDLE", errorFragmentBundle.dataObject as Bundle?)
        }
        FragmentErrorHelper.setErrorFragment(failToLoadParamsBundle)
        return failToLoadParamsBundle
    }

    private fun getFailToLoadParams(errorFragmentBundle: Bundle?): Bundle {
        val failToLoadParamsBundle = Bundle()
        if (errorFragmentBundle != null) {
            failToLoadParamsBundle.putBundle("ERROR_BUNDLE", errorFragmentBundle)
        }
        FragmentErrorHelper.setErrorFragment(failToLoadParamsBundle)
        return failToLoadParamsBundle
    }

    override fun showChildFailToLoad(c: Class<out ChildErrorFragment>?, fm: FragmentManager?, errorFragmentBundle: Bundle?) {
        // The params are built and the container recorded even when c is null, in which case
        // nothing is shown.
        val failToLoadParams = getFailToLoadParams(errorFragmentBundle)
        // Records R.id.childErrorContainer in the params, which showFailToLoad never does.
        FragmentErrorHelper.setContainer(R.id.childErrorContainer, failToLoadParams)
        if (c != null) {
            // Reflective creation needs an accessible no-argument constructor, otherwise
            // newInstance throws.
            val fragment = c.newInstance()
            if (fragment != null)
                showFragment(fragment, fm, failToLoadParams)
        }
    }

    /**
     * Shows the full-screen error view
     */
    fun showFailToLoad(errorFragmentBundle: UIEventDispatcher<*>?) {
        // Always added to the main manager.
        showFragment(FailToLoadFragment(), params = getFailToLoadParams(errorFragmentBundle))
    }

    fun showHoldingPage(parameters: Bundle?) {
        // Removed again by tag in hideHoldingPage.
        showFragment(HoldingPageFragment(), params = parameters)

    }

    fun hideHoldingPage() {
        // fm and hidden take their interface defaults, so the removal happens in the main manager.
        removeFragmentByTag(HoldingPageFragment.TAG)
    }

    fun showGamePlayScreen(bundle: Bundle) {
        // Looked up before the rate prompt call, which runs whether or not a game play fragment
        // already exists.
        val gamePlayWebView = getCurrentGamePlayScreen()
        // All three conditions must hold; the total balance is passed on as read.
        if (AppDep.dep.authenticationProvider.isAuthenticated
            && AppDep.dep.isFeatureEnabled(HardcodedFeaturesProvider.ProductFeature.RateMyApp)
            && AppDep.dep.userProfileProvider.totalBalance != null) {
            AppDep.dep.rateMyAppProvider.gamePlayStarting(AppDep.dep.userProfileProvider.totalBalance)
        }
        // With no existing fragment a new GamePlayWebViewFragment gets the bundle; otherwise the
        // existing one, such as one added by preloadGamePlayScreen, is displayed and bundle is not
        // used.
        if (gamePlayWebView == null) {
            showGamePlayWebViewFragment(bundle)
        } else {
            AppDep.dep.fragmentFactory.displayPreloadedFragment(gamePlayWebView, fragmentManager)
        }
    }

    //--------- Game Information Page ----------------------------------------------------------
    override fun showGameInfoPage(param: Bundle?) {
        showFragment(GameInfoFragment(), params = param)
    }

    override fun clearErrorScreen() {
        // Only the main manager; hasErrorScreen and getErrorScreenFragment instead look in a given
        // child manager.
        removeFragmentByTag(FailToLoadFragment.TAG, fragmentManager)
    }

    /**
     * shows a regulatory toast, or passes it on as an additional toast if one is already showing
     */
    override fun showRegulatoryToastDialog(toastBundle: Bundle) {
        // Shown here means found by tag in the main manager and isVisible.
        if(!isRegulatoryToastShown()){
            val warningToastDialog = RegulatoryToastDialog()
            warningToastDialog.isCancelable = false
            showDialogFragment(warningToastDialog, RegulatoryToastDialog.TAG, toastBundle)
        }else {
            // While a toast is visible the new bundle is sent as an ADDITIONAL_REGULATORY_TOAST
            // event instead of adding another dialog.
            RegulatoryToastEvent.invoke(UIEventMessageType.ADDITIONAL_REGULATORY_TOAST, toastBundle)
        }
    }

    private fun isFragmentShowing(tag: String) : Boolean{
        val fragment = fragmentManager.findFragmentByTag(tag)
        // false when no fragment has the tag.
        return fragment?.isVisible ?:false
    }

    private fun isRegulatoryToastShown(): Boolean {
        return isFragmentShowing(RegulatoryToastDialog.TAG ?: "")
    }

    override fun showGameInfoPage(position: Int, games: List<Parcelable>?, directLaunch: Boolean) {
        // Because of type erasure the as? check only sees List, so elements are not checked; a
        // null or non-List argument becomes an empty list.
        val gamesList: List<GameDictionary> = games as? List<GameDictionary> ?: emptyList()
        // The game info provider builds the arguments from the list, the position and the
        // directLaunch flag.
        val bundle = AppDepComponent.componentDep.gameInfoProvider.getBundleFromGamesList(gamesList, position, directLaunch)
        showGameInfoPage(bundle)
    }

    override fun showGameInfoPage(token: GameDictionary?) {
        // A null token gives an empty list at position 0.
        val gameList = ArrayList<GameDictionary>()
        if (token != null) {
            gameList.add(token)
        }

        showGameInfoPage(0, gameList, false)
    }
    //---------------------------------------------------------------------------------------------

    override fun presentGame(gameDictionary: GameDictionary?, startGame: Boolean) {
        AppDep.dep.gamePlayManager.presentGame(gameDictionary, startGame)
    }

    override fun stopPreloadingGame() {
        // Only a preloaded fragment that is not displayed is removed, with hidden set to true; a
        // displayed game stays.
        if (hasPreloadedGamePlayWebViewFragment()) {
            removeFragmentByTag(GamePlayWebViewFragment.TAG, fragmentManager, true)
        }
    }

    /**
     * Picks at most one in-game session header, taking the first matching branch in this order:
     * net position enabled and required, slots gaming session feature, Denmark with header
     * allowed, Netherlands, New Jersey or Pennsylvania, Sweden header info with header allowed,
     * rest-of-world header info. Example: in the Netherlands market with net position off and the
     * slots feature disabled, the list holds SessionHeaderFragment2 with GAME_PLAY_INLINE_NL; with
     * no match it is empty.
     */
    private fun getInGameSessionHeaderFragmentClasses(): ArrayList<Triple<Class<out SessionHeaderFragment2>, SessionHeaderType, String>> {
        val classList: ArrayList<Triple<Class<out SessionHeaderFragment2>, SessionHeaderType, String>> = arrayListOf()
        val sessionHeaderPair = if (AppDep.dep.contentProvider.isNetPositionEnabled && AppDep.dep.contentProvider.isNetPositionRequired)
            Triple(SessionHeaderNetPositionFragment::class.java, SessionHeaderType.GAME_PLAY_NET_POSITION, SessionHeaderNetPositionFragment.TAG)
        else if (AppDep.dep.isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.SlotsGamingSession)) {
            Triple(SessionHeaderFragment::class.java, SessionHeaderType.GAME_PLAY_INLINE_SLOTS, SessionHeaderFragment.TAG)
        } else if (AppMarket.isCurrentAppMarket(AppMarket.Denmark) && AppDepComponent.componentDep.sessionHeaderProvider.shouldShowSessionHeader()) {
            Triple(
                SessionHeaderDkFragment::class.java,
                    SessionHeaderType.GAME_PLAY_INLINE_DK,
                    SessionHeaderDkFragment.TAG
            )
        } else if (AppMarket.isCurrentAppMarket(AppMarket.Netherlands)) {
            Triple(
                SessionHeaderFragment2::class.java,
                    SessionHeaderType.GAME_PLAY_INLINE_NL,
                    SessionHeaderFragment2.TAG
            )
        } else if (AppMarket.isCurrentAppMarket(AppMarket.NewJersey) || AppMarket.isCurrentAppMarket(AppMarket.Pennsylvania)) {
            Triple(
                UsaSessionHeaderFragment::class.java,
                    SessionHeaderType.GAME_PLAY_INLINE_US,
                    UsaSessionHeaderFragment.TAG
            )
        } else if (AppDep.dep.contentProvider.isHeaderInfoAvailable(AppMarket.Sweden) && AppDepComponent.componentDep.sessionHeaderProvider.shouldShowSessionHeader()) {
            Triple(
                RegulatoryHeaderFragment::class.java,
                    SessionHeaderType.SWEDEN_HEADER,
                    RegulatoryHeaderFragment.TAG
            )
        } else if (AppDep.dep.contentProvider.isHeaderInfoAvailable(AppMarket.ROW)) {
            Triple(
                SessionHeaderRowFragment::class.java,
                    SessionHeaderType.NAV_BAR_ROW_INLINE,
                    SessionHeaderRowFragment.TAG
            )
        } else null

        // Only a non-null choice is added, so the list always has zero or one entry.
        if (sessionHeaderPair != null) {
            classList.add(sessionHeaderPair)
        }

        return classList
    }

    private fun getString(id: Int) : String {
        return AppDepComponent.componentDep.resources.getString(id)
    }

    private fun getStringWithParam(id: Int, string: String?): String {
        return AppDepComponent.componentDep.resources.getString(id, string)
    }

    override fun showStateChangedDialog(dialogModelBundle: Bundle) {
        showFragment(ConfirmationDialog(), params = dialogModelBundle)
    }

    override fun showGeoLocationDialog(dialogModelBundle: Bundle) {
        showFragment(ConfirmationDialog(), params = dialogModelBundle)
    }

    override fun showLimitReachedDialog(dialogModelBundle: Bundle) {
        showFragment(ConfirmationDialog(), params = dialogModelBundle)
    }

    override fun showWithholdingTaxDialog(dialogModelBundle: Bundle) {
        // Passes the main manager explicitly, which is the same as leaving fm null.
        showFragment(WithholdingTaxDialogFactory(), fragmentManager, dialogModelBundle)
    }

    override fun showCasinoGamesGrid(fm: FragmentManager?) {
        showFragment(CasinoGamesPageFragment(), fm)
    }

    override fun showPreferencesNavBar(fm: FragmentManager?) {
        showFragment(CasinoPreferencesFragment(), fm)
    }

    override fun showCasinoUpperNavBar(fm: FragmentManager?) {
        showFragment(OffersFragment(), fm)
    }

    override fun showHomeScreenSearch(fm: FragmentManager?) {
        showFragment(SearchRedesignFragment(), fm)
    }

    override fun showUpperNavBar(fm: FragmentManager?) {
        showFragment(UpperNavBarFragment(), fm)
    }

    override fun showLowerNavBar(fm: FragmentManager?) {
        showFragment(NavigationFragment(), fm)
    }

    /**
     * Shows home page screen.
     */
    fun showMainScreen() {
        val ctx = AppDep.dep.appContext
        // GET_META_DATA is needed for metaData to be filled in the returned application info.
        val ai = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
        // Resolve the HomePageClass
        val className = ai.metaData.getString(PRESENTATION_LAYER_HOMEPAGE_KEY, PRESENTATION_LAYER_HOMEPAGE_DEFAULT)
        // Get the class loader
        val classLoader = ctx.javaClass.classLoader
        // Loaded through the application context's class loader; the name must resolve to a
        // HomePageFragment subclass with a no-argument constructor, or loading, instantiation or
        // the cast throws.
        val homePageClass = classLoader?.loadClass(className)
        showFragment(homePageClass?.newInstance() as HomePageFragment<*>)
    }

    /**
     * Returns whatever notifyListeners reports for this press.
     */
    fun onBackKeyPressed(): Boolean = getBackKeyObserver().notifyListeners()
    override fun getBackKeyObserver(): BackKeyObserver {
        return backKeyObserver
    }

    fun onCreate(savedInstanceState: Bundle?) {
        // Restores only on recreation; if the saved state lacks the key, getBundle returns null
        // and savedStateBundles becomes null, after which the safe calls make saves and reads do
        // nothing.
        if (savedInstanceState != null) {
            savedStateBundles = savedInstanceState.getBundle(PRESENTATION_LAYER_SAVED_STATE_BUNDLES)
        }
    }

    fun onPostLoginModalsDismissed(dismissed: Boolean) {
        // Offer dialogs get the dismissed flag first, then authentication is notified without it.
        AppDepComponent.componentDep.offerDialogProvider.onPostLoginModalsDismissed(dismissed)
        AppDep.dep.authenticationProvider.onPostLoginModalsDismissed()
    }

    /**
     * Writes the current store, possibly null, so onCreate can restore it after the process is
     * recreated.
     */
    fun onSavedInstanceState(outState: Bundle) {
        /**
         * The savedStateBundles objects is used to save different data that
         * we need to be persisted in case that the process gets killed.
         */
        outState.putBundle(PRESENTATION_LAYER_SAVED_STATE_BUNDLES, savedStateBundles)
    }

    override fun showCategoriesNavBar(fm: FragmentManager?, parameters: Bundle?) {
        showFragment(CategoriesNavBarFragment(), fm, parameters)
    }

    fun showSessionLimitDialog(dialogModelBundle: Bundle) {
        showFragment(SessionLimitRepository(), params = dialogModelBundle)
    }
    fun showPostLogoutDialog(dialogModelBundle: Bundle) {
        showFragment(ConfirmationDialog(), params = dialogModelBundle)
    }

    override fun isFragmentResumed(fragmentTag: String): Boolean {
        // Searches only the home page's child manager; false when the home page or the tagged
        // fragment is missing, or the fragment is not resumed.
        return getHomePageChildFragmentManager()?.findFragmentByTag(fragmentTag)?.isResumed ?: false
    }

    override fun isFrontFragment(fm: FragmentManager?, fragment: Fragment) : Boolean {
        val topFragment = findTopFragment(fm ?: this.fragmentManager)
        // Compared with the result of findTopFragment, so a hidden preloaded fragment is never
        // front, and an empty manager yields false.
        return fragment == topFragment
    }

    override fun getHomePageChildFragmentManager(): FragmentManager? {
        // Child manager of the fragment tagged HomePageFragment.TAG in the main manager, or null
        // when that fragment is absent.
        return getChildFragmentManager(HomePageFragment.TAG)
    }

    /**
     * Retrieves the child `FragmentManager` of the fragment with the specified tag.
     *
     * @param fragmentTag The tag of the fragment whose child manager is wanted.
     * @return The child `FragmentManager`, or null if the fragment is not found.
     */
    override fun getChildFragmentManager(fragmentTag: String) : FragmentManager? {
        return fragmentManager.findFragmentByTag(fragmentTag)?.childFragmentManager
    }

    override fun showPrizeDropsInGameDialog(bundle: Bundle?) {
        showFragment(PrizeDropsDialogFragment(), params = bundle)
    }

    fun showCasinoInAppBrowserScreen(url: String?) {
        // Both in-app browser methods build the same parameter bundle from the URL and differ only
        // in the fragment class.
        val params = HelpUrlParameters(url).parameterBundle
        showFragment(CasinoInAppBrowserFragment(), params = params)
    }

    /**
     * The safe call makes this a no-op when the store is null.
     */
    private fun removeSaveStateBundle(key: String?) = this@PresentationLayer.savedStateBundles?.remove(key)

    override fun getAndConsumeSavedStateBundle(key: String?): Bundle? {
        // One-shot read: the entry is removed after reading. Example: after
        // saveSavedStateBundle("k", b), the first call with "k" returns b and a second returns
        // null.
        val b = this@PresentationLayer.savedStateBundles?.getBundle(key)
        removeSaveStateBundle(key)
        return b
    }

    override fun saveSavedStateBundle(key: String?, bundle: Bundle?) {
        // Overwrites any bundle already stored under the key.
        this@PresentationLayer.savedStateBundles?.putBundle(key, bundle)

    }

    /**
     * false while the members menu fragment is visible in the main manager.
     */
    override fun isScreenUpdateAllowed(): Boolean = !isFragmentShowing(MembersMenuFragment.TAG)

    override fun showFooter(fragmentManager: FragmentManager) {
        // The parameter shadows the field, so the footer goes into the manager passed in.
        showFragment(FooterFragment(), fragmentManager)
    }

    override fun hideFooter(childFragmentManager: FragmentManager) {
        removeFragmentByTag(FooterFragment.TAG, childFragmentManager)
    }

    override fun getErrorScreenFragment(childFragmentManager: FragmentManager) : Fragment? {
        return childFragmentManager.findFragmentByTag(FailToLoadFragment.TAG)
    }

    fun showInAppBrowserScreen(url: String?) {
        val params = HelpUrlParameters(url).parameterBundle
        showFragment(InAppBrowserFragment(), params = params)
    }
    override fun showMyOffersCancelDialog(bundle: Bundle?) {
            showFragment(MyOffersCancelDialog(), params = bundle)
    }

    fun showLoggedInDialog(bundle: Bundle) {
        showDialogFragment(LoggedInDialog(), bundle)
    }

    override fun showSearchFragment(showShortcut: Boolean){
        // true shows the configured search page; false removes any fragment tagged
        // SearchFragment.TAG from the main manager.
        if(showShortcut) {
            //Show quick search
            AppDep.dep.shortcutProvider.reportSearchShortcutUsed()
            val ctx = AppDep.dep.appContext
            // Same reflective lookup as showMainScreen, with the SearchPageClass key and a
            // SearchFragment cast; the shortcut use is reported before the page is created.
            val ai = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            // Resolve the SearchPageClass
            val className = ai.metaData.getString(PRESENTATION_LAYER_SEARCHPAGE_KEY, PRESENTATION_LAYER_SEARCHPAGE_DEFAULT)

            // Get the class loader
            val classLoader = ctx.javaClass.classLoader
            val searchPageClass = classLoader?.loadClass(className)
            showFragment(searchPageClass?.newInstance() as SearchFragment<*>)
        }
        else{
            //hide quick search if already showing
            removeFragmentByTag(SearchFragment.TAG, fragmentManager)
        }
    }

    override fun showAlertDialog(dialogModelBundle: Bundle) {
        showDialogFragment(MessageDialogFragment(), dialogModelBundle)
    }

    override fun showBonusDialog(dialogModelBundle: Bundle) {
        showFragment(BonusDialogFragment(), fragmentManager, dialogModelBundle)
    }

    override fun showDemoMembersMenu() {
        // Always throws NotImplementedError here.
        throw NotImplementedError("This should be accessible only from demo /ComponentApp DemoTopNavBarFragment/")
    }

    override fun showPasscodeSetupDialog(dialogModelBundle: Bundle) {
        showDialogFragment(PasscodeSetupDialogFragment(), dialogModelBundle)
    }

    override fun showPasscodeDialog(dialogModelBundle: Bundle) {
        showDialogFragment(PasscodeHandler(), dialogModelBundle)
    }

    override fun showAuthDialog(dialogModelBundle: Bundle) {
        // Dismisses the popup itself because this path calls the fragment factory directly rather
        // than showDialogFragment.
        AppDepComponent.componentDep.gameInfoPopupProvider?.dismiss()

        // The registry derives the tag from the bundle and maps it to a dialog instance, which
        // must be a DialogBaseFragment for the cast to succeed; the same tag is used for the
        // transaction.
        val dialogTag = AuthDialogRegistry.getFragmentTag(dialogModelBundle)
        val dialog = AuthDialogRegistry.getDialog(dialogTag)
        AppDep.dep.fragmentFactory.showDialogFragment(dialog as DialogBaseFragment<*>, fragmentManager, dialogTag, dialogModelBundle)
    }

    override fun showRateAppDialog(activity: Activity, resultReceiver: ResultReceiver?) {
        AppDep.dep.rateMyAppProvider.showRateMyAppDialog(activity, resultReceiver)
    }
    override fun showGameSessionStart(params: Bundle?) {
        showDialogFragment(GameSessionDialog(), params)
    }

    override fun showSessionReminder(params: Bundle?) {
        showDialogFragment(GameSessionReminderDialog(), params)
    }

    private fun showGamePlayWebViewFragment(parameters: Bundle?) {
        // Reached only from showGamePlayScreen when no game play fragment exists.
        showFragment(GamePlayWebViewFragment(), fragmentManager, parameters)
    }

    fun preloadGamePlayScreen(parameters: Bundle?) {
        val gamePlayWebView = getCurrentGamePlayScreen()
        // First preload calls clearWebViewInstance and then preloads a new fragment into the main
        // manager; later calls reuse the fragment, replacing its arguments and calling
        // preloadChangeUrl with the same bundle.
        if(gamePlayWebView == null){
            GamePlayWebViewFragment.clearWebViewInstance()
            AppDep.dep.fragmentFactory.preloadFragment(GamePlayWebViewFragment(), fragmentManager, parameters)
        } else {
            gamePlayWebView.arguments = parameters
            gamePlayWebView.preloadChangeUrl(parameters)
        }
    }

    override fun getCurrentGamePlayScreen(): GamePlayWebViewFragment? {
        // The factory searches the main manager by class; null when no game play fragment exists,
        // whether preloaded or displayed.
        return AppDep.dep.fragmentFactory.findFragment(GamePlayWebViewFragment::class.java, fragmentManager) as GamePlayWebViewFragment?
    }

    override fun getCurrentGamePlayToken(): String? {
        return getCurrentGamePlayScreen()?.gameDictionary?.gameToken
    }

    override fun getCurrentGamePlayUrl(): String? {
        val fragment = getCurrentGamePlayScreen()
        // null without a game play fragment; otherwise the URL is derived from its current
        // arguments, which preloadGamePlayScreen may have replaced.
        return if (fragment != null) GamePlayUrlHelper.getUrlToLoad(fragment.arguments) else null
    }

    override fun hasPreloadedGamePlayWebViewFragment(): Boolean {
        val gamePlayWebView = getCurrentGamePlayScreen()
        // true only for a fragment that exists but is not displayed; stopPreloadingGame relies on
        // this check.
        return gamePlayWebView != null && !gamePlayWebView.isDisplayed
    }

    override fun getCurrentGameInfoToken(): String? {
        return getCurrentGameInfoScreen()?.currentGameDictionary?.gameToken
    }

    override fun getCurrentGameInfoScreen(): GameInfoFragment? {
        return AppDep.dep.fragmentFactory.findFragment(GameInfoFragment::class.java, fragmentManager) as GameInfoFragment?
    }


    /**
     * false when no game play fragment exists.
     */
    override fun isGamePlayScreenVisible(): Boolean = getCurrentGamePlayScreen()?.isDisplayed ?: false

    /**
     * A dark toast is requested exactly when the game play screen is displayed.
     */
    override fun isRegulatoryToastDark(): Boolean = isGamePlayScreenVisible()

    fun showVersionUpdatePage(){
        // The back stack of the main manager is popped before the update page is shown, so back
        // navigation cannot reach earlier back stack entries.
        clearBackStackOnFragmentManager(this.fragmentManager)
        this.showFragment(VersionUpdateFragment())
    }

    fun showMembersScreen(dialogModelBundle: Bundle) {
        showFragment(MembersWebViewFragment(), params = dialogModelBundle)
    }

    override fun showMembersMenu() {
        // The fragment instance comes from the members menu provider; removeMembersMenu looks it
        // up by the provider's tag.
        val membersMenuFragment = AppDepComponent.componentDep.membersMenuProvider.createMenuFragment()
        showFragment(membersMenuFragment)
    }

    override fun showMembersDepositPage(dialogPriorities: DialogPriorities?) {
        // These three members pages go through MembersWebViewFragment.showMembersPage with an
        // event type, screen type and priorities rather than through showFragment.
        MembersWebViewFragment.showMembersPage(UIEventMessageType.MEMBERS_SHOW_DEPOSIT, MembersScreenType.DEPOSIT, dialogPriorities)
    }

    override fun showMembersPreferencesPage(dialogPriorities: DialogPriorities) {
        MembersWebViewFragment.showMembersPage(UIEventMessageType.MEMBERS_SHOW_PREFERENCES, MembersScreenType.PREFERENCES, dialogPriorities)
    }

    override fun showMembersAccountHistoryPage(dialogPriorities: DialogPriorities) {
        MembersWebViewFragment.showMembersPage(UIEventMessageType.MEMBERS_SHOW_ACCOUNT_HISTORY, MembersScreenType.ACCOUNT_HISTORY, dialogPriorities)
    }

    fun showMembersScreen(membersScreenType: MembersScreenType) {
        // The screen type supplies the arguments directly, unlike the bundle overload above.
        showFragment(MembersWebViewFragment(), params = membersScreenType.parameterBundle)
    }

    fun showNotificationsScreen(dialogModelBundle: Bundle) {
        showFragment(MembersNotificationsFragment(), params = dialogModelBundle)
    }

    override fun showMembersNotificationsSessionLimit(bundle: Bundle) {
        // The callback is taken from the bundle and handed to authentication, which presents the
        // notification.
        AppDep.dep.authenticationProvider.presentSessionLimitNotification(UIEventDispatcher.getPresentationLayerCallback(bundle))
    }

    fun showNotificationsScreen(membersScreenType: MembersScreenType) {
        showFragment(MembersNotificationsFragment(), params = membersScreenType.parameterBundle)
    }

    /**
     * Shown in the child manager of the fragment tagged BaseNavBarFragment.TAG, with the fragment
     * class chosen from the bundle; if that fragment is absent the child manager is null and
     * showFragment falls back to the main manager.
     */
    fun showSessionHeader(modelBundle: Bundle) {
        //DISPLAY SESSION HEADER
        showFragment(SessionHeaderBaseFragment.getSessionHeaderFragment(modelBundle), getChildFragmentManager(BaseNavBarFragment.TAG ?: ""), modelBundle)
    }

    override fun showInGameSessionHeadersAsAppropriate(fm: FragmentManager?): Boolean {
        var showed = false
        // Iterates zero or one entry; each header is created reflectively and given a bundle built
        // from its type and tag, and showed becomes true, so false means no header was shown.
        getInGameSessionHeaderFragmentClasses().forEach { (fragment, headerType, fragmentTag) ->
            val header = fragment.newInstance()
            showed = true
            showFragment(header, fm, SessionHeaderBaseFragment.createBundle(headerType, fragmentTag))
        }
        return showed
    }

    override fun showAlertImageDialog(dialogModelBundle: Bundle) {
        showDialogFragment(TitledDialogFragment(), dialogModelBundle)
    }

    override fun showSessionOver(params: Bundle?) {
        showDialogFragment(GameSessionOverDialog(), params)
    }

    override fun showSessionEnd(params: Bundle?) {
        showDialogFragment(GameSessionEndDialog(), params)
    }

    override fun showSessionRestricted(params: Bundle?) {
        showDialogFragment(GameSessionRestrictedDialog(), params)
    }

    override fun showTopic(childFragmentManager: FragmentManager, selectedTopic: Topic, isPreview: Boolean) {
        // Arguments come from TopicDetailFragment for the topic and preview flag, and the fragment
        // goes into the given child manager.
        showFragment(TopicDetailFragment(), childFragmentManager, TopicDetailFragment.getNewArgumentsInstance(selectedTopic, isPreview))
    }

    override fun showConfirmationDialog(dialogModelBundle: Bundle) {
        showDialogFragment(DecisionDialogFragment(), dialogModelBundle)
    }

    override fun showZeroLossLimitDialog(dialogModelBundle: Bundle) {
        showFragment(ZeroLossLimitFragment(), fragmentManager, dialogModelBundle)
    }

    override fun showBigPrizeDialog(dialogModelBundle: Bundle) {
        showFragment(ConfirmationDialog(), params = dialogModelBundle)
    }

    override fun showRecentFragment(parameters: Bundle?) {
        showFragment(CasinoRecentFragment(), params = parameters)
    }

    override fun showOfferDialog(parameters: Bundle?) {
        showFragment(OfferFragment(), params = parameters)
    }

    override fun showPrizeDripsOptOutConfirmationDialog(dialogModelBundle: Bundle) {
        showDialogFragment(PrizeDropsDialog(), dialogModelBundle)
    }

    override fun showResponsibleGambling() {
        // With no URL configured nothing happens; otherwise an in-app browser URL event is sent.
        val responsibleGamblingURL = AppDepComponent.componentDep.contentProviderInterface.responsibleGamblingURL
        if (responsibleGamblingURL != null) {
            UIEventMessage_InAppBrowserUrl.invoke(responsibleGamblingURL)
        }
    }

    override fun toggleSortOptions(sortListItem: CasinoSortListItem?) {
        // Looked up by the class's canonical name in the main manager.
        val sortOptions = fragmentManager.findFragmentByTag(CasinoSortOptionsFragment::class.java.canonicalName)
        // Works as a toggle: when absent or being removed the options are shown with the item's
        // parameter bundle, null for a null item; when present a HIDE_DISPLAY_SORT_MENU event is
        // sent instead.
        if (sortOptions == null || sortOptions.isRemoving) {
            val params = sortListItem?.parameterBundle
            showFragment(CasinoSortOptionsFragment(), params = params)
        } else {
             CasinoHomePageEvent.invoke(CasinoHomePageUpdate(CasinoHomePageUpdate.Event.HIDE_DISPLAY_SORT_MENU))
        }
    }

    override fun showRealityCheckLoggedOutDialog(dialogModelBundle: Bundle) {
        showFragment(ConfirmationDialog(), params = dialogModelBundle)
    }

    override fun showStackingDialog(dialogModelBundle: Bundle) {
        showFragment(ConfirmationDialog(), fragmentManager, dialogModelBundle)
    }

    override fun showLoadingDialog(dialogModelBundle: Bundle) {
        showFragment(LoadingFragment(), fragmentManager, dialogModelBundle)
    }

    override fun showInactivityDialog(dialogModelBundle: Bundle) {
        showDialogFragment(InactivityDialogFragment(), dialogModelBundle)
    }
}
