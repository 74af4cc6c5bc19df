/*
 * Dispatches clicks for a free spins view holder to its login, claim or play-pause handler, chosen
 * by kind.
 */
package com.calbeza.component.components.free_spins;

import android.view.View;

public final class FreeSpinsClickListener implements View.OnClickListener {
    public final FreeSpinsViewHolder holder;
    // Selects which button handler is called.
    public final int kind;

    public FreeSpinsClickListener(FreeSpinsViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is login and 1 is claim; every other value, including negatives, becomes
        // play-pause.
        switch (kind) {
            case 0: FreeSpinsViewHolder.onLoginButtonClick(holder, view); break;
            case 1: FreeSpinsViewHolder.onClaimButtonClick(holder, view); break;
            default: FreeSpinsViewHolder.onPlayPauseClick(holder, view); break;
        }
    }
}
