/*
 * Declares what component code asks of the screen host: section and nav-bar screens, game info and
 * game play screens, members pages and many kinds of dialog. It also removes fragments by tag and
 * answers questions about what is on screen, such as which fragment is resumed or in front, and
 * whether an error screen or a preloaded game is present. Most dialog methods take a Bundle, the
 * form that DialogModelProvider.createBundle produces for a DialogModel. Several operations come
 * in overloads that differ only in how their input is given.
 */
package com.calbeza.component.interfaces

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.offers2.OffersWebViewUrlData
import backkey.BackKeyObserver
import com.calbeza.component.components.casino.prefs.CasinoSortListItem
import com.calbeza.component.components.gameinfo.GameInfoFragment
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.topics.Topic
import com.calbeza.component.components.webviews.gameplay.GamePlayWebViewFragment
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.providers.DialogPriorities
import app.failtoload.BaseFailToLoadFragment as ChildErrorFragment

/**
 * What the component code asks of the screen host: showing and removing screens, dialogs and
 * overlays, and questions about what is on screen.
 */
interface PresentationLayer {
    fun hasExistingFragments(): Boolean

    fun hasErrorScreen(childFragmentManager: FragmentManager): Boolean

    /**
     * This overload and the one that also takes an error-fragment Bundle both accept a null class
     * and a null manager.
     */
    fun showChildFailToLoad(c: Class<out ChildErrorFragment>?, fm: FragmentManager?)

    /**
     * The two showDialogFragment overloads differ in whether a tag is passed with the bundle.
     */
    fun showDialogFragment(dialogFragment: BaseFragment<*>, dialogModelBundle: Bundle?)

    fun showDialogFragment(dialogFragment: BaseFragment<*>, tag: String?, bundle: Bundle?)

    /**
     * The four showGameInfoPage overloads give the game in different forms: a position in a
     * GameDictionary list, a parameter Bundle, a position in a Parcelable list with a directLaunch
     * flag, or one nullable GameDictionary.
     */
    fun showGameInfoPage(position: Int, gamesList: List<GameDictionary>)

    fun showHomeScreenFeatured(fm: FragmentManager?)

    fun showHomeScreenGames(fm: FragmentManager?, id: Int)

    fun showHomeScreenOffers(fm: FragmentManager?, config: OffersWebViewUrlData?)

    fun showHomeScreenFavourites(fm: FragmentManager?)

    fun showHomeScreenRooms(fm: FragmentManager?)

    /**
     * The no-argument form shows the splash screen without parameters; the other form passes a
     * nullable Bundle.
     */
    fun showSplashScreen()

    fun showSplashScreen(bundle: Bundle?)

    fun removeSplashScreenFragment(tag: String?)

    fun showLocationTimeOutScreen()

    fun showErrorScreen()

    fun showRealityCheckDialog(dialogModelBundle: Bundle)

    fun showChildSupportDialog(dialogModelBundle: Bundle)

    fun removeMembersMenu()

    /**
     * In Kotlin, fm and hidden have defaults, so callers may pass only the tag. There are no JVM
     * overloads, so Java callers must pass all three.
     */
    fun removeFragmentByTag(tag: String?, fm: FragmentManager? = null, hidden: Boolean = false)

    /**
     * In Kotlin, only the fragment is required. Java callers must supply fm and params as well.
     */
    fun showFragment(fragment: FragmentTransitionHandler, fm: FragmentManager? = null, params: Bundle? = null)

    fun showChildFailToLoad(c: Class<out ChildErrorFragment>?, fm: FragmentManager?, errorFragmentBundle: Bundle?)

    fun showGameInfoPage(param: Bundle?)

    fun clearErrorScreen()

    fun showRegulatoryToastDialog(toastBundle: Bundle)

    fun showGameInfoPage(position: Int, games: List<Parcelable>?, directLaunch: Boolean)

    fun showGameInfoPage(token: GameDictionary?)

    fun presentGame(gameDictionary: GameDictionary?, startGame: Boolean)

    fun stopPreloadingGame()

    fun showStateChangedDialog(dialogModelBundle: Bundle)

    fun showGeoLocationDialog(dialogModelBundle: Bundle)

    fun showLimitReachedDialog(dialogModelBundle: Bundle)

    fun showWithholdingTaxDialog(dialogModelBundle: Bundle)

    fun showCasinoGamesGrid(fm: FragmentManager?)

    fun showPreferencesNavBar(fm: FragmentManager?)

    fun showCasinoUpperNavBar(fm: FragmentManager?)

    fun showHomeScreenSearch(fm: FragmentManager?)

