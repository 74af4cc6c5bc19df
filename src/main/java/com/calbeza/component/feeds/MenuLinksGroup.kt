package com.calbeza.component.feeds

import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DisplayOrderedItem

/**
 * A group of members-menu links shown as one row of the menu; type tells the delegates which kind
 * of group it is, order places it among the other groups.
 */
class MenuLinksGroup(
    var order: Int = 0,
    var type: Int = 0,
    var menuLinks: MutableList<MenuLink>? = null
) : AdapterItem, DisplayOrderedItem {

    override val displayOrder: Int
        get() = order
}
