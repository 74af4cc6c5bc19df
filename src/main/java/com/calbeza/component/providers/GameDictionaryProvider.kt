/*
 * Keeps an in-memory catalogue of game dictionaries keyed by game id, a case-insensitive index
 * from game token to id, and a record of which game ids each feed last supplied. All of it is
 * restored from the event cache on construction. Callers push a feed's game list through
 * updateGlobalTreemap, which stores new or changed entries, records the feed's ids, prunes entries
 * no feed references, rebuilds the token index, persists both maps and dispatches an update event.
 * Lookups by id, token, list or feed name go through the same lock, and shutdown empties
 * everything and persists that empty state.
 */
package com.calbeza.component.providers

import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.components.search.GameSearchItem
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.google.gson.reflect.TypeToken
import banner.IncentiveBannerToken
import banner.MercenaryIncentive as PrizeDropsIncentive
import logging.LogUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

class GameDictionaryProvider: AbstractComponent() {

    companion object {
        const val GAME_DICTIONARY_PROVIDER_KEY = "GAME_DICTIONARY_PROVIDER_KEY"
        const val GAME_ID_USAGE_KEY = "GAME_ID_USAGE_KEY"
        private val TAG = GameDictionaryProvider::class.java.canonicalName ?: ""
        private const val GAME_DETAIL_REQUEST_CATEGORY_URL = "GAME_DETAIL_REQUEST_CATEGORY_URL"
        private const val LOBBY_GAME_ID = 0
    }

    /**
     * Guards globalTreeMap, feedIdToGameIdListMap and the token index; every mutation and the
     * single-entry reads run inside it.
     */
    private val gamesDictionaryLock = Any()

    //A map of the form ["game-token1" : 123, "game-token2" : 456 , "game-token3" : 123] to allow for fast lookups by game token
    private val gameTokenToTag: MutableMap<String, Int?> = TreeMap(String.CASE_INSENSITIVE_ORDER)

    //A TreeMap<GameId,GameDictionaryObject> holding the games ordered by game id.
    private var globalTreeMap: TreeMap<Int?, GameDictionary>? = TreeMap()

    //A HashMap storing GameIds mapped to Feed Ids (= friendlyName inside tag)
    private var feedIdToGameIdListMap: MutableMap<String?, List<Int?>>? = HashMap()

    init {
        synchronized(gamesDictionaryLock) {
            // A missing cache entry loads as null and falls back to an empty map; the token index
            // is not persisted, so it is rebuilt here from whatever entries were loaded.
            globalTreeMap = loadPersistedTreeMap() ?: TreeMap<Int?, GameDictionary>()
            feedIdToGameIdListMap = loadPersistedFeedIdToListMap() ?: hashMapOf()
            updateTagToGameIds()
        }
    }

    override fun isShutdownRequired(): Boolean = true

    override fun reInitialise() {}

    override fun shutdownProcess() {
        synchronized(gamesDictionaryLock) {
            globalTreeMap?.clear()
            feedIdToGameIdListMap?.clear()
            gameTokenToTag.clear()
            // Persisting after clearing overwrites the cached maps with empty ones, so the next
            // construction also starts empty.
            persistGamesDictionaries()
        }
    }

    fun persistGamesDictionaries() {
        val eventCache = AppDepComponent.componentDep.eventCachePrefsInterface

        eventCache.persist(GAME_DICTIONARY_PROVIDER_KEY, globalTreeMap)
        eventCache.persist(GAME_ID_USAGE_KEY, feedIdToGameIdListMap)
    }

    fun loadPersistedTreeMap(): TreeMap<Int?, GameDictionary>? {
        return AppDepComponent.componentDep.eventCachePrefsInterface.load(
            GAME_DICTIONARY_PROVIDER_KEY,
            object : TypeToken<TreeMap<Int?, GameDictionary>>() {}.type
        ) as TreeMap<Int?, GameDictionary>?
    }

    fun loadPersistedFeedIdToListMap(): MutableMap<String?, List<Int?>>? {
        return AppDepComponent.componentDep.eventCachePrefsInterface.load(
            GAME_ID_USAGE_KEY,
            object : TypeToken<HashMap<String?, List<Int?>>>() {}.type
        ) as HashMap<String?, List<Int?>>?
    }

