/*
 * Shows a members-menu group of regulatory links as a nested list inside one row of the outer
 * menu. onCreateViewHolder inflates the row, and onBindViewHolder builds a new MembersMenuAdapter
 * whose data set is the group's menuLinks. It registers MembersMenuRegulatoryLinksAdapterDelegate2
 * under VIEW_TYPE_REGULATORY_LINKS_CELL and passes the outer click listener through, so taps on
 * inner links reach the same listener. The view holder then installs this adapter on its
 * RecyclerView.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.components.members_menu.MembersMenuAdapter.AdapterInterface
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.feeds.MenuLinksGroup
import app.ui.binding.MembersMenuRegulatoryLinksBinding

class MembersMenuRegulatoryLinksAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(
        items: List<AdapterItem>,
        position: Int
    ): Boolean =
            items[position].let { item ->
                // group type 2 holds the regulatory links
                (item is MenuLinksGroup) && (item.type == 2)
            }

    /**
     * A getter rather than a stored value, so the provider is looked up from AppDepComponent on
     * every access, and the unread count is read fresh each time.
     */
    private val provider
        get() = AppDepComponent.getComponentDep().membersMenuProvider

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            MembersMenuRegulatoryLinksBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return MembersMenuRegulatoryLinksViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The holder must come from this delegate's onCreateViewHolder, otherwise the cast throws
        // ClassCastException.
        val regulatoryLinksHolder = holder as MembersMenuRegulatoryLinksViewHolder
        val menuLinks = (items[position] as MenuLinksGroup).menuLinks
        regulatoryLinksHolder.bind(
            MembersMenuAdapter(
                object : AdapterInterface {
                    // Each call copies menuLinks into a new ArrayList; a null menuLinks yields an
                    // empty list, so the inner list shows no rows.
                    override fun <T> getDataSet(): List<AdapterItem> = ArrayList<AdapterItem>().apply {
                        menuLinks?.forEach {
                            add(it)
                        }
                    }

                    // Returns the private field declared below, which starts at 0 and is not
                    // assigned anywhere else in this object.
                    override fun getMyOffersAvailableCount() = myOffersAvailableCount
                    override fun getUnreadMessageCount() = provider.unreadMessagesCount
                    // Each call returns a new empty Bundle.
                    override fun getParameters() = Bundle()
                    private var myOffersAvailableCount = 0
                },
                onItemClickListener
            ).apply {
                // The cell delegate is registered before notifyDataSetChanged, so the inner
                // adapter can resolve a view type for each row when it lays them out.
                delegatesManager.apply {
                    addDelegate(
                        MembersMenuViewType.VIEW_TYPE_REGULATORY_LINKS_CELL,
                        MembersMenuRegulatoryLinksAdapterDelegate2()
                    )
                }
                notifyDataSetChanged()
            }
        )
    }

    inner class MembersMenuRegulatoryLinksViewHolder(val binding: MembersMenuRegulatoryLinksBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(gridRecyclerAdapter: MembersMenuAdapter) {
            // Each bind replaces both the adapter and the layout manager, so a recycled row drops
            // the previous group's links.
            binding.membersMenuRegulatoryLinksRecyclerView.adapter = gridRecyclerAdapter
            binding.membersMenuRegulatoryLinksRecyclerView.layoutManager =
                MembersMenuRegulatoryLinksLayoutManager(itemView.context)
        }
    }
}
