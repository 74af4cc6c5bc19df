/*
 * Lets one click listener class stand in for two members menu view holder click handlers. The
 * constructor captures the view holder, the item click listener, the adapter item and its
 * position, and onClick passes them with the clicked view to the handler chosen by type.
 */
package com.calbeza.component.components.members_menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.adapter_framework.OnItemClickListener;
import com.calbeza.component.components.members_menu.grid_delegates.MembersLinksAdapterDelegate;

// Routes a click to one of several view holder handlers, chosen by type.
public final class MembersMenuActionListener implements View.OnClickListener {

    public final int type;

    public final OnItemClickListener listener;

    /**
     * Captured when the listener is built, so it is the position at bind time and does not follow
     * later moves of the row.
     */
    public final int position;

    public final AdapterItem item;

    public final RecyclerView.ViewHolder viewHolder;

    public MembersMenuActionListener(RecyclerView.ViewHolder viewHolder, OnItemClickListener listener, AdapterItem item, int position, int type) {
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
        // Type 0 expects a LogoutAdapter.LogoutViewHolder; every other value is treated as a
        // MembersLinkViewHolder, so a mismatched holder throws ClassCastException on click.
        switch (type) {
            case 0:
                LogoutAdapter.LogoutViewHolder.bind$lambda$0((LogoutAdapter.LogoutViewHolder) viewHolder, listener, item, position, view);
                return;
            default:
                MembersLinksAdapterDelegate.MembersLinkViewHolder.bind$lambda$1$lambda$0((MembersLinksAdapterDelegate.MembersLinkViewHolder) viewHolder, listener, item, position, view);
                return;
        }
    }
}
