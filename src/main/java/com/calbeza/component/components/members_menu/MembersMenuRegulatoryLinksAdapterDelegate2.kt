/*
 * Draws one regulatory link as an icon cell and reports taps to the shared click listener. A row
 * is claimed when the item is a MenuLink whose source or position marks it as regulatory. Binding
 * aligns the cell by its place in the list, loads the icon from the CDN base URL plus the link's
 * icon path, and sets a click handler. That handler sends the item, its position and a bundle
 * holding the view id.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.enums.LinkPosition
import com.calbeza.component.enums.LinkSource
import com.calbeza.component.feeds.MenuLink
import com.calbeza.component.utilities.ImageCallbackFactory
import com.calbeza.component.utilities.ImageType
import app.ui.binding.MembersMenuRegulatoryLinksItemBinding

class MembersMenuRegulatoryLinksAdapterDelegate2 : AdapterDelegate<List<AdapterItem>>() {

    inner class RegulatoryLinkViewHolder(val binding: MembersMenuRegulatoryLinksItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

            fun bind(menuElement: AdapterItem, listener: OnItemClickListener?, position: Int, size: Int) {
                // Position and size refer to the adapter's whole item list, not only the
                // regulatory links. With size 3, position 0 is START, 2 is END and 1 is CENTER.
                // With size 1, position 0 takes the first branch and gets START.
                binding.membersMenuRegulatoryLinkCellLayout.gravity = when (position) {
                    0 -> Gravity.START
                    size - 1 -> Gravity.END
                    else -> Gravity.CENTER
                }

                (menuElement as MenuLink).run {
                    AppDepComponent.getComponentDep().getImageProviderInterface().loadImage(
                            (getCdnUrl() + icon),
                            binding.membersMenuRegulatoryLinkCellIcon,
                            ImageCallbackFactory.imageCallback(MembersMenuFragment.TAG, ImageType.REGULATORY),

                    )
                }
                binding.membersMenuRegulatoryLinkCellLayout.setOnClickListener {
                    var bundle = Bundle()
                    // The listener receives the item view's id under this key along with the item
                    // and position.
                    bundle.putInt("BUNDLE_KEY_VIEW_ID", itemView.id)
                    listener?.onItemClick(menuElement, position, bundle)
                }
            }

        }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        val linkItem : AdapterItem = items[position]
        // Either condition is enough; a link needs only the regulatory source or the regulatory
        // position, not both.
        return (linkItem is MenuLink &&
                ((linkItem.source == LinkSource.LINK_SOURCE_MEMBERS_REGULATORY_LINKS)
                        || linkItem.position == LinkPosition.LINK_POSITION_REGULATORY))
    }

    override fun onBindViewHolder(items: List<AdapterItem>, listener: OnItemClickListener?, metaData: Bundle?, dataSetProviderInterface: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as RegulatoryLinkViewHolder).bind(items[position], listener, position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RegulatoryLinkViewHolder(MembersMenuRegulatoryLinksItemBinding.inflate(inflater, parent, false))
    }

    private fun getCdnUrl(): String {
        // Looked up through the dependency component on every bind, not cached.
        return AppDepComponent.getComponentDep().getOrchestratorInterface().getClientConstantsProviderInterface().getCdnUrl()
    }
}
