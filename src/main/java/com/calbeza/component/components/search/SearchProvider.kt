/*
 * Holds the search screen's state and turns bus events and user actions into SearchUiUpdate
 * messages sent through SearchUiEventDispatcher. Subscribed events are queued, then drained in
 * handleIncomingEvents. That method reacts to data requests, game-detail results, error cases and
 * games-list refreshes, then passes each event to the base class. Searches run through
 * GamesSearchResultProvider over the full games list. When a search completes, its callback stores
 * the result and signals a data-set change, after which the screen reads searchResultData. The
 * query text and the last result are the shared state; shutdownProcess and empty query text both
 * clear the result and reset the search provider.
 */
package com.calbeza.component.components.search

import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.analytics.AnalyticsTags.AttributeKeys
import com.calbeza.component.analytics.AnalyticsTags.Events
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.search.SearchUiUpdate.Event
import com.calbeza.component.enums.GameInfoRequestSource
import com.calbeza.component.feeds.GameDetailData
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.uiEvents.FilterableUIEvent
import com.calbeza.component.uiEvents.PermissionsResultEvent
import com.calbeza.component.uiEvents.SimpleUIEventMessage
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import app.control.ControlEvent
import componentevents.ComponentEventMessage

class SearchProvider : BaseProvider() {

    private val gamesSearchResultProvider = GamesSearchResultProvider()

    private var searchResult : List<SearchableGameDictionary> = emptyList()
    var searchString = ""
        private set

    init { register() }

    /**
     * Each subscriber only hands its event to addToUIEventQueue. All reactions happen later, in
     * handleIncomingEvents.
     */
    @EventSubscriber
    fun onEventMessage(event: ComponentEventMessage<*>) { addToUIEventQueue(event) }

    @EventSubscriber
    fun onEventMessage(event: SimpleUIEventMessage<*>) { addToUIEventQueue(event) }

    @EventSubscriber
    fun onEventMessage(event: FilterableUIEvent<*>) { addToUIEventQueue(event) }

    @EventSubscriber
    fun onEventMessage(event: PermissionsResultEvent<*>) { addToUIEventQueue(event) }

    @EventSubscriber
    fun onEventMessage(event: ControlEvent) { addToUIEventQueue(event) }

    @EventSubscriber
    fun onEventMessage(event: SearchUiEventDispatcher<*>) { addToUIEventQueue(event) }

    /**
     * Drops the stored result and resets the search provider; searchString is kept.
     */
    override fun shutdownProcess() {
        searchResult = emptyList()
        gamesSearchResultProvider.reset()
    }

    override fun isShutdownRequired() = true

    /**
     * Read afresh on each access, so every search and progress check uses the content provider's
     * current games list.
     */
    private val gameDictionaryList: List<GameDictionary>
        get() = AppDepComponent.componentDep.contentProviderInterface.gamesAllData

    fun getSearchResult(): List<SearchableGameDictionary> = searchResult

    private val noResults
        get() = NoResultsItem()

    /**
     * A null detail is ignored, which leaves the progress bar as it was. Any non-null detail hides
     * the bar, but the detail screen opens only for requests tagged SEARCH, like the ones
     * obtainGameDetail makes.
     */
    private fun onGameDetailObtained(gameDetailData: GameDetailData?) {
        gameDetailData?.also { gameDetail ->
            sendProgressBarVisible(false)

            if (gameDetail.gameInfoRequestSource == GameInfoRequestSource.SEARCH) {
                UIEventDispatcher.invoke(UIEventMessageType.SHOW_GAME_DETAIL, gameDetail)
            }
        }
    }

    /**
     * Unlike onSearchTextUpdated, this resets and then calls search without checking isRunning.
     * The current text, even an empty one, is therefore searched against the refreshed list.
     */
    private fun onGamesUpdated() {
        gamesSearchResultProvider.reset()
        sendUiEvent(Event.REQUEST_SEARCH_FOCUS)
        search()
    }

    private fun sendProgressBarVisible(visible: Boolean) {
        sendUiEvent(Event.SET_PROGRESS_BAR_VISIBLE, visible)
    }

    /**
     * Builds the adapter items. Stored results are used when there are any. Otherwise, with empty
     * query text and a non-empty suggestion list, the items are a header followed by one
     * SuggestedSearchItem per suggestion. Every other case gives a single NoResultsItem. For
     * example, empty text with suggestions a and b gives header, a, b.
     */
    val searchResultData: List<AdapterItem> get() {
        val data = mutableListOf<AdapterItem>()

        // Read once into a local, so the emptiness check and addAll use the same list.
        val result = searchResult
        if (result.isEmpty()) {
            if (AppDepComponent.componentDep.contentProviderInterface.hasSearchData()) {
                val suggestedSearch = AppDepComponent.componentDep.contentProviderInterface.searchData?.suggestedSearch

                if (searchString.isEmpty() && !suggestedSearch.isNullOrEmpty()) {
                    data.add(ExampleSearchHeaderItem())
                    suggestedSearch.forEach {
                        data.add(SuggestedSearchItem(SuggestedSearch(it)))
                    }
                } else {
                    data.add(noResults)
                }
            } else {
                data.add(noResults)
            }
        } else {
            data.addAll(result)
        }

        return data
    }

