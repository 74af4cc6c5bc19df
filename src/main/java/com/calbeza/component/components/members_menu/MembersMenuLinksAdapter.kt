/*
 * Shows a MenuLinksGroup as a nested vertical list inside a single row of the members menu. For
 * each bound group, it wraps the group's links in a MenuLinksDataSource and builds a fresh
 * MembersMenuAdapter around it with only MenuLinkAdapter registered. It then installs that adapter
 * in the row's inner RecyclerView. Taps on inner rows go to the same click listener the outer list
 * was given.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuAccountLinksBinding
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.feeds.MenuLinksGroup

class MembersMenuLinksAdapter : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // Only groups whose type equals 1 are handled here; groups of any other type are left to
        // other delegates.
        return items[position] is MenuLinksGroup && (items[position] as MenuLinksGroup).type == 1
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MembersMenuAccountLinksBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LinksViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<AdapterItem>, itemClickListener: OnItemClickListener?, itemClickListenerBundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {

        val linksHolder = holder as LinksViewHolder
        val menuLinksGroup = items[position] as MenuLinksGroup
        val links = menuLinksGroup.menuLinks

        // A null menuLinks list is accepted; the data source turns it into an empty data set.
        val linksDataSource = MenuLinksDataSource(links)

        val linksAdapter = MembersMenuAdapter(linksDataSource, itemClickListener)
        // With MenuLinkAdapter as the only delegate, the inner list has a delegate for every link
        // except those typed LINK_TYPE_LOGOUT.
        linksAdapter.delegatesManager.addDelegate(MembersMenuViewType.VIEW_TYPE_MEMBERS_BASIC, MenuLinkAdapter())
        linksAdapter.notifyDataSetChanged()

        // Every bind creates a new adapter and a new layout manager, replacing whatever an earlier
        // bind of this holder installed.
        linksHolder.bind(linksAdapter)
    }

    inner class LinksViewHolder(val binding: MembersMenuAccountLinksBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(linksRecyclerAdapter: MembersMenuAdapter) {

            binding.membersMenuAccountLinksRecyclerView.adapter = linksRecyclerAdapter

            binding.membersMenuAccountLinksRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
        }
    }
}
