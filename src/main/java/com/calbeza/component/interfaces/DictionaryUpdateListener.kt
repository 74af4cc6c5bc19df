package com.calbeza.component.interfaces

import com.calbeza.component.adapter_framework.DisplayableItem

/**
 * Told where an updated menu item now sits.
 */
interface DictionaryUpdateListener {
    fun onComplete(index: Int, item: DisplayableItem, posOnMenu: Int)
}
