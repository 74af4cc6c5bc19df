package com.calbeza.component.components.free_spins.reel

/**
 * Told when a reel has come to rest.
 */
interface FreeSpinsReelSettledListener {
    fun onReelSettled()
}
