package com.calbeza.component.components.search

import android.os.Handler
import android.os.Looper
import com.calbeza.component.components.gamepod.GameDictionary
import java.util.concurrent.Future
import java.util.concurrent.ExecutorService

/**
 * One search over a games list, run on the given executor. Games whose name contains the query,
 * ignoring case, are kept in list order; the result is handed to the callback on the main thread.
 */
class GamesSearchTask(
    private val query: String,
    private val games: List<GameDictionary>,
    private val callback: SearchCompleteCallback
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var future: Future<*>? = null

    @Volatile
    var isRunning = false
        private set

    fun execute(executor: ExecutorService) {
        isRunning = true
        future = executor.submit {
            val result = games
                .filter { it.gameName?.contains(query, ignoreCase = true) == true }
                .map { SearchableGameDictionary(it) }
            if (!Thread.currentThread().isInterrupted) mainHandler.post {
                if (isRunning) {
                    isRunning = false
                    callback.onComplete(result)
                }
            }
        }
    }

    fun cancel() {
        future?.cancel(true)
        mainHandler.removeCallbacksAndMessages(null)
        isRunning = false
    }

    companion object {
        abstract class SearchCompleteCallback {
            abstract fun onComplete(result: List<SearchableGameDictionary>)
        }
    }
}
