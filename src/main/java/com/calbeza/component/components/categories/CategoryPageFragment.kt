/*
 * Shows one category's games in a grid with a spacer row on top and an optional footer at the
 * bottom. The category comes from the fragment arguments. Its games are requested in onCreate and
 * read from CategoriesProvider each time they are needed. Bus messages are queued and drained in
 * uiReadyToBeUpdated, which either refreshes the adapter or requests the games again. A tapped pod
 * reports its position among the games, and that position opens game info.
 */
package com.calbeza.component.components.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import app.eventbus.EventSubscriber
import app.ui.binding.CategoryPageBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.uiEvents.UIEventMessageType
import footer2.Footer
import footer2.FooterDelegate
import model.HeightItem
import model.SpacerDelegate

/**
 * One page of the games pager: the category's games in a grid under the categories nav bar, then
 * the footer. A tap opens game info on that game, swiping through the category's games.
 */
class CategoryPageFragment : BaseFragment2<CategoryPageBinding>() {

    private var gameCategory: GameCategory? = null
    private var pageRecyclerAdapter: PageRecyclerAdapter? = null

    /**
     * Read anew on every access. With no category, the list is empty.
     */
    private val games: List<GameDictionary>
        get() = gameCategory?.let { CategoriesProvider.getGameListForCategory(it) } ?: emptyList()

    private val dataSource = object : PageDataSource {
        override fun getStartOfGamesIndex(): Int = START_OF_GAMES_INDEX

        // Row 0 is a spacer as tall as the nav bar, the games follow from index 1, and the footer
        // comes last when one exists. For example, 5 games plus a footer give 7 rows: games at 1–5
        // and the footer at 6.
        override fun <T> getDataSet(): List<AdapterItem> = mutableListOf<AdapterItem>().apply {
            add(HeightItem(navBarHeight))
            addAll(games)
            if (CategoriesProvider.hasNativeFooter()) {
                add(Footer(CategoriesProvider.nativeFooter(), CategoriesProvider.helpLinksDictionaryElements(), gameCategory?.urlFriendlyName))
            }
        }

        override fun getParameters(): Bundle? = null
    }

    /**
     * The position already has the spacer offset taken off by GamePodDelegate. The games list
     * comes from the tap bundle.
     */
    private val onItemClickListener = OnItemClickListener { _, position, bundle ->
        presentationLayer?.showGameInfoPage(position, bundle?.getParcelableArrayList("BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER"), false)
    }

    /**
     * This is 0 when the parent is not a CategoriesPageListener or has no nav bar container.
     */
    private val navBarHeight: Int
        get() = (parentFragment as? CategoriesPageListener)?.navBarContainer?.height ?: 0

    private val rowPods: Int
        get() = resources.getInteger(IntegerResourceIds.categories_row_gamepods_number)

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): CategoryPageBinding =
        CategoryPageBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameCategory = arguments?.getParcelable(KEY_GAME_CATEGORY)
        // The answer is expected later as a CATEGORY_GAMES_UPDATED message, which refreshes the
        // adapter.
        CategoriesProvider.makeGameListForCategoryRequest(gameCategory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PageRecyclerAdapter(dataSource, onItemClickListener).apply {
            delegatesManager.addDelegate(ViewHolderType.SPACER, SpacerDelegate())
            delegatesManager.addDelegate(ViewHolderType.GAME_POD, GamePodDelegate())
            delegatesManager.addDelegate(ViewHolderType.FOOTER, FooterDelegate())
        }
        pageRecyclerAdapter = adapter
        binding.categoryRecyclerView.apply {
            layoutManager = GridLayoutManager(context, rowPods).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Each game pod takes one span, while the spacer and the footer take a whole
                    // row. With rowPods = 3, games sit three to a row.
                    override fun getSpanSize(position: Int): Int =
                        if (adapter.getItemViewType(position) == ViewHolderType.GAME_POD.value) 1 else rowPods
                }
            }
            this.adapter = adapter
            // Hands the list to the categories navigation provider, which watches its scrolling.
            AppDepComponent.getComponentDep().categoriesNavigationProvider.setupOnScrollListener(this)
        }
    }

    override fun onDestroyView() {
        // Adapter refreshes requested after the view is gone become no-ops through the null check.
        pageRecyclerAdapter = null
        super.onDestroyView()
    }

    @EventSubscriber
    fun onEventMessage(event: CategoryPageUpdateMessage<*>) {
        addToUIEventQueue(event)
    }

    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            if (event.uiEventType == UIEventMessageType.CATEGORY_PAGE_UPDATE) {
                when ((event as CategoryPageUpdateMessage<*>).categoryUpdateCommand?.event) {
                    CategoryUpdate.Event.CORE_CONTENT_UPDATED,
                    CategoryUpdate.Event.CATEGORY_GAMES_UPDATED -> pageRecyclerAdapter?.notifyDataSetChanged()
                    // Asks for the category's games again after a connectivity failure.
                    CategoryUpdate.Event.CONNECTIVITY_FAIL_RETRY -> CategoriesProvider.makeGameListForCategoryRequest(gameCategory)
                    else -> {}
                }
            }
            super.uiReadyToBeUpdated(event)
        }
    }

    /**
     * Opens game info on the game with this id when the page lists it.
     */
    fun openGameInfo(gameId: String?) {
        val currentGames = games
        // Game ids are compared as strings. The index found is within the games list itself, with
        // no spacer offset, which matches the list passed to showGameInfoPage.
        val position = currentGames.indexOfFirst { it.gameId?.toString() == gameId }
        if (position >= 0) {
            presentationLayer?.showGameInfoPage(position, currentGames)
        }
    }

    companion object {
        private const val KEY_GAME_CATEGORY = "KEY_GAME_CATEGORY"
        private const val START_OF_GAMES_INDEX = 1

        /**
         * The category is stored in the arguments, so onCreate can read it again when the fragment
         * is recreated.
         */
        fun getInstance(gameCategory: GameCategory?): CategoryPageFragment = CategoryPageFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_GAME_CATEGORY, gameCategory) }
        }
    }
}
