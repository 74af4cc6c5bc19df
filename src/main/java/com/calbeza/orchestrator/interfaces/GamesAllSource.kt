package com.calbeza.orchestrator.interfaces

import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.uiEvents.UIEventMessageType
import gamesfeed.FeedEventDispatcher

/**
 * The whole games list: what it holds now, and a new request when the cached feed is stale or the
 * list is empty.
 */
interface GamesAllSource {
    fun getGamesAllData(): List<GameDictionary>

    fun sendUpdateIfRequired(feedEvent: FeedEventDispatcher<Any>?, uiEventMessageType: UIEventMessageType, forceUpdate: Boolean)

    fun onEventMessage(event: FeedEventDispatcher<*>)
}
