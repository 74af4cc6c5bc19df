/*
 * Uses a prize's hash code as its list key, so two equal prizes would share a key.
 */
package com.calbeza.component.components.prize_drops.views

import prizedrops.AvailablePrize

internal object PrizeDropsPrizeValueHashKey : (AvailablePrize) -> Any {
    public override fun invoke(it: AvailablePrize): Any {
        return it.hashCode()
    }
}
