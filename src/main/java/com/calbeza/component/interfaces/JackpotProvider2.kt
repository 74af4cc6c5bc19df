package com.calbeza.component.interfaces

/**
 * Jackpot amounts for game pods. The jackpot data is the pod's jackpot code, provider region id
 * and regulated zone id.
 */
interface JackpotProvider2 {
    fun isJackpotEnabled(gameId: Int, jackpotData: Triple<String, Int, Int>): Boolean

    fun getJackpot(gameId: Int, jackpotData: Triple<String, Int, Int>): String?
}