    /**
     * Drains the queue completely. Each event gets the local handling below and is then always
     * passed to super.handleIncomingEvents.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = this.uiEvent
            when (uiEvent.uiEventType) {
                UIEventMessageType.CONNECTIVITY_FAIL_RETRY, UIEventMessageType.EVENT_CACHE_REQUEST_DATA ->{
                    // The progress bar is shown only while no games are loaded yet. This provider
                    // is then passed to the event cache's postEvents.
                    sendProgressBarVisible(gameDictionaryList.isEmpty())
                    AppDepComponent.componentDep.eventCacheInterface.postEvents(this)
                }
                // The payload is cast to a nullable GameDetailData, so a null payload reaches the
                // null check in onGameDetailObtained.
                UIEventMessageType.GAME_DETAIL_DATA_OBTAINED -> onGameDetailObtained(uiEvent.dataObject as GameDetailData?)
                UIEventMessageType.CSP_ERROR_SHOW_APPLICATION_ERROR, UIEventMessageType.USER_COUNTRY_LOCATION_RESTRICTED ->
                    sendUiEvent(Event.ON_APPLICATION_ERROR_SCREEN)
                UIEventMessageType.GAMES_ALL_DATA_UPDATED -> {
                    // Hides the bar once games exist, then refocuses the search field and reruns
                    // the search.
                    sendProgressBarVisible(gameDictionaryList.isEmpty())
                    onGamesUpdated()
                }
                else -> {}
            }

            super.handleIncomingEvents(uiEvent)
        }
    }

    /**
     * Tags the request with SEARCH, which is the source onGameDetailObtained checks before it
     * shows the detail screen.
     */
    fun obtainGameDetail(token: String?) {
        AppDepComponent.componentDep.contentProviderInterface.obtainGameDetailData(token, GameInfoRequestSource.SEARCH)
    }

    /**
     * Cancels a running search; the stored text and results are left as they are.
     */
    fun onDestroy() {
        gamesSearchResultProvider.cancel()
    }

    /**
     * Uses searchString and the games list as they are when this is called. The callback replaces
     * searchResult with what it receives and asks the screen to refresh.
     */
    private fun search() {
        gamesSearchResultProvider.search(searchString,
            gameDictionaryList,
            object : GamesSearchTask.Companion.SearchCompleteCallback() {
                override fun onComplete(result: List<SearchableGameDictionary>) {
                    searchResult = result
                    sendUiEvent(Event.ON_DATA_SET_CHANGED)
                }
            })
    }

    /**
     * Empty text drops a running search and clears the results at once. Non-empty text starts a
     * search only when none is running. Text typed during a run is stored but not searched until a
     * later update or games refresh.
     */
    fun onSearchTextUpdated(text: String) {
        searchString = text
        if (text.isEmpty()) {
            gamesSearchResultProvider.reset()
            searchResult = emptyList()
            sendUiEvent(Event.ON_DATA_SET_CHANGED)
        } else if (!gamesSearchResultProvider.isRunning) {
            search()
        }
    }

    /**
     * Perform operations for searchable game clicked
     */
    fun onSearchableGameDictionaryClicked(searchableGameDictionary: SearchableGameDictionary): Boolean {
        // An analytics event is tagged for every click, with an empty token when the token is
        // null.
        tagGameClicked(searchableGameDictionary.gameToken.orEmpty())

        // Looks up the token in the games dictionary. If no entry is found, a detail fetch starts
        // and true is returned. If one is found, SHOW_GAME_INFO is sent with it and false is
        // returned.
        return with(searchableGameDictionary.gameToken.let {
            AppDepComponent.componentDep.gamesDictionaryProvider.getGameDictionaryFromToken(it)
        }) {
            when (this) {
                null -> {
                    obtainGameDetail(searchableGameDictionary.gameToken)
                    true
                }
                else -> {
                    sendUiEvent(Event.SHOW_GAME_INFO, this)
                    false
                }
            }
        }
    }

    private fun tagGameClicked(gameToken: String) {
        AppDepComponent.componentDep.analyticsHandler.tagEvent(Events.SEARCH_GAME_TAPPED.tag,
            hashMapOf<String, String>().apply {
                put(AttributeKeys.GAME_TOKEN.key, gameToken)
            })
    }

    /**
     * Every UI update from this provider goes through here, wrapped with its optional payload in a
     * SearchUiUpdate.
     */
    private fun sendUiEvent(event: Event, dataObject: Any? = null) {
        SearchUiEventDispatcher.invoke(SearchUiUpdate(event, dataObject))
    }

}
