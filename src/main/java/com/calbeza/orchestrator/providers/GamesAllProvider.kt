/*
 * Keeps the shared "games/all" game dictionary list current and announces when it changes. Feed
 * events come in through onEventMessage into the inherited event queue, and handleIncomingEvents
 * drains that queue, turning each GAMES_ALL_FEED_API response into a rebuild of the list. Each
 * rebuild runs on a dedicated HandlerThread, which copies the list, stores it with
 * updateGlobalTreemap and then sends GAMES_ALL_DATA_UPDATED. sendUpdateIfRequired asks
 * GamesAllFeed for data when it is due, and always asks when the stored list is empty.
 */
package com.calbeza.orchestrator.providers

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.uiEvents.FilterableUIEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.GamesAllFeed
import com.calbeza.orchestrator.interfaces.GamesAllSource
import app.feeds.json.ContentUpdateChecker
import componentevents.ComponentEventMessage
import gamesfeed.FeedEventDispatcher
import gamesfeed.FeedResponse

class GamesAllProvider : UIEventProvider(), GamesAllSource {

    companion object {
        const val THREAD_NAME = "GAMES_ALL"
    }

    private val handlerThread = HandlerThread(THREAD_NAME, Process.THREAD_PRIORITY_FOREGROUND)
    private var handler: Handler? = null

    init {
        // start() must come before handlerThread.looper is read, because a HandlerThread has no
        // looper until it runs; updateGames posts every rebuild to the handler built here.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        register()
    }

    override fun getGamesAllData(): List<GameDictionary> {
        return AppDepComponent.getComponentDep().gamesDictionaryProvider.getGameDictionaryListUsingFriendlyName("games/all")
            ?: emptyList()
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                when (uiEventType) {
                    UIEventMessageType.EVENT_CACHE_REQUEST_DATA -> {
                        (this as FilterableUIEvent<*>).let {
                            // Only cache requests aimed at the games feed count, and only while
                            // the list is non-empty. The rebuild then starts from an empty list,
                            // so the stored entry becomes empty and GAMES_ALL_DATA_UPDATED is
                            // still sent. An event of this type must be a FilterableUIEvent, or
                            // the cast throws.
                            if (it.isForEventType(UIEventMessageType.GAMES_ALL_FEED_API)) {
                                if (hasGamesAllData()) {
                                    updateGames(emptyList())
                                }
                            }
                        }
                    }

                    UIEventMessageType.GAMES_ALL_FEED_API -> {
                        (this.dataObject as? FeedResponse)?.let {
                            updateGames(it.gameDictionaryList)
                        }
                    }

                    else -> {
                    }
                } // when

                // Every event goes on to the base class, whether it was handled here or not.
                super.handleIncomingEvents(this)
            } // with
        }
    }

    override fun sendUpdateIfRequired(feedEvent: FeedEventDispatcher<Any>?, uiEventMessageType: UIEventMessageType, forceUpdate: Boolean) {
        var updateNeeded: Boolean = ContentUpdateChecker.contentNeedsUpdate(feedEvent, uiEventMessageType.toString(), forceUpdate)

        // An empty stored list forces a request even when ContentUpdateChecker reports nothing
        // new. For example, contentNeedsUpdate returning false with zero stored games still calls
        // GamesAllFeed.sendRequestMessage().
        if (!updateNeeded && !hasGamesAllData()) {
            updateNeeded = true
        }

        if (updateNeeded) {
            GamesAllFeed.sendRequestMessage()
        }
    }

    private fun hasGamesAllData(): Boolean {
        return getGamesAllData().isNotEmpty()
    }

    private fun updateGames(list: List<GameDictionary>?) {
        // Rebuild the global "games/all" entry on the provider's own thread
        handler?.post {
            // A null list gives an empty copy, and the stored entry is always a new list rather
            // than the caller's.
            val gameList = mutableListOf<GameDictionary>().also {
                list?.forEach { item -> it.add(item) }
            }
            AppDepComponent.getComponentDep().gamesDictionaryProvider.updateGlobalTreemap("games/all", gameList)
            ComponentEventMessage.invoke(UIEventMessageType.GAMES_ALL_DATA_UPDATED)
        }
    }

    override fun isShutdownRequired(): Boolean = true

    @EventSubscriber
    override fun onEventMessage(event: FeedEventDispatcher<*>) {
        addToUIEventQueue(event as FeedEventDispatcher<Any>)
    }
}
