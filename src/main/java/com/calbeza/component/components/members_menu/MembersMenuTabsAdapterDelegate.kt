/*
 * Draws the members-menu tab strip: Account always, and My Offers and Preferences only when the
 * provider allows them. Each bind rebuilds the tabs, reselects the TabType stored in
 * provider.membersTabSelectedV8 and bolds its label. It also shows a My Offers indicator when that
 * tab exists and the metadata bundle holds a positive count. A tab selection writes its TabType
 * back to the provider; MEMBERS_MENU_TABS_TAB_SELECTED is posted only outside bind, which isInBind
 * enforces. The companion builds the matching MenuLink and stores the count in the bundle.
 */
package com.calbeza.component.components.members_menu

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuTabLabelBinding
import app.ui.binding.MembersMenuTabsItem
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.StringResources
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.MenuLink
import com.calbeza.component.uiEvents.UIEventMessageType
import com.google.android.material.tabs.TabLayout

class MembersMenuTabsAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Claims only MenuLink items of type LINK_TYPE_MENU_TABS, which is the item that
     * generateMenuLink builds.
     */
    override fun isForViewType(
            items: List<AdapterItem>,
            position: Int
    ): Boolean =
            items[position].let { item ->
                (item is MenuLink) && (item.type == LinkType.LINK_TYPE_MENU_TABS)
            }

    private val provider
        get() = AppDepComponent.getComponentDep().membersMenuProvider

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            MembersMenuTabsItem.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return TabsViewHolder(
            binding
        )
    }

    /**
     * A null bundle becomes an empty Bundle, so the count reads as 0 and the My Offers indicator
     * is hidden.
     */
    override fun onBindViewHolder(
            items: List<AdapterItem>,
            onItemClickListener: OnItemClickListener?,
            bundle: Bundle?,
            dataSetProvider: DataSetProvider?,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        (holder as TabsViewHolder).bind(bundle?:Bundle())
    }

    inner class TabsViewHolder(val binding: MembersMenuTabsItem)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Same lookup as the outer provider property; both forms are used in this holder.
         */
        private val membersMenuProvider get() = AppDepComponent.getComponentDep().membersMenuProvider

        /**
         * True only while bind runs, so selections made while rebuilding the tabs update the
         * provider without posting events or analytics.
         */
        private var isInBind:Boolean = false

        fun onAccountTabSelected() {
            provider.membersTabSelectedV8 = TabType.TAB_ACCOUNT

            if(!isInBind) {
                GenericEventMessage.invoke<Any>(UIEventMessageType.MEMBERS_MENU_TABS_TAB_SELECTED)
            }
        }

        fun onMyOffersTabSelected() {
            provider.membersTabSelectedV8 = TabType.TAB_MYOFFERS

            if(!isInBind) {
                // The My Offers analytics tag is sent only for selections made outside bind.
                AppDepComponent.getComponentDep().analyticsHandler.tagEvent(AnalyticsTags.Events.MY_OFFERS_TAPPED.tag)
                GenericEventMessage.invoke<Any>(UIEventMessageType.MEMBERS_MENU_TABS_TAB_SELECTED)
            }
        }

        fun onPreferencesTabSelected() {
            provider.membersTabSelectedV8 = TabType.TAB_PREFERENCES

            if(!isInBind) {
                GenericEventMessage.invoke<Any>(UIEventMessageType.MEMBERS_MENU_TABS_TAB_SELECTED)
            }
        }

        /**
         * Adds a layout listener to the My Offers tab's custom view that runs once. If the view's
         * bounds changed, it places the indicator at the tab's right edge plus a margin, measured
         * in tabParentLayout coordinates. For example, a right edge of 300 px and a margin of 8 px
         * put the indicator at x = 308.
         */
        private fun positionMyOffersIndicator() {
            val tabRect = Rect()
            getTabByTag(binding.tabLayout, TabType.TAB_MYOFFERS)?.customView?.let { customView ->
                customView.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener is removed first, so each call moves the indicator at most
                        // once, even when the bounds did not change.
                        v.removeOnLayoutChangeListener(this)
                        if ((left != oldLeft) ||
                            (right != oldRight) ||
                            (top != oldTop) ||
                            (bottom != oldBottom)
                        ) {
                            // getDrawingRect gives view-local bounds, and
                            // offsetDescendantRectToMyCoords converts them to tabParentLayout
                            // coordinates. customView must be a descendant of tabParentLayout,
                            // otherwise Android throws IllegalArgumentException.
                            customView.getDrawingRect(tabRect)
                            binding.tabParentLayout.offsetDescendantRectToMyCoords(
                                customView,
                                tabRect
                            )
                            tabRect.right += itemView.resources?.getDimension(DimenRes.membersMenuTabOffersIndicatorMarginX)?.toInt() ?: 0
                            binding.membersMyOffersIndicator.x = tabRect.right.toFloat()
                        }
                    }
                })
            }
        }

        private fun updateMyOffersIndicator(bundle:Bundle) {
            val availableMyOffersCount =   bundle.getInt(AVAILABLE_COUNT,0)
            // The indicator is visible only when the My Offers tab is shown and the count is above
            // 0. A count of 3 with the tab enabled positions it and makes it VISIBLE; a count of 0
            // sets it to GONE.
            binding.membersMyOffersIndicator.visibility =
                if(provider.shouldShowMyOffersTab() && (availableMyOffersCount > 0)) {
                    positionMyOffersIndicator()
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        /**
         * Selects the stored tab, resets all three labels to regular and then bolds the selected
         * one. This order matters because the reset would otherwise undo the bold. If getTabByTag
         * yields null for the stored tag, for example My Offers when it is hidden, nothing is
         * selected or bolded.
         */
        private fun updateTabSelected() {
            val selectedTab = membersMenuProvider.membersTabSelectedV8

            getTabByTag(binding.tabLayout, selectedTab)?.select()

            getTabByTag(binding.tabLayout, TabType.TAB_ACCOUNT)?.customView?.let {
                MembersMenuTabLabelBinding.bind(it).textViewTabLabel.typeface = Typeface.DEFAULT
            }

            getTabByTag(binding.tabLayout, TabType.TAB_MYOFFERS)?.customView?.let {
                MembersMenuTabLabelBinding.bind(it).textViewTabLabel.typeface = Typeface.DEFAULT
            }

            getTabByTag(binding.tabLayout, TabType.TAB_PREFERENCES)?.customView?.let {
                MembersMenuTabLabelBinding.bind(it).textViewTabLabel.typeface = Typeface.DEFAULT
            }

            getTabByTag(binding.tabLayout, selectedTab)?.customView?.let {
                MembersMenuTabLabelBinding.bind(it).textViewTabLabel.typeface = Typeface.DEFAULT_BOLD
            }
        }

        /**
         * Sets isInBind first, and clears listeners and tabs before rebuilding. This stops old
         * listeners from firing and keeps tabs from piling up on a recycled holder.
         */
        fun bind(metaData: Bundle) {
            isInBind = true

            binding.tabLayout.clearOnTabSelectedListeners()
            binding.tabLayout.removeAllTabs()

            with(binding.tabLayout) {
                newTab().run {
                    setupTab(this, this@with, TabType.TAB_ACCOUNT, StringResources.membersTab_Account)
                }

                if(provider.shouldShowMyOffersTab()) {
                    newTab().run {
                        setupTab(this, this@with, TabType.TAB_MYOFFERS, StringResources.membersTab_MyOffers)
                    }
                }

                if(provider.shouldShowPreferencesTab()) {
                    newTab().run {
                        setupTab(this, this@with, TabType.TAB_PREFERENCES, StringResources.membersTab_Preferences)
                    }
                }
            }

            // The listener is added after the tabs are built and before updateTabSelected, so a
            // selection made from the stored value runs through it while isInBind is still true.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) { }
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.let {
                        MembersMenuTabLabelBinding.bind(it).textViewTabLabel.typeface = Typeface.DEFAULT_BOLD
                    }

                    // The when has no else branch, so a tab whose tag is not a TabType changes
                    // only its typeface.
                    when (tab.tag) {
                        TabType.TAB_ACCOUNT -> onAccountTabSelected()
                        TabType.TAB_MYOFFERS -> onMyOffersTabSelected()
                        TabType.TAB_PREFERENCES -> onPreferencesTabSelected()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.let {
                        MembersMenuTabLabelBinding.bind(it).textViewTabLabel.typeface = Typeface.DEFAULT
                    }
                }
            })

            updateTabSelected()
            updateMyOffersIndicator(metaData)

            // Cleared last, so only selections made by the user after bind post events.
            isInBind = false
        }
    }

    @Keep
    enum class TabType {
        TAB_ACCOUNT,
        TAB_MYOFFERS,
        TAB_PREFERENCES
    }

    companion object {

        private const val AVAILABLE_COUNT = "MY_OFFERS_TAB_AVAILABLE_COUNT_FEED_UPDATED"

        /**
         * apply returns the same Bundle that was passed in, so the caller's bundle is changed in
         * place rather than copied.
         */
        fun createMetaDataBundle(metaData:Bundle, availableCount: Int):Bundle = metaData.apply {
            putInt(AVAILABLE_COUNT, availableCount )
        }

        fun generateMenuLink(): MenuLink = MenuLink().apply {
            type = LinkType.LINK_TYPE_MENU_TABS
        }

    }
}
