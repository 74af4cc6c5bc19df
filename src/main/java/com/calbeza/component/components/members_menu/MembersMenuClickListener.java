/*
 * Serves as the click listener for three kinds of members menu rows: menu links, regulatory links
 * and messages. The constructor captures the row's view holder, the item click listener, the
 * adapter item and its position. On click these, with the clicked view, go to the static handler
 * picked by type, which gets the view holder cast to its own class.
 */
package com.calbeza.component.components.members_menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.adapter_framework.OnItemClickListener;
import com.calbeza.component.components.members_menu.grid_delegates.MembersMessagesAdapterDelegate;

// Routes a click to one of several view holder handlers, chosen by type.
public final class MembersMenuClickListener implements View.OnClickListener {

    public final int type;

    public final OnItemClickListener listener;

    /**
     * Fixed at construction; if rows move without the listener being rebuilt, the handler receives
     * the old position.
     */
    public final int position;

    public final AdapterItem item;

    public final RecyclerView.ViewHolder viewHolder;

    public MembersMenuClickListener(RecyclerView.ViewHolder viewHolder, OnItemClickListener listener, AdapterItem item, int position, int type) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        OnItemClickListener listener = this.listener;
        int position = this.position;
        AdapterItem item = this.item;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // 0 is a menu link, 1 a regulatory link, and any other value a messages row; the holder
        // must be of the class its type casts to, or onClick throws ClassCastException.
        switch (type) {
            case 0:
                MenuLinkAdapter.MenuLinkViewHolder.onMenuLinkClick$lambda$2$lambda$0((MenuLinkAdapter.MenuLinkViewHolder) viewHolder, listener, item, position, view);
                return;
            case 1:
                MembersMenuRegulatoryLinksAdapterDelegate2.RegulatoryLinkViewHolder.bind$lambda$1$lambda$0((MembersMenuRegulatoryLinksAdapterDelegate2.RegulatoryLinkViewHolder) viewHolder, listener, item, position, view);
                return;
            default:
                MembersMessagesAdapterDelegate.MembersMessagesViewHolder.bind$lambda$2$lambda$0((MembersMessagesAdapterDelegate.MembersMessagesViewHolder) viewHolder, listener, item, position, view);
                return;
        }
    }
}
