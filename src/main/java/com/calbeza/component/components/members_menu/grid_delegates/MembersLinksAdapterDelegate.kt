/*
 * Renders a menu link that is not the messages link as a grid cell with its title and an optional
 * icon, and passes taps to the adapter's click listener. isForViewType defers to
 * MembersMessagesAdapterDelegate.isMessagesLink, so the two delegates split the links of a grid
 * without overlap. The view holder redraws the whole cell on each bind.
 */
package com.calbeza.component.components.members_menu.grid_delegates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuGridItemBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.feeds.MenuLink

/**
 * A cell of the account grid: icon and title of a members link.
 */
class MembersLinksAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Excludes the messages link so that cell goes to MembersMessagesAdapterDelegate; an item that
     * is not a MenuLink matches neither delegate.
     */
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean =
        items[position] is MenuLink && !MembersMessagesAdapterDelegate.isMessagesLink(items[position] as MenuLink)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MembersLinkViewHolder(MembersMenuGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The adapter's bundle, the data set provider and payloads are not used; each bind sets title,
     * icon and tap handler from the item alone.
     */
    override fun onBindViewHolder(items: List<AdapterItem>, itemClickListener: OnItemClickListener?, itemClickListenerBundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as MembersLinkViewHolder).bind(items[position], itemClickListener, position)
    }

    inner class MembersLinkViewHolder(val binding: MembersMenuGridItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AdapterItem, itemClickListener: OnItemClickListener?, position: Int) {
            val menuLink = item as MenuLink
            binding.membersMenuCellTitle.text = menuLink.text
            val icon = menuLink.icon
            // Hiding the view for a null icon keeps a reused holder from showing the previous
            // link's image.
            if (icon != null) {
                binding.membersMenuCellIcon.visibility = View.VISIBLE
                // The icon value is appended to the CDN base URL with nothing inserted between
                // them.
                AppDepComponent.getComponentDep().getImageProviderInterface().loadImageNoAnimation(
                    AppDepComponent.getComponentDep().clientConstantsInterface.cdnUrl + icon, binding.membersMenuCellIcon)
            } else {
                binding.membersMenuCellIcon.visibility = View.GONE
            }
            binding.membersMenuDynamicCellLayout.setOnClickListener {
                // The tap bundle carries only the item view's id, not the adapter's bundle.
                itemClickListener?.onItemClick(item, position, Bundle().apply { putInt("BUNDLE_KEY_VIEW_ID", itemView.id) })
            }
        }
    }
}
