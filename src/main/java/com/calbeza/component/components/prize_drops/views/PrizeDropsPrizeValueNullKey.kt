package com.calbeza.component.components.prize_drops.views

// Default content type of the prize value items: none.
object PrizeDropsPrizeValueNullKey : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every prize value item shares one content type.
     */
    public override fun invoke(item: Any?): Nothing? {
        return null
    }
}
