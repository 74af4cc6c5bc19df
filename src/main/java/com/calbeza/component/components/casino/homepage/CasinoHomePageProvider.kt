/*
 * Holds the casino home page's chosen sort option and games view type, and builds the games list
 * in the chosen order. Sort menu choices and size-switch changes arrive as bus messages, which are
 * queued and then applied in handleIncomingEvents. Each setter stores the new value and sends
 * GAMES_UPDATED. Every getter that returns games rebuilds the list from the content provider's
 * current data, so each call reflects the latest feed and selection. The top bars' height is kept
 * here for the page to read.
 */
package com.calbeza.component.components.casino.homepage

import app.eventbus.EventSubscriber
import app.ui.binding.CasinoHomePageBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.casino.prefs.CasinoSortListItem
import com.calbeza.component.components.casino.prefs.GamesViewType
import com.calbeza.component.components.casino.prefs.GamesViewTypeEventMessage
import com.calbeza.component.components.casino.prefs.PrefsEventMessage
import com.calbeza.component.components.casino.prefs.SortListIdentifier
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * State of the casino home page: the chosen sort and view type, and the games in that order. The
 * sort menu and the size switch change them; the games page is then told to refresh.
 */
class CasinoHomePageProvider : BaseProvider(), CasinoHomeView {

    private val sortListItems = listOf(
        CasinoSortListItem(R.string.casino_sort_default, SortListIdentifier.Default),
        CasinoSortListItem(R.string.casino_sort_az, SortListIdentifier.AZ, isDirectional = true),
        CasinoSortListItem(R.string.casino_sort_new, SortListIdentifier.New)
    )

    /**
     * The first option (Default) is selected at start, so the feed's own order is used until the
     * user picks another.
     */
    private var selectedSortListItem: CasinoSortListItem = sortListItems.first()
    private var selectedGamesViewType: GamesViewType = GamesViewType.Small
    /**
     * Stays 0 until updateTopNavBarHeight or setTopNavBarHeight runs after layout.
     */
    private var topNavBarHeight = 0

    init {
        register()
    }

    /**
     * Messages are only queued here; they are applied later, in handleIncomingEvents.
     */
    @EventSubscriber
    fun onEventMessage(event: PrefsEventMessage<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: GamesViewTypeEventMessage<*>) {
        addToUIEventQueue(event)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()
            // An event whose data object is of the wrong type is ignored by the safe cast. Every
            // event, handled or not, is still passed on to super.
            when (uiEvent.uiEventType) {
                // A choice also closes the sort menu.
                UIEventMessageType.UPDATED_SELECTED_SORT_OPTION ->
                    (uiEvent.dataObject as? CasinoSortListItem)?.let {
                        setSelectedSortListItem(it)
                        // The event object is not kept. The open sort menu reacts to
                        // HIDE_DISPLAY_SORT_MENU by removing itself.
                        CasinoHomePageEvent(CasinoHomePageUpdate(CasinoHomePageUpdate.Event.HIDE_DISPLAY_SORT_MENU))
                    }
                UIEventMessageType.UPDATED_SELECTED_GAMES_VIEW_TYPE ->
                    (uiEvent.dataObject as? GamesViewType)?.let { setSelectedGamesViewType(it) }
                else -> {}
            }
            super.handleIncomingEvents(uiEvent)
        }
    }

    /**
     * The options the sort menu lists.
     */
    fun getSortListItems(): List<CasinoSortListItem> = sortListItems

    override fun getSelectedSortListItem(): CasinoSortListItem = selectedSortListItem

    /**
     * The update is sent on every call, even when the same option is chosen again.
     */
    override fun setSelectedSortListItem(casinoSortListItem: CasinoSortListItem) {
        selectedSortListItem = casinoSortListItem
        notifyGamesUpdated()
    }

    override fun getSelectedGamesViewType(): GamesViewType = selectedGamesViewType

    override fun setSelectedGamesViewType(selectedGamesViewType: GamesViewType) {
        this.selectedGamesViewType = selectedGamesViewType
        notifyGamesUpdated()
    }

    /**
     * All games in the chosen order: as the feed lists them, by name, or new games first.
     */
    override fun getGamesList(): List<GameDictionary> {
        // When the content provider has no games data, the list is empty and getGetGamesIndexRange
        // returns an empty range.
        val games = AppDepComponent.getComponentDep().contentProviderInterface.gamesAllData ?: emptyList()
        return when (selectedSortListItem.identifier) {
            // Names are compared in lower case, and a missing name counts as "", so nameless games
            // come first. For example, "b", null and "A" sort to null, "A", "b". DESC reverses
            // this, so nameless games end up last.
            SortListIdentifier.AZ -> games.sortedBy { it.gameName?.lowercase() ?: "" }
                .let { if (selectedSortListItem.direction == DESCENDING) it.reversed() else it }
            // A Boolean sorts true last, so sorting descending puts new games first. The sort is
            // stable, so both groups keep the feed's order.
            SortListIdentifier.New -> games.sortedByDescending { it.isNew == true }
            else -> games
        }
    }

    /**
     * Starts at 0 and covers every game. For example, 10 games give 0..9.
     */
    override fun getGetGamesIndexRange(): IntRange = 0 until getGamesList().size

    /**
     * Each call returns a fresh mutable copy, so the grid and the view pager never share one list.
     */
    override fun getGridDataSet(): MutableList<AdapterItem> = getGamesList().toMutableList()

    override fun getViewPagerGamesDataSet(): MutableList<AdapterItem> = getGamesList().toMutableList()

    override fun getAnalyticsTag(): String = ANALYTICS_TAG

    override fun getTopNavBarHeight(): Int = topNavBarHeight

    override fun setTopNavBarHeight(height: Int) {
        topNavBarHeight = height
    }

    /**
     * The bars above the games are the upper bar and the preferences bar.
     */
    override fun updateTopNavBarHeight(binding: CasinoHomePageBinding) {
        // Both heights are 0 before layout, so this only gives a real value once the layout
        // listeners call it after the bars are measured.
        topNavBarHeight = binding.navBarUpperContainer.height + binding.navBarUpperPreferencesContainer.height
    }

    /**
     * A moving categories drawer closes the sort menu.
     */
    override fun onBottomSheetStateChanged() {
        CasinoHomePageEvent(CasinoHomePageUpdate(CasinoHomePageUpdate.Event.HIDE_DISPLAY_SORT_MENU))
    }

    private fun notifyGamesUpdated() {
        CasinoHomePageEvent(CasinoHomePageUpdate(CasinoHomePageUpdate.Event.GAMES_UPDATED))
    }

    override fun isShutdownRequired(): Boolean = false

    companion object {
        /**
         * Compared with the option's direction. A null or any other direction keeps the ascending
         * A–Z order.
         */
        private const val DESCENDING = "DESC"
        private const val ANALYTICS_TAG = "CasinoHome"
    }
}
