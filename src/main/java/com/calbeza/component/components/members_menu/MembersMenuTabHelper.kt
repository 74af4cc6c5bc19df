/*
 * Helpers that find a TabLayout tab by its tag and set up a tab with a custom label view before
 * adding it.
 */
package com.calbeza.component.components.members_menu

import com.calbeza.component.Layout
import com.google.android.material.tabs.TabLayout
import app.ui.binding.MembersMenuTabLabelBinding

internal fun getTabByTag(tabLayout: TabLayout?, tag: Any?) : TabLayout.Tab? {
    // A null layout counts as zero tabs, so the loop is skipped and null is returned.
    val tabCount = tabLayout?.tabCount ?: 0
    for (i in 0 until tabCount) {
        val tab = tabLayout?.getTabAt(i)
        // Compared with equals, so a null tag matches the first tab whose tag is null.
        if (tag == tab?.tag) {
            return tab
        }
    }
    return null
}

internal fun setupTab(tab: TabLayout.Tab, tabLayout: TabLayout, tabTag: Any?, stringId: Int) {
    tab.also {
        it.setCustomView(Layout.members_menu_tab_label)
        val binding: MembersMenuTabLabelBinding? = tab.customView?.let { customView ->
            MembersMenuTabLabelBinding.bind(customView)
        }
        // If no custom view could be bound, the tab gets no label or tag and is not added.
        binding?.let {
            binding.textViewTabLabel.text = tabLayout?.resources?.getString(stringId)
            tab.tag = tabTag
            tabLayout.addTab(tab)
        }
    }
}
