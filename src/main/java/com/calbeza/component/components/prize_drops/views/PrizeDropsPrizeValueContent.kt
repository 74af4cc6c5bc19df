/*
 * Draws the value of the prize at a lazy list index, using the same change check as the title so
 * that unchanged items can be skipped.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.calbeza.component.components.prize_drops.views.customviews.BoldWhiteTextNumbers
import prizedrops.AvailablePrize

class PrizeDropsPrizeValueContent(private val items: List<*>) : (LazyItemScope, Int, Composer, Int) -> Unit {
    public override fun invoke(`$this$items`: LazyItemScope, index: Int, `$composer`: Composer, `$changed`: Int) {
        var `$dirty` = `$changed`
        // Mask 112 below holds the index's bits in the same way that mask 14 holds the scope's
        // bits here.
        if ((`$changed` and 14) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(`$this$items`)) 4 else 2
        }
        if ((`$changed` and 112) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 32 else 16
        }
        // Redrawing is skipped only when the masked flags equal 146 and the composer is skipping.
        if ((`$dirty` and 731) == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Any item that is not an AvailablePrize fails this cast with an exception.
            val item = items.get(index) as AvailablePrize
            BoldWhiteTextNumbers(item.value, `$composer`, 0)
        }
    }
}
