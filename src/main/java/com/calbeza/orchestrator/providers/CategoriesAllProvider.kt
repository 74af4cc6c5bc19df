package com.calbeza.orchestrator.providers

import com.calbeza.component.components.categories.GameCategory
import com.calbeza.component.uiEvents.UIEventMessageType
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
                if (uiEventType == UIEventMessageType.CATEGORIES_ALL_FEED_API) {
                    (dataObject as? List<*>)?.let { list ->
                        categories = list.filterIsInstance<GameCategory>()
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
