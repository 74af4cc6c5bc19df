/*
 * Claims group items of type 0 in the outer members list and, on every bind, builds a new nested
 * adapter over that group's links, shown in a three-column grid. In that nested adapter the
 * messages link goes to the messages cell delegate and every other link to the plain link
 * delegate. Unread counts come from the members menu provider, not from the links. The adapter
 * built last is kept in gridRecyclerAdapter so that code outside can reach the cells.
 */
package com.calbeza.component.components.members_menu.grid_delegates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuAccountGridBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.members_menu.MembersMenuAdapter
import com.calbeza.component.components.members_menu.MembersMenuViewType
import com.calbeza.component.components.members_menu.MenuLinksDataSource
import com.calbeza.component.feeds.MenuLinksGroup

/**
 * Outer-list delegate that shows the grid group (type 0) of the account tab as a grid of cells:
 * the messages cell with its unread count, and a cell per members link.
 */
class MembersMenuAccountGridAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * The nested adapter of the last bind; the outer adapter forwards cell changes to it.
     */
    var gridRecyclerAdapter: MembersMenuAdapter? = null

    /**
     * Groups of other types are left to other delegates.
     */
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean =
        items[position] is MenuLinksGroup && (items[position] as MenuLinksGroup).type == 0

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AccountGridViewHolder(MembersMenuAccountGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(items: List<AdapterItem>, itemClickListener: OnItemClickListener?, itemClickListenerBundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The menu link data source answers every AdapterInterface call except the unread count,
        // which is overridden below.
        val menuLinksGroup = items[position] as MenuLinksGroup
        // The links' data source counts nothing: the messages cell's count is the provider's.
        val gridAdapter = MembersMenuAdapter(object : MembersMenuAdapter.AdapterInterface by MenuLinksDataSource(menuLinksGroup.menuLinks) {
            override fun getUnreadMessageCount() = AppDepComponent.getComponentDep().getMembersMenuProvider().getUnreadMessagesCount()
        }, itemClickListener)
        // Both delegates are added before notifyDataSetChanged, so the grid can resolve each
        // cell's view type on its first layout.
        gridAdapter.delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_MEMBERS_MESSAGES, MembersMessagesAdapterDelegate())
        gridAdapter.delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_ACCOUNT_GRID_CELL, MembersLinksAdapterDelegate())
        gridAdapter.notifyDataSetChanged()
        // Overwritten on every bind, so with more than one type-0 group only the adapter of the
        // group bound last is kept.
        gridRecyclerAdapter = gridAdapter
        (holder as AccountGridViewHolder).bind(gridAdapter)
    }

    inner class AccountGridViewHolder(val binding: MembersMenuAccountGridBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(adapter: MembersMenuAdapter) {
            // A new layout manager is set on each bind along with the new adapter.
            binding.membersMenuAccountGridRecyclerView.adapter = adapter
            binding.membersMenuAccountGridRecyclerView.layoutManager = GridLayoutManager(itemView.context, COLUMNS)
        }
    }

    companion object {
        /**
         * Three cells per row; for example, seven links fill two full rows and one cell of a
         * third.
         */
        private const val COLUMNS = 3
    }
}