    fun showUpperNavBar(fm: FragmentManager?)

    fun showLowerNavBar(fm: FragmentManager?)

    fun getBackKeyObserver(): BackKeyObserver

    fun showCategoriesNavBar(fm: FragmentManager?, parameters: Bundle?)

    /**
     * Looks a fragment up by a non-null tag, unlike removeFragmentByTag, which accepts a null tag.
     */
    fun isFragmentResumed(fragmentTag: String): Boolean

    fun isFrontFragment(fm: FragmentManager?, fragment: Fragment): Boolean

    fun getHomePageChildFragmentManager(): FragmentManager?

    fun getChildFragmentManager(fragmentTag: String): FragmentManager?

    fun showPrizeDropsInGameDialog(bundle: Bundle?)

    /**
     * Key and bundle are nullable here and in saveSavedStateBundle, and this method may return
     * null.
     */
    fun getAndConsumeSavedStateBundle(key: String?): Bundle?

    fun saveSavedStateBundle(key: String?, bundle: Bundle?)

    fun isScreenUpdateAllowed(): Boolean

    fun showFooter(fragmentManager: FragmentManager)

    fun hideFooter(childFragmentManager: FragmentManager)

    fun getErrorScreenFragment(childFragmentManager: FragmentManager): Fragment?

    fun showMyOffersCancelDialog(bundle: Bundle?)

    fun showSearchFragment(showShortcut: Boolean)

    fun showAlertDialog(dialogModelBundle: Bundle)

    fun showBonusDialog(dialogModelBundle: Bundle)

    fun showDemoMembersMenu()

    fun showPasscodeSetupDialog(dialogModelBundle: Bundle)

    fun showPasscodeDialog(dialogModelBundle: Bundle)

    fun showAuthDialog(dialogModelBundle: Bundle)

    /**
     * The only method that takes an Activity. Its nullable ResultReceiver may be a
     * ResultReceiverWithSuccess, since that class extends ResultReceiver.
     */
    fun showRateAppDialog(activity: Activity, resultReceiver: ResultReceiver?)

    fun showGameSessionStart(params: Bundle?)

    fun showSessionReminder(params: Bundle?)

    /**
     * Each of these game play and game info getters may return null.
     */
    fun getCurrentGamePlayScreen(): GamePlayWebViewFragment?

    fun getCurrentGamePlayToken(): String?

    fun getCurrentGamePlayUrl(): String?

    fun hasPreloadedGamePlayWebViewFragment(): Boolean

    fun getCurrentGameInfoToken(): String?

    fun getCurrentGameInfoScreen(): GameInfoFragment?

    fun isGamePlayScreenVisible(): Boolean

    fun isRegulatoryToastDark(): Boolean

    fun showMembersMenu()

    /**
     * Deposit is the one members page that accepts null priorities; the preferences and
     * account-history pages require a value.
     */
    fun showMembersDepositPage(dialogPriorities: DialogPriorities?)

    fun showMembersPreferencesPage(dialogPriorities: DialogPriorities)

    fun showMembersAccountHistoryPage(dialogPriorities: DialogPriorities)

    fun showMembersNotificationsSessionLimit(bundle: Bundle)

    /**
     * Unlike the other show methods, this one returns a Boolean to the caller.
     */
    fun showInGameSessionHeadersAsAppropriate(fm: FragmentManager?): Boolean

    fun showAlertImageDialog(dialogModelBundle: Bundle)

    fun showSessionOver(params: Bundle?)

    fun showSessionEnd(params: Bundle?)

    fun showSessionRestricted(params: Bundle?)

    fun showTopic(childFragmentManager: FragmentManager, selectedTopic: Topic, isPreview: Boolean)

    fun showConfirmationDialog(dialogModelBundle: Bundle)

    fun showZeroLossLimitDialog(dialogModelBundle: Bundle)

    fun showBigPrizeDialog(dialogModelBundle: Bundle)

    fun showRecentFragment(parameters: Bundle?)

    fun showOfferDialog(parameters: Bundle?)

    fun showPrizeDripsOptOutConfirmationDialog(dialogModelBundle: Bundle)

    fun showResponsibleGambling()

    /**
     * A null sort item is accepted.
     */
    fun toggleSortOptions(sortListItem: CasinoSortListItem?)

    fun showRealityCheckLoggedOutDialog(dialogModelBundle: Bundle)

    fun showStackingDialog(dialogModelBundle: Bundle)

    fun showLoadingDialog(dialogModelBundle: Bundle)

    fun showInactivityDialog(dialogModelBundle: Bundle)
}
