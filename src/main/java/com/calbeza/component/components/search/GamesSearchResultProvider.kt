package com.calbeza.component.components.search

import com.calbeza.component.components.gamepod.GameDictionary
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs game searches one at a time off the main thread.
 */
class GamesSearchResultProvider {

    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var task: GamesSearchTask? = null

    val isRunning: Boolean
        get() = task?.isRunning == true

    fun search(query: String, games: List<GameDictionary>, callback: GamesSearchTask.Companion.SearchCompleteCallback) {
        task?.cancel()
        task = GamesSearchTask(query, games, callback).also { it.execute(executor) }
    }

    /**
     * Drops the running search; a later search starts afresh.
     */
    fun reset() {
        task?.cancel()
        task = null
    }

    fun cancel() {
        reset()
        executor.shutdownNow()
        executor = Executors.newSingleThreadExecutor()
    }
}
