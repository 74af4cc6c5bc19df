/*
 * Renders a generic members-menu link row with a title, an optional remote icon and a click
 * handler. It accepts any MenuLink whose type is not LINK_TYPE_LOGOUT. Each bind sets the title,
 * then loads or hides the icon, then forwards taps to the shared item click listener. The tap
 * carries the item, its bind-time position and a bundle holding the row's view id.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuDynamicListItemBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.MenuLink

class MenuLinkAdapter : AdapterDelegate<List<AdapterItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MembersMenuDynamicListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MenuLinkViewHolder(binding)
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // Only logout is excluded, so links typed LINK_TYPE_ALT_LOGIN also pass this check.
        return items[position] is MenuLink && (items[position] as MenuLink).type != LinkType.LINK_TYPE_LOGOUT
    }

    override fun onBindViewHolder(items: List<AdapterItem>, itemClickListener: OnItemClickListener?, itemClickListenerBundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as MenuLinkViewHolder).bind(
            items[position], itemClickListener, position
        )
    }

    inner class MenuLinkViewHolder(val binding: MembersMenuDynamicListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(menuElement: AdapterItem, itemClickListener: OnItemClickListener?, position: Int) {

            val menuLink = menuElement as MenuLink
            binding.membersMenuCellTitle.text = menuLink.text

            val menuLinkIcon = menuLink.icon

            // Visibility is set in both branches because RecyclerView reuses holders; without the
            // GONE branch, a reused row bound to an icon-less link could keep the earlier icon
            // view visible.
            if (menuLinkIcon != null) {
                binding.membersMenuCellIcon.visibility = View.VISIBLE

                // The icon value is appended directly to cdnUrl with no separator added, so any
                // slash between them must already be part of one of the two strings.
                val fullIconUrl = AppDepComponent.getComponentDep().clientConstantsInterface.cdnUrl + menuLinkIcon

                AppDepComponent.getComponentDep().getImageProviderInterface().loadImageNoAnimation(fullIconUrl, binding.membersMenuCellIcon)
            } else {
                binding.membersMenuCellIcon.visibility = View.GONE
            }

            // The listener captures menuElement and the position from this bind, and a null
            // itemClickListener turns the tap into a no-op.
            binding.membersMenuDynamicCellLayout.setOnClickListener {
                val itemClickListenerBundle = Bundle()
                // The view id is read from itemView at tap time, not when the row is bound.
                itemClickListenerBundle.putInt("BUNDLE_KEY_VIEW_ID", itemView.id)

                itemClickListener?.onItemClick(menuElement, position, itemClickListenerBundle)
            }
        }
    }
}
