/*
 * Shows the casino home page's games through one PageRecyclerAdapter, whose data set and layout
 * manager depend on the selected games view type. The small type lists the home provider's grid
 * data set in a two-column grid, and the other type lists a single GamesPageItem in a vertical
 * list. updateGames runs when the view is created and for each queued GAMES_UPDATED update. It
 * resets the layout manager and notifies the adapter, which reloads its items through its own
 * observer.
 */
package com.calbeza.component.components.casino.gamespage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventSubscriber
import app.ui.binding.CasinoGamesPageBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.adapter_framework.ViewType
import com.calbeza.component.components.casino.homepage.CasinoHomePageEvent
import com.calbeza.component.components.casino.homepage.CasinoHomePageUpdate
import com.calbeza.component.components.casino.homepage.CasinoHomeView
import com.calbeza.component.components.casino.prefs.GamesViewType
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The games of the casino home page, in the chosen order: a grid of pods in the small view type,
 * a pager of game pages in the large one. Refreshed when the sort or the view type changes.
 */
class CasinoGamesPageFragment : BaseFragment2<CasinoGamesPageBinding>(), FragmentTransitionHandler {

    /**
     * Registered beside GAME_POD; the delegates manager tries view types in ascending order.
     */
    private object ViewPagerRow : ViewType {
        override val value: Int = 100
    }

    /**
     * One instance is reused for every pager load, so the pager row's item is the same object
     * across refreshes.
     */
    private val gamesPageItem = GamesPageItem()

    /**
     * Throws if the orchestrator has no casino home page provider, so one must be set before this
     * fragment reads games.
     */
    private val casinoHomePageProvider: CasinoHomeView
        get() = AppDepComponent.getComponentDep().orchestratorInterface.casinoHomePageProvider!!

    private val isGridView: Boolean
        get() = casinoHomePageProvider.selectedGamesViewType == GamesViewType.Small

    private val dataSet = object : CasinoGameBasedAdapterInterface {
        override val gamesIndexRange: IntRange
            get() = casinoHomePageProvider.getGamesIndexRange

        // Read anew on each reload, so a view type change plus a notify is enough to swap between
        // the grid items and the single pager item.
        override fun <T> getDataSet(): List<AdapterItem> =
            if (isGridView) casinoHomePageProvider.gridDataSet else listOf(gamesPageItem)

        override fun getParameters(): Bundle? = null
    }

    /**
     * Lazy, so it is built once, on first use in onViewCreated. The delegates are added after the
     * adapter's first reload has already read the items.
     */
    private val pageRecyclerAdapter by lazy {
        PageRecyclerAdapter(dataSet, null).apply {
            delegatesManager.addDelegate(ViewHolderType.GAME_POD, CasinoGamePodDelegate())
            delegatesManager.addDelegate(ViewPagerRow, CasinoViewPagerDelegate())
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): CasinoGamesPageBinding =
        CasinoGamesPageBinding.inflate(inflater, container, false)

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction =
        ft.replace(ViewIds.homeScreenChildContainer, this, TAG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.casinoGamesPageRecyclerView.adapter = pageRecyclerAdapter
        updateGames()
    }

    @EventSubscriber
    fun onEventMessage(event: CasinoHomePageEvent<*>) {
        addToUIEventQueue(event)
    }

    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            // Only GAMES_UPDATED home-page updates refresh the list; every event is still handed
            // to the base class.
            if (event.uiEventType == UIEventMessageType.CASINO_HOME_PAGE_UPDATE &&
                (event as CasinoHomePageEvent<*>).command?.event == CasinoHomePageUpdate.Event.GAMES_UPDATED) {
                updateGames()
            }
            super.uiReadyToBeUpdated(event)
        }
    }

    /**
     * The grid's rows follow the tile shapes: two tall tiles, then one wide tile across both
     * columns. The pager is a single full-width row.
     */
    private fun updateGames() {
        val recyclerView = binding.casinoGamesPageRecyclerView
        recyclerView.layoutManager = if (isGridView) {
            // Positions outside gamesIndexRange take both columns. Inside the range, the span is
            // GRID_COLUMNS divided by the numberInRow result for that position. A result of 2
            // gives a one-column tile, and a result of 1 gives a two-column tile.
            GridLayoutManager(recyclerView.context, GRID_COLUMNS).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val range = dataSet.gamesIndexRange
                        return if (position in range)
                            GRID_COLUMNS / CasinoTileType.TileTypeCalculator.numberInRow(position, range)
                        else GRID_COLUMNS
                    }
                }
            }
        } else {
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        }
        // The new layout manager is set before notifying, so the reloaded items are laid out by
        // the manager that matches the view type.
        pageRecyclerAdapter.notifyDataSetChanged()
    }

    companion object {
        val TAG: String = CasinoGamesPageFragment::class.java.canonicalName ?: ""
        private const val GRID_COLUMNS = 2
    }
}
