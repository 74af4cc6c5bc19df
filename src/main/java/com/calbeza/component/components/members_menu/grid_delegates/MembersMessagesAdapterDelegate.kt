/*
 * Renders the members link whose type is LINK_TYPE_MEMBERS and whose features include MessageCount
 * as a cell with a title and an unread badge. The count does not come from the link: it is read
 * from the adapter's bundle, where createMetaDataBundle stores it under a private key.
 * isMessagesLink is shared with MembersLinksAdapterDelegate, so each link is claimed by exactly
 * one of the two.
 */
package com.calbeza.component.components.members_menu.grid_delegates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembersMenuItemBinding
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.MenuLink

/**
 * The messages cell of the account grid, with the unread count from the adapter's meta data.
 */
class MembersMessagesAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean =
        items[position] is MenuLink && isMessagesLink(items[position] as MenuLink)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MembersMessagesViewHolder(MembersMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The adapter's bundle is passed on as meta data because the unread count is read from it.
     */
    override fun onBindViewHolder(items: List<AdapterItem>, itemClickListener: OnItemClickListener?, itemClickListenerBundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as MembersMessagesViewHolder).bind(items[position], itemClickListener, itemClickListenerBundle, position)
    }

    inner class MembersMessagesViewHolder(val binding: MembersMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AdapterItem, itemClickListener: OnItemClickListener?, metaData: Bundle?, position: Int) {
            val menuLink = item as MenuLink
            binding.membersMenuCellTitle.text = menuLink.text
            // A missing bundle or a missing key reads as 0, which hides the badge.
            val unread = metaData?.getInt(UNREAD_COUNT) ?: 0
            // Only positive counts show the badge. For example, 3 shows the text 3, while 0 or a
            // negative count hides the container even though its text is still set.
            binding.membersMenuMessagesCounterContainer.visibility = if (unread > 0) View.VISIBLE else View.GONE
            binding.membersMenuMessagesCounter.text = unread.toString()
            binding.membersMenuDynamicCellLayout.setOnClickListener {
                itemClickListener?.onItemClick(item, position, Bundle().apply { putInt("BUNDLE_KEY_VIEW_ID", itemView.id) })
            }
        }
    }

    companion object {
        private const val UNREAD_COUNT = "UNREAD_MESSAGES_COUNT"
        private const val MESSAGE_COUNT_FEATURE = "MessageCount"

        fun isMessagesLink(menuLink: MenuLink): Boolean =
            menuLink.type == LinkType.LINK_TYPE_MEMBERS && menuLink.features?.contains(MESSAGE_COUNT_FEATURE) == true

        /**
         * Writes into the given bundle and returns that same bundle.
         */
        fun createMetaDataBundle(metaData: Bundle, unreadCount: Int): Bundle = metaData.apply {
            putInt(UNREAD_COUNT, unreadCount)
        }
    }
}
