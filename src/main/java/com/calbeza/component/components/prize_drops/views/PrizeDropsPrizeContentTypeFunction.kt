/*
 * Returns the content type that the given function assigns to the item at an index; an index out
 * of range makes List.get throw.
 */
package com.calbeza.component.components.prize_drops.views

class PrizeDropsPrizeContentTypeFunction(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    public override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
