package com.calbeza.component.components.gameinfo

import android.os.Bundle
import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.gamepod.GameDictionary

/**
 * Builds the arguments of the game info pager and reads its games back, by game id.
 */
class GameInfoProvider : AbstractComponent() {

    fun getGameDictionaryListFromGameIds(gameIds: List<Int?>): List<GameDictionary> =
        AppDepComponent.getComponentDep().gamesDictionaryProvider.getGameDictionaryListFromGameIds(gameIds)

    /**
     * The games are passed by id; those without an id are left out.
     */
    fun getBundleFromGamesList(games: List<GameDictionary>, position: Int, infiniteScroll: Boolean): Bundle =
        Bundle().apply {
            putIntegerArrayList(
                GameInfoFragment.BUNDLE_KEY_GAMES_DICTIONARY_IDS,
                ArrayList(games.mapNotNull { it.gameId })
            )
            putInt(GameInfoFragment.BUNDLE_KEY_GAME_INFO_GAME_POS, position - games.take(position).count { it.gameId == null })
            putBoolean(GameInfoFragment.BUNDLE_KEY_INFINITE_SCROLL, infiniteScroll)
        }

    fun getBundle(gameDictionary: GameDictionary): Bundle = getBundleFromGamesList(listOf(gameDictionary), 0, false)

    fun shouldPreload(): Boolean = AppDepComponent.getComponentDep().contentProviderInterface.shouldPreloadGame()

    fun preloadGame(gameDictionary: GameDictionary?) {
        gameDictionary?.let { AppDepComponent.getComponentDep().contentProviderInterface.preloadGame(it) }
    }

    override fun isShutdownRequired(): Boolean = false

    override fun reInitialise() {}

    override fun shutdownProcess() {}
}
