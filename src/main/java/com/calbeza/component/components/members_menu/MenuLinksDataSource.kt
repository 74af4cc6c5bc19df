/*
 * Adapts an optional list of menu links to the AdapterInterface that MembersMenuAdapter reads,
 * supplying the links as the data set and fixed defaults for the counts.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.members_menu.MembersMenuAdapter.AdapterInterface
import com.calbeza.component.feeds.MenuLink

class MenuLinksDataSource(private val menuLinks: List<MenuLink>?) : AdapterInterface {
    /**
     * Each call builds a new list holding the same MenuLink objects in their original order; a
     * null list gives an empty result.
     */
    override fun <T> getDataSet(): List<AdapterItem> {
        val menuElements = ArrayList<AdapterItem>()

        if (menuLinks != null) {
            for (menuLink in menuLinks) {
                menuElements.add(menuLink)
            }
        }

        return menuElements
    }

    /**
     * Both counts are fixed at zero for this data source.
     */
    override fun getUnreadMessageCount(): Int = 0

    // A fresh bundle on every access
    override fun getParameters(): Bundle
        = Bundle()

    override fun getMyOffersAvailableCount(): Int = 0
}
