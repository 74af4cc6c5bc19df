package com.calbeza.orchestrator.providers

import com.calbeza.component.components.categories.CategoryGameList
import com.calbeza.component.components.categories.GameCategory
import com.calbeza.component.components.categories.TypedUIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.feeds.CategoriesAllFeed
import app.eventbus.EventSubscriber
import gamesfeed.FeedEventDispatcher

/**
 * Keeps the game categories from the last categories/all response.
 */
class CategoriesAllProvider : UIEventProvider() {

    @Volatile
    private var categories: List<GameCategory> = emptyList()

    init {
        register()
    }

    fun getGameCategoryDictionaryElements(): List<GameCategory> = categories

    override fun isShutdownRequired(): Boolean = true

    override fun isAppInForeground(): Boolean = true

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                if (uiEventType == UIEventMessageType.GAMES_ALL_FEED_API && categories.isEmpty()) {
                    // The categories name their games by token, so they are asked for once the games are known.
                    CategoriesAllFeed.sendRequestMessage()
                }
                if (uiEventType == UIEventMessageType.CATEGORIES_ALL_FEED_API) {
                    (dataObject as? List<*>)?.let { list ->
                        categories = list.filterIsInstance<GameCategory>()
                        categories.forEach { category ->
                            // Each category's games go to the games dictionary under its urlFriendlyName, and the cached list marks them fetched.
                            CategoryGameList(AppDep.dep.gamesDictionaryProvider.getGameDictionaryListFromGameTokens(category.gameTokens)).let {
                                it.convertGamesListToGamesTreeMap(category.urlFriendlyName)
                                AppDep.dep.eventCache.storeData(category.urlFriendlyName, it)
                            }
                        }
                        // The games tab and the casino home's drawer redraw their categories.
                        TypedUIEventMessage(UIEventMessageType.CATEGORY_GAMES_UPDATED, categories)
                    }
                }
                super.handleIncomingEvents(this)
            }
        }
    }

    @EventSubscriber
    fun onEventMessage(event: FeedEventDispatcher<*>) {
        addToUIEventQueue(event)
    }
}
