package com.calbeza.orchestrator.interfaces

import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.uiEvents.UIEventMessageType
import gamesfeed.FeedEventDispatcher

/**
 * The games list from the last games/all answer, and the request for a newer one.
 */
interface GamesAllSource {
    fun getGamesAllData(): List<GameDictionary>

    fun sendUpdateIfRequired(feedEvent: FeedEventDispatcher<Any>?, uiEventMessageType: UIEventMessageType, forceUpdate: Boolean)

    fun onEventMessage(event: FeedEventDispatcher<*>)
}
