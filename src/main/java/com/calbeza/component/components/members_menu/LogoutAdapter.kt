/*
 * Renders the logout row of the members menu and reports taps on it to the shared item click
 * listener. generateMenuLink builds the item with its title resolved from app resources.
 * isForViewType picks that item out by LINK_TYPE_LOGOUT, and bind shows its text and forwards a
 * click with the item, its position and a bundle carrying the row's view id.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuLogoutItemBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.MenuLink

class LogoutAdapter : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        return items[position] is MenuLink && (items[position] as MenuLink).type == LinkType.LINK_TYPE_LOGOUT
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MembersMenuLogoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LogoutViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<AdapterItem>, itemClickListener: OnItemClickListener?, itemClickListenerBundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as LogoutViewHolder).bind(items[position], itemClickListener, position)
    }

    inner class LogoutViewHolder(val binding: MembersMenuLogoutItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(menuElement: AdapterItem, itemClickListener: OnItemClickListener?, position: Int) {

            val menuLink = menuElement as MenuLink
            binding.membersMenuLogoutTitle.text = menuLink.text

            // The handler captures menuElement and the position from this bind; a null listener
            // makes the tap do nothing.
            binding.membersMenuLogoutLayout.setOnClickListener {
                val itemClickListenerBundle = Bundle()
                // The id is read from itemView when the tap happens, not when the row is bound.
                itemClickListenerBundle.putInt("BUNDLE_KEY_VIEW_ID", itemView.id)

                itemClickListener?.onItemClick(menuElement, position, itemClickListenerBundle)
            }
        }
    }

    companion object {
        fun generateMenuLink(): MenuLink {
            val logoutLink = MenuLink()
            // The title string is resolved at the moment the link is generated, using whatever
            // resources AppDepComponent supplies at that call.
            logoutLink.text = AppDepComponent.getComponentDep().resources.getString(StringResources.log_out)
            logoutLink.type = LinkType.LINK_TYPE_LOGOUT
            return logoutLink
        }
    }
}
