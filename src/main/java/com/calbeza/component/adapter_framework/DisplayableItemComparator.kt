package com.calbeza.component.adapter_framework

/**
 * Orders items by displayOrder, lowest first; nulls go last.
 */
class DisplayableItemComparator : Comparator<DisplayOrderedItem?> {
    override fun compare(first: DisplayOrderedItem?, second: DisplayOrderedItem?): Int = when {
        first == null && second == null -> 0
        first == null -> 1
        second == null -> -1
        else -> first.displayOrder.compareTo(second.displayOrder)
    }
}
