package com.calbeza.component.adapter_framework

/**
 * An item placed in its list by displayOrder, lowest first.
 */
interface DisplayOrderedItem : AdapterItem {
    val displayOrder: Int
}