    fun isLobby(dictionary: GameDictionary): Boolean {
        return isLobby(dictionary.gameToken, dictionary.gameId)
    }

    fun isLobby(dictionary: GameSearchItem): Boolean {
        return isLobby(dictionary.gameToken, dictionary.gameId)
    }

    /**
     * A null token never equals the lobby token, so it can only match through the id check; id 0
     * counts as the lobby whatever its token.
     */
    private fun isLobby(gameToken: String?, gameId: Int?): Boolean {
        return gameToken.equals(
            PragmaticBingoLobby.lobbyGameToken,
            ignoreCase = true
        ) || (gameId != null && gameId == LOBBY_GAME_ID)
    }

    /**
     * Runs only from updateGlobalTreemap while gamesDictionaryLock is held. Example: feeds A=[1,2]
     * and B=[2] with entries 1, 2 and 3 in the tree leave 3 unreferenced, so 3 is removed from the
     * tree, favourites and recently played.
     */
    private fun cleanUp() {
        val toBeRemovedTagsList: MutableList<Int?> = mutableListOf()
        val allUsedTagsReferences: MutableList<Int?> = mutableListOf()

        feedIdToGameIdListMap?.keys?.forEach { key ->
            feedIdToGameIdListMap?.get(key)?.let { value ->
                allUsedTagsReferences.addAll(value)
            }
        }

        globalTreeMap?.keys?.forEach { key ->
            if (!allUsedTagsReferences.contains(key)) {
                toBeRemovedTagsList.add(key)
            }
        }

        toBeRemovedTagsList.forEach { tag ->
            // The incentive game entry is kept even when no feed references it
            if (tag == null || tag != 157552) {
                globalTreeMap?.remove(tag)
                // A null key is still removed from the tree but skips favourites and
                // recently-played cleanup, since there is no id to pass.
                tag?.apply {
                    AppDepComponent.componentDep.favouritePrefsInterface.removeGameFromFavourites(this)
                    AppDepComponent.componentDep.recentlyPlayedPrefsInterface.removeGameFromRecentlyPlayed(this.toString())
                }
            }
        }
        // Rebuilt after removals so no token keeps pointing at a dropped id.
        updateTagToGameIds()
    }

    /**
     * Returns the stored key spelled as in the map, or null; if several keys differ only by case,
     * the first in HashMap iteration order wins.
     */
    private fun getKeyFromMapCaseInsensitive(map: Map<String?, *>?, key: String?): String? {
        return map.let {
            synchronized(gamesDictionaryLock) {
                it?.keys?.find { str -> str.equals(key, ignoreCase = true) }
            }
        }
    }

    private fun notifyGamesDictionaryProviderUpdated() {
        UIEventDispatcher.invoke(UIEventMessageType.GAMES_DICTIONARY_PROVIDER_UPDATED)
    }

    /**
     * Tree keys iterate in ascending id order and the index ignores case, so for a token shared by
     * several ids the highest id wins: "abc" at 123 and "ABC" at 456 leave the token mapped to
     * 456.
     */
    private fun updateTagToGameIds() {
        gameTokenToTag.clear()
        globalTreeMap?.keys?.forEach { tag ->
            val gameDictionary: GameDictionary? = globalTreeMap?.get(tag)
            synchronized(gameTokenToTag) {
                gameDictionary?.gameToken?.let { gameToken -> gameTokenToTag[gameToken] = tag }
            }
        }
    }

    fun getGameDictionaryFromGameId(gameId: Int?): GameDictionary? {
        return synchronized(gamesDictionaryLock) {
            globalTreeMap?.get(gameId)
        }
    }

    /**
     * Ids without an entry are logged and dropped, so the result keeps input order but may be
     * shorter than gameIds.
     */
    fun getGameDictionaryListFromGameIds(gameIds: List<Int?>): List<GameDictionary> =
        gameIds.mapNotNull { gameId ->
            getGameDictionaryFromGameId(gameId).let { gameDictionary ->
                if (gameDictionary != null) {
                    return@mapNotNull gameDictionary
                } else {
                    LogUtil.logcatInfo("No Game Dictionary for GameId:$gameId", TAG)
                }
                return@mapNotNull null
            }
        }

