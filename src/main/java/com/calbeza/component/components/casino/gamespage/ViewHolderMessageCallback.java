/*
 * Handles Handler messages for one of two game pod view holders, chosen by kind: kind 0 goes to
 * CasinoGamePodViewHolder and any other kind to CasinoViewPagerGamepodViewHolder. The boolean
 * returned tells the Handler whether the message was consumed, and false lets Handler fall back to
 * its own handleMessage.
 */
package com.calbeza.component.components.casino.gamespage;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderMessageCallback implements Handler.Callback {
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ViewHolderMessageCallback(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int kind = this.kind;
        RecyclerView.ViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                return CasinoGamePodViewHolder.handleMainThreadMessage((CasinoGamePodViewHolder) holder, message);
            default:
                return CasinoViewPagerGamepodViewHolder.onMainThreadMessage((CasinoViewPagerGamepodViewHolder) holder, message);
        }
    }
}
