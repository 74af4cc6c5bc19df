/*
 * Draws the how-to-play item at a lazy list index as a numbered step, taking each number from a
 * counter that every call shares.
 */
package com.calbeza.component.components.prize_drops.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Ref

// Renders one how-to-play line, numbering the steps as they are drawn.
class HowToPlayTabItemContent(private val items: List<*>, private val steps: Ref.IntRef) : (LazyItemScope, Int, Composer, Int) -> Unit {
    public override fun invoke(`$this$items`: LazyItemScope, index: Int, `$composer`: Composer, `$changed`: Int) {
        var `$dirty` = `$changed`
        // The composer is only asked about the scope when the caller left its state unknown; 4
        // marks it as changed and 2 as unchanged.
        if ((`$changed` and 14) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(`$this$items`)) 4 else 2
        }
        if ((`$changed` and 112) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 32 else 16
        }
        // The line is only skipped when the masked flags equal 146 and the composer allows
        // skipping, for example with 2 from an unchanged scope and 16 from an unchanged index.
        if ((`$dirty` and 731) == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val item = items.get(index) as String
            // The shared counter is raised before it is read and is not reset here, so the first
            // drawn item shows "1" and each later drawn item shows the next number.
            val stepNumber = (++steps.element).toString()
            PrizeDropsHowToPlayListItem(item, stepNumber, `$composer`, ((`$dirty` and 14) shr 3) and 14)
        }
    }
}
