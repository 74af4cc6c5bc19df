package com.calbeza.component.components.prize_drops.views

// Default content type of the prize title items: none.
object PrizeDropsPrizeNullKey : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every prize title item shares one content type.
     */
    public override fun invoke(item: Any?): Nothing? {
        return null
    }
}
