/*
 * Maps a lazy list index to the key that the given function derives from the item at that index.
 */
package com.calbeza.component.components.prize_drops.views

class HowToPlayTabKeyFunction(private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    public override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
