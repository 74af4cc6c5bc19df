/*
 * Shows a swipeable pager of per-game info pages for the games whose ids arrive in the arguments,
 * and handles favourites, preloading, analytics and the session header around it. onCreate turns
 * the ids into a GameDictionary list and a start position. onViewCreated builds the pager, whose
 * adapter maps each pager position back into that list. Every page change goes through
 * onGameInfoPageSelected, which updates currentGamePos, the favourite box, preloading and
 * analytics. Event-bus messages are only queued by the subscribers and are handled later, one by
 * one, in uiReadyToBeUpdated.
 */
package com.calbeza.component.components.gameinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.PagerWithTopBarBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AnimRes
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.favourites.FavouritesMessage
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.components.session_header.StickyHeaderState
import com.calbeza.component.enums.AppMarket
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import androidx.viewpager.widget.ViewPager
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.FocusUtils
import com.calbeza.component.utilities.ViewUtils

class GameInfoFragment : BaseFragment2<PagerWithTopBarBinding>(), FragmentTransitionHandler {
    /**
     * When true, the pager reports the list repeated FAKE_INFINITE_REPEATS times, and every
     * position is reduced modulo the list size.
     */
    private var infiniteScroll = false
    private var gameDictionaryList: List<GameDictionary> = listOf()
    /**
     * True from a restore in onCreate, or from onPause until the next onResume. While it is set,
     * page changes are not sent as swipe or view analytics.
     */
    private var isRotated = false
    /**
     * Held in one field so that the same listener object is added in initFocusability and removed
     * in onDestroyView.
     */
    private var backStackChangedListener: FragmentManager.OnBackStackChangedListener = FragmentManager.OnBackStackChangedListener { onBackStackChanged() }
    private val analyticsTag = AnalyticsTags.Screens.GAME_INFO.tag
    /**
     * Null until initPagerAdapter runs; init builds the pager only while this is still null.
     */
    private var gameInfoStatePagerAdapter: GameInfoStatePagerAdapter? = null

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): PagerWithTopBarBinding {
        return PagerWithTopBarBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Arguments are read before super.onCreate. A missing id list leaves gameDictionaryList
        // empty.
        arguments?.let {
            val gameDictionaryIds = it.getIntegerArrayList(BUNDLE_KEY_GAMES_DICTIONARY_IDS)
            gameDictionaryIds?.let { ids ->
                gameDictionaryList = gameInfoProvider.getGameDictionaryListFromGameIds(ids)
            }

            infiniteScroll = it.getBoolean(BUNDLE_KEY_INFINITE_SCROLL, false)

            val pos = it.getInt(BUNDLE_KEY_GAME_INFO_GAME_POS)
            // Example with infinite scroll, 3 games and pos 1: the fake count is 30000, so the
            // start is 1 + 15000 = 15001, and 15001 % 3 = 1 selects the same game. Half the fake
            // count is always a multiple of the list size.
            currentGamePos = if (!infiniteScroll) pos else pos + getFakeItemCount() / 2
        }

        // A non-null state means the fragment is being recreated, so it is marked as rotated to
        // keep analytics quiet until onResume.
        if (savedInstanceState != null) {
            isRotated = true
        } else {
            //allow the sticky session header to hide on first creation of the game info overlay
            if (AppDepComponent.componentDep.contentProviderInterface.isHeaderInfoAvailable(AppMarket.Sweden) || AppDepComponent.componentDep.contentProviderInterface.isHeaderInfoAvailable(AppMarket.Denmark)) {
                // Applies only to the Sweden or Denmark header markets; onGameInfoClosedByUser
                // sets SHOW_REQUIRED for the same markets.
                AppDepComponent.componentDep.sessionHeaderProvider.setStickyHeaderState(StickyHeaderState.HIDE_ALLOWED)
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFocusability()
        init(savedInstanceState)
    }

    private fun initFocusability() {
        // Sibling focus blocking is tied to this lifecycle; onBackStackChanged turns sibling
        // focusability back on.
        FocusUtils.addSiblingViewsFocusabilityBlocker(lifecycle, binding.root)
        initOnReturnedFocusabilityRestorer()
    }

    private fun createGameInfoStatePagerAdapter(): GameInfoStatePagerAdapter {
        return GameInfoStatePagerAdapter(childFragmentManager)
    }

    fun initPagerAdapter(savedInstanceState: Bundle?) {
        gameInfoStatePagerAdapter = createGameInfoStatePagerAdapter()

        binding.fragmentPagerContainer.run {
            adapter = gameInfoStatePagerAdapter
            // Every selection goes through onGameInfoPageSelected, which ignores positions equal
            // to currentGamePos, so setting currentItem just below causes no tagging or preload.
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() { override fun onPageSelected(position: Int) = onGameInfoPageSelected(position) })
            currentItem = currentGamePos
            if (currentGamePos == 0) {
                onGameInfoPageSelected(currentGamePos)
            }
        }

        // On a fresh start the favourite box is synced before init attaches its change listener,
        // so this assignment does not call onClickFavourite. A missing gameId is looked up as 0.
        if (savedInstanceState == null) {
            binding.includeTopBar.checkBoxFavourite.isChecked = currentGameDictionary?.let {
                AppDepComponent.componentDep.favouritePrefsInterface.isGameInFavouritesList(it.gameId ?: 0)
            } ?: false
        }

        if (savedInstanceState == null) {
            // Only on a fresh start is the current game preloaded and focus moved to the top bar.
            preloadCurrentGame()
            binding.includeTopBar.topBar.requestFocus()
        }

    }

    private fun init(savedInstanceState: Bundle?) {
        updateBingoPragmaticColors()

        // After recreation the controls keep the visibility saved in onSaveInstanceState, and
        // default to visible when the key is missing.
        if (isRotated) {
            val visibleOnRotation = savedInstanceState?.getBoolean(CONTROLS_VISIBILITY_KEY, true) ?: true
            handleControlsContainerVisibility(visibleOnRotation)
        }

        if (gameInfoStatePagerAdapter == null) {
            initPagerAdapter(savedInstanceState)
        }

        binding.includeTopBar.run {
            imageButtonClose.setOnClickListener { onClickClose() }
            with(checkBoxFavourite) {
                // With the redesign feature on, the favourite box is hidden and gets no listener.
                if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesign)) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // This also fires when onGameInfoPageSelected sets isChecked in code;
                    // onClickFavourite then finds the stored state already matching and changes
                    // nothing.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        onClickFavourite(isChecked)
                    }
                }
            }
        }
    }

    private fun handleControlsContainerVisibility(visibleOnRotation: Boolean) {
        binding.controlsContainer.visibility = if (visibleOnRotation) View.VISIBLE else View.INVISIBLE
    }

    private fun preloadCurrentGame() {
        // Preloading needs the fragment attached and the provider's consent; the delayed retry
        // after gameplay ends goes through the same checks.
        if (isAttached) {
            if (gameInfoProvider.shouldPreload()) {
                gameInfoProvider.preloadGame(currentGameDictionary)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Together with onPause, this limits swipe and view tagging to the time the screen is
        // resumed.
        isRotated = false
    }

    /**
     * Adds the fragment and its back-stack entry under the same TAG, so popBackStackImmediate(TAG,
     * inclusive) in uiReadyToBeUpdated removes this entry and everything added after it. The four
     * animations are enter, exit, pop-enter and pop-exit.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        val tag = TAG
        return ft.apply {
            addToBackStack(tag)
            setCustomAnimations(
                AnimRes.open_game_info,
                AnimRes.close_game_info,
                AnimRes.open_game_info,
                AnimRes.close_game_info
            )
            add(ViewIds.mainContainer, this@GameInfoFragment, tag)
        }
    }

    override fun onPause() {
        super.onPause()
        isRotated = true
    }

    override fun onDestroyView() {
        // Removes the listener added in initFocusability, so later back-stack changes do not reach
        // this destroyed view.
        cleanUpOnReturnedFocusabilityRestorer()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that a recreated screen can restore controls hidden by
        // GAMEINFO_CONTROLS_INVISIBLE.
        outState.putBoolean(CONTROLS_VISIBILITY_KEY, binding.controlsContainer.visibility == View.VISIBLE)
        super.onSaveInstanceState(outState)
    }

    private fun onBackStackChanged() {
        // Runs on every back-stack change but acts only when this screen is front again. It then
        // re-enables sibling focus and gives the controls focus plus an accessibility focus event.
        if (isFrontFragment()) {
            ViewUtils.setSiblingViewsFocusability(binding.root, true)
            binding.controlsContainer.run {
                requestFocus()
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    override fun onBackKeyPressed(): Boolean {
        // If this screen is not the one being closed, only the session header is re-shown.
        // Otherwise it closes as its close button does, and takes the key from the screens behind it.
        if (isDetached || isRemoving || !isFrontFragment()) {
            updateSeSessionHeader()
        } else {
            // With no fragment manager the key is not consumed here and goes to the base class.
            if (fragmentManager != null) {
                onClickClose()
                return true
            }
        }
        return super.onBackKeyPressed()
    }

    /**
     * Undoes the screen's side effects: the Sweden or Denmark header must show again, preloading
     * stops and a GAME_INFO_CLOSE event is created.
     */
    private fun onGameInfoClosedByUser() {
        if (AppDepComponent.componentDep.contentProviderInterface.isHeaderInfoAvailable(
                AppMarket.Sweden
            ) || AppDepComponent.componentDep.contentProviderInterface.isHeaderInfoAvailable(
                AppMarket.Denmark
            )
        ) {
            AppDepComponent.componentDep.sessionHeaderProvider.setStickyHeaderState(StickyHeaderState.SHOW_REQUIRED)
        }

        presentationLayer?.stopPreloadingGame()

        GameInfoEvent(UIEventMessageType.GAME_INFO_CLOSE)

        updateSeSessionHeader()
    }

    private fun updateSeSessionHeader() {
        if (AppDepComponent.componentDep.contentProviderInterface.isHeaderInfoAvailable(
                AppMarket.Sweden
            ) || AppDepComponent.componentDep.contentProviderInterface.isHeaderInfoAvailable(
                AppMarket.Denmark
            )
        ) {
            AppDepComponent.componentDep.navBarProvider.showSessionHeader()
        }
    }

    override fun getAnalyticsTag(): String {
        return analyticsTag
    }

    override fun getAnalyticsAttributes(): Map<String, String> {
        // Returns an empty map when there is no current game, and an empty GameName when the game
        // has no token.
        val map = HashMap<String, String>()
        currentGameDictionary?.let {
            map["GameName"] = it.gameToken ?: ""
        }
        return map
    }

    private fun onClickClose() {
        fragmentManager?.run {
            popBackStack()
        }
        // popBackStack only schedules the pop, so this close handling runs before the pop is
        // executed.
        onGameInfoClosedByUser()
    }

    fun onClickFavourite(isChecked: Boolean) {
        // Writes to favourites only when the box and the stored state differ, so repeated or
        // code-driven calls leave the list unchanged. A null gameId is treated as 0.
        val gameDictionary = currentGameDictionary ?: return
        val gameId = gameDictionary.gameId ?: 0
        val favouritesInterface = AppDepComponent.componentDep.favouritePrefsInterface
        val isGameInFavouritesList = favouritesInterface.isGameInFavouritesList(gameId)

        if (isChecked && !isGameInFavouritesList) {
            favouritesInterface.addGameToFavourites(gameId)
        } else if (!isChecked && isGameInFavouritesList) {
            favouritesInterface.removeGameFromFavourites(gameId)
        }

        FavouritesMessage(UIEventMessageType.FAVOURITES_UPDATE)
    }

    private fun initOnReturnedFocusabilityRestorer() {
        fragmentManager?.run {
            addOnBackStackChangedListener(backStackChangedListener)
        }
    }

    private fun cleanUpOnReturnedFocusabilityRestorer() {
        fragmentManager?.run {
            removeOnBackStackChangedListener(backStackChangedListener)
        }
    }

    val currentGameDictionary: GameDictionary?
        get() {
            // The empty check comes first because getRealPosition divides by the list size in
            // infinite mode. A position past the end also yields null.
            if (gameDictionaryList.isEmpty()) return null
            val realPosition = getRealPosition(currentGamePos)
            return if ((gameDictionaryList.isNotEmpty() && gameDictionaryList.size > realPosition)) {
                gameDictionaryList[realPosition]
            } else {
                null
            }
        }

    override fun uiReadyToBeUpdated() {
        // Drains the whole queue filled by the onEventMessage subscribers; every event, handled or
        // not, is also passed to the base class.
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()

            when (uiEvent.uiEventType) {
                UIEventMessageType.REPLACE_GAME_DETAIL -> {
                    // Pops this screen and any entries above it at once, then asks for a new
                    // game-detail screen with the event's Bundle. A payload that is not a Bundle
                    // only closes the screen.
                    fragmentManager?.popBackStackImmediate(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    val bundle = uiEvent.dataObject as? Bundle
                    bundle?.let {
                        UIEventDispatcher(UIEventMessageType.SHOW_GAME_DETAIL, it)
                    }
                }

                UIEventMessageType.GAMEPLAY_IS_FINISHED -> {
                    // Preload is retried PRELOAD_GAME_DELAY ms after gameplay ends, not immediately.
                    binding.root.postDelayed({
                        preloadCurrentGame()
                    }, PRELOAD_GAME_DELAY.toLong())
                }

                UIEventMessageType.GAMEINFO_CONTROLS_VISIBLE -> handleControlsContainerVisibility(true)
                UIEventMessageType.GAMEINFO_CONTROLS_INVISIBLE -> handleControlsContainerVisibility(false)
                // An invalid game closes the screen the same way as the close button.
                UIEventMessageType.GAMEINFO_GAME_INVALID -> onClickClose()
                else -> {}
            }
            super.uiReadyToBeUpdated(uiEvent)
        }
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: GameInfoEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: UIEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    private fun tagGameViewed() {
        // Skipped while isRotated, so a restore does not count as a new view.
        if (!isRotated) {
            analyticsTagScreen()
        }
    }

    private fun tagGameSwiped(origin: Int, destination: Int) {
        if (!isRotated) {
            val realOrigin = getRealPosition(origin)
            val realDestination = getRealPosition(destination)
            // Compares list indices, not pager positions. In infinite mode with 3 games, moving
            // from 15002 to 15003 tags index 2 to 0, while a one-game list never tags.
            if (realOrigin != realDestination) {
                val gameTokenSource = gameDictionaryList[realOrigin].gameToken ?: ""
                val gameTokenDest = gameDictionaryList[realDestination].gameToken ?: ""
                val map = HashMap<String, String>()
                map[AnalyticsTags.AttributeKeys.SOURCE.key] = gameTokenSource
                map[AnalyticsTags.AttributeKeys.DESTINATION.key] = gameTokenDest
                AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.GAME_INFO_SWIPED.tag, map)
            }
        }
    }

    private fun updateBingoPragmaticColors() {
        PragmaticBingoLobby.setBingoPragmaticTransparentBackground(binding.includeTopBar.topBar)
        PragmaticBingoLobby.setBingoPragmaticBackground(binding.root.context, binding.controlsContainer)
    }

    private fun onGameInfoPageSelected(position: Int) {
        if (currentGamePos != position) {
            tagGameSwiped(currentGamePos, position)
            currentGamePos = position
            preloadCurrentGame()
            binding.includeTopBar.checkBoxFavourite.isChecked = currentGameDictionary?.let {
                AppDepComponent.componentDep.favouritePrefsInterface.isGameInFavouritesList(it.gameId ?: 0)
            } ?: false
            tagGameViewed()
        }
    }

    private fun getFakeItemCount(): Int {
        return getRealItemCount() * FAKE_INFINITE_REPEATS
    }

    private fun getRealItemCount(): Int {
        return gameDictionaryList.size
    }

    private fun getRealPosition(position: Int): Int {
        // Needs a non-empty list in infinite mode, since the modulo divides by the list size.
        return if (infiniteScroll) position % getRealItemCount() else position
    }

    private val gameInfoProvider: GameInfoProvider
        get() {
            return AppDepComponent.componentDep.gameInfoProvider
        }

    inner class GameInfoStatePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            // Example: 4 games give 40000 pages in infinite mode and 4 otherwise.
            return if (infiniteScroll) {
                getFakeItemCount()
            } else {
                getRealItemCount()
            }
        }

        override fun getItem(position: Int): Fragment {
            // Each page is built from the game at the mapped index, so page 15001 of a 3-game list
            // shows the same game as page 1.
            return GameInfoFragment2.getInstance(gameDictionaryList[getRealPosition(position)])
        }
    }

    companion object {
        private const val PRELOAD_GAME_DELAY = 500
        private const val FAKE_INFINITE_REPEATS = 10000
        private const val CONTROLS_VISIBILITY_KEY = "controlsVisibility"

        const val BUNDLE_KEY_INFINITE_SCROLL = "BUNDLE_KEY_INFINITE_SCROLL"
        const val BUNDLE_KEY_GAME_INFO_GAME_POS = "BUNDLE_KEY_GAME_INFO_GAME_POS"
        const val BUNDLE_KEY_GAMES_DICTIONARY_IDS = "BUNDLE_KEY_GAMES_DICTIONARY_IDS"

        /**
         * Kept in the companion object, so one value is shared by every instance of this fragment
         * and outlives any single instance.
         */
        private var currentGamePos = 0

        @JvmField
        val TAG: String = GameInfoFragment::class.java.canonicalName ?: ""
    }
}
