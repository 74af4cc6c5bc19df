/*
 * Shows the members menu as a list whose rows are drawn by per-type delegates held in a
 * DelegatesManager. Rows come from an AdapterInterface, but only on notification: a
 * data-set-changed event copies the provider's list into displayElements and rebuilds the badge
 * counts in metaData. Every bind passes that snapshot, the click listener and metaData to the
 * manager, and the manager picks the delegate. Callers must notify after changing the provider's
 * data, or the list stays as it was. notifyChild reaches into the account grid delegate to refresh
 * one cell of its nested list.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.DelegatesManager
import com.calbeza.component.adapter_framework.DelegatingAdapter
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.members_menu.grid_delegates.MembersMessagesAdapterDelegate
import com.calbeza.component.components.members_menu.grid_delegates.MembersMenuAccountGridAdapterDelegate
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.ErroredOffersDelegate
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.EmptyOffersDelegate
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.ExpiredFreeSpinsDelegate
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.MyOffersClaimedAdapterDelegate
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.MyOffersCompletedAdapterDelegate
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.NoOffersDelegate
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.UnclaimedFreeSpinsDelegate

class MembersMenuAdapter(private val adapterInterface: AdapterInterface,
                         private val listener: OnItemClickListener?)
    : DelegatingAdapter() {

    /**
     * Snapshot of the provider's items. It starts empty, so getItemCount returns 0 until the first
     * notifyDataSetChanged runs onChanged.
     */
    private var displayElements: List<AdapterItem> = emptyList()

    /**
     * Carries the badge counts to the delegates. Each createMetaDataBundle call takes the previous
     * bundle and returns the one stored here, so the offers count and the unread count build up in
     * one bundle.
     */
    private var metaData = Bundle()

    // Refreshes the displayed elements and the badge counts in the meta data bundle
    var observer: RecyclerView.AdapterDataObserver = object: RecyclerView.AdapterDataObserver() {
        // This is the only place displayElements is replaced. Insert, remove and move
        // notifications are not overridden, so they leave the list and the counts unchanged.
        override fun onChanged() {
            displayElements = adapterInterface.getDataSet<AdapterItem>()
            metaData = MembersMenuTabsAdapterDelegate.createMetaDataBundle(
                    metaData, adapterInterface.getMyOffersAvailableCount())
            metaData = MembersMessagesAdapterDelegate.createMetaDataBundle(metaData,
                adapterInterface.getUnreadMessageCount())
        }

        // Refreshes only the counts and keeps the same item list. RecyclerView's payload variant
        // of onItemRangeChanged forwards here, so notifyItemChanged with a payload also refreshes
        // the counts.
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            metaData = MembersMenuTabsAdapterDelegate.createMetaDataBundle(
                    metaData, adapterInterface.getMyOffersAvailableCount())
            metaData = MembersMessagesAdapterDelegate.createMetaDataBundle(metaData,
                adapterInterface.getUnreadMessageCount())
        }
    }

    companion object {
        private val TAG = MembersMenuAdapter::class.java.canonicalName ?: ""
    }

    /**
     * The menu items, badge counts and parameters that the adapter reads when it is notified.
     */
    interface AdapterInterface : DataSetProvider {
        override fun <T> getDataSet(): List<AdapterItem>
        /**
         * Passed to MembersMenuTabsAdapterDelegate to build its part of metaData.
         */
        fun getMyOffersAvailableCount(): Int
        /**
         * Passed to MembersMessagesAdapterDelegate to build its part of metaData.
         */
        fun getUnreadMessageCount(): Int
    }

    init {
        // The observer is registered on this adapter itself, so the adapter's own notify calls
        // drive the data refresh.
        registerAdapterDataObserver(observer)
        delegatesManager = DelegatesManager()
        // Each view type constant is tied to one delegate; getItemViewType later asks the manager
        // which delegate claims a position.
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_MEMBERS_BASIC, MenuLinkAdapter())
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_REGULATORY_LINKS, MembersMenuRegulatoryLinksAdapterDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_LOGOUT, LogoutAdapter())
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_MEMBERS_USER_DATA, MembersMenuAdapter2())
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_ALT_LOGIN, AltLoginAdapter())
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_MENU_SHOW_BALANCE, MembersMenuShowBalanceAdapterDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_MEMBERS_TABS, MembersMenuTabsAdapterDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_ACCOUNT_GRID, MembersMenuAccountGridAdapterDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_ACCOUNT_LINKS, MembersMenuLinksAdapter())
        delegatesManager.addDelegate(MembersMenuViewType.MY_OFFERS_ERRORED, ErroredOffersDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.MY_OFFERS_EMPTY, NoOffersDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.MY_OFFERS_UNCLAIMED, UnclaimedFreeSpinsDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.MY_OFFERS_CLAIMED, MyOffersClaimedAdapterDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.MY_OFFERS_COMPLETED, MyOffersCompletedAdapterDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.MY_OFFERS_EXPIRED, ExpiredFreeSpinsDelegate())
        delegatesManager.addDelegate(MembersMenuViewType.MY_OFFERS_DIVIDER, EmptyOffersDelegate())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike the payload overload, this one passes no data-set provider. RecyclerView calls
        // the payload overload, so this is reached only when called directly.
        delegatesManager.onBindViewHolder(displayElements, listener, metaData, position = position, holder = holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int, payloads: MutableList<Any>) {
        // RecyclerView binds through this overload, with an empty payload list for a full bind.
        // Here adapterInterface goes to the delegates as their DataSetProvider.
        delegatesManager.onBindViewHolder(displayElements, listener, metaData, adapterInterface, position, holder, payloads)
    }

    override fun getItemCount(): Int {
        return displayElements.size
    }

    override fun getItemViewType(position: Int) : Int {
        return delegatesManager.getItemViewType(displayElements, position)
    }

    // Forwards an item change to the nested grid adapter of the account grid delegate
    fun notifyChild(viewType: Int, position: Int) {
        // If the delegate for viewType is not the account grid delegate, or its grid adapter is
        // null, nothing is notified. The payload 0 asks for a partial rebind of that cell.
        val delegate = delegatesManager.getDelegateForViewType(viewType)
        val homeGridDelegate = delegate as? MembersMenuAccountGridAdapterDelegate
        homeGridDelegate?.gridRecyclerAdapter?.notifyItemChanged(position, 0)
    }

}
