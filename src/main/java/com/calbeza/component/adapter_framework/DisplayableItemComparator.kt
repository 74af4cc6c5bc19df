package com.calbeza.component.adapter_framework

/**
 * Orders items by displayOrder, lowest first; nulls, and items without a display order, go last.
 */
class DisplayableItemComparator : Comparator<AdapterItem?> {
    override fun compare(first: AdapterItem?, second: AdapterItem?): Int {
        val firstOrder = (first as? DisplayOrderedItem)?.displayOrder
        val secondOrder = (second as? DisplayOrderedItem)?.displayOrder
        return when {
            firstOrder == null && secondOrder == null -> 0
            firstOrder == null -> 1
            secondOrder == null -> -1
            else -> firstOrder.compareTo(secondOrder)
        }
    }
}