    /**
     * Resolves token to id through the index, then id to entry; a null token returns null without
     * taking the lock.
     */
    fun getGameDictionaryFromToken(gameToken: String?): GameDictionary? {
        return gameToken?.let {
            synchronized(gamesDictionaryLock) {
                gameTokenToTag[it]?.let { tag -> globalTreeMap?.get(tag) }
            }
        }
    }

    fun getGameDictionaryListFromGameTokens(gameTokens: List<String>?): List<GameDictionary> {
        return gameTokens?.mapNotNull { gameToken ->
            getGameDictionaryFromToken(gameToken)
        } ?: emptyList()
    }

    /**
     * Returns null when no feed key matches, but an empty list when the feed exists and none of
     * its ids resolve.
     */
    fun getGameDictionaryListUsingFriendlyName(feedId: String?): List<GameDictionary>? {
        val matchingFeedId = getKeyFromMapCaseInsensitive(feedIdToGameIdListMap, feedId)
        val gameIdList = feedIdToGameIdListMap?.get(matchingFeedId)
        return gameIdList?.let { getGameDictionaryListFromGameIds(gameIdList) }
    }

    /**
     * Entries whose gameId is null are left out of the list.
     */
    fun getGameIdsList(games: List<GameDictionary>): ArrayList<Int> = ArrayList(games.mapNotNull { it.gameId })

    /**
     * Returns a shallow copy so callers can iterate without holding the lock while updates
     * continue.
     */
    fun getGamesDictionaries(): Map<Int?, GameDictionary> {
        return synchronized(gamesDictionaryLock) {
            (globalTreeMap?.clone() as? TreeMap<Int?, GameDictionary>) ?: TreeMap<Int?, GameDictionary>()
        }
    }

    /**
     * Stores detail-request games under a reserved feed key so cleanUp sees them as referenced.
     * Example: stored ids [5,7] plus game 9 give [5,7,9]; stored ids with no entry are dropped
     * from the rebuilt list.
     */
    fun saveGamesDictionaryFromGameDetailRequest(gameDictionary: GameDictionary) {
        val gameDictionaryList = getGameDictionaryListFromGameIds(
            feedIdToGameIdListMap?.get(GAME_DETAIL_REQUEST_CATEGORY_URL) ?: emptyList()
        ).toMutableList()
        gameDictionaryList.add(gameDictionary)
        updateGlobalTreemap(GAME_DETAIL_REQUEST_CATEGORY_URL, gameDictionaryList)
    }

    /**
     * Holds the instance monitor as well as gamesDictionaryLock for the whole update.
     */
    @Synchronized
    fun updateGlobalTreemap(feedID: String?, gameList: List<GameDictionary>?) {
        gameList?.apply {
            synchronized(gamesDictionaryLock) {
                val gameIdList: MutableList<Int?> = mutableListOf()
                forEach { game ->
                    val keyHash = globalTreeMap?.containsKey(game.gameId) == true
                    // An entry is written only when its id is absent or the stored one differs by
                    // equals; lobby games are never stored, yet their id is still added to the
                    // feed list below.
                    if (!keyHash || (keyHash && game != globalTreeMap?.get(game.gameId))) {
                        if (!isLobby(game)) {
                            globalTreeMap?.put(game.gameId, game)
                        }
                    }
                    gameIdList.add(game.gameId)
                }
                // Adds the incentive entry only when missing, never replacing an existing one.
                if (PrizeDropsIncentive.isIncentiveEnabled()) {
                    val mercenaryIncentiveGameId = 157552
                    if (globalTreeMap?.containsKey(mercenaryIncentiveGameId) == false) {
                        globalTreeMap?.put(mercenaryIncentiveGameId, IncentiveBannerToken("MERCENARYXF2P"))
                    }
                }

                // Replaces the feed's previous list outright, so ids the feed no longer supplies
                // become candidates for cleanUp; a null feedID is stored as its own key.
                feedIdToGameIdListMap?.put(feedID, gameIdList)

                // Must follow the put so the feed's new ids count as references; persisting and
                // notifying come last so the cache and listeners see the pruned state.
                cleanUp()
                persistGamesDictionaries()
                notifyGamesDictionaryProviderUpdated()
            }
        }
    }
}
