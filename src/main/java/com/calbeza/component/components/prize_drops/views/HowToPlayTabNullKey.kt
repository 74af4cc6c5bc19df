package com.calbeza.component.components.prize_drops.views

// Default content type of the how-to-play items: none.
object HowToPlayTabNullKey : (Any?) -> Nothing? {
    public override fun invoke(item: Any?): Nothing? {
        return null
    }
}
