/*
 * Wraps a reel step for a free spins view holder as a Runnable: kind 0 stops the second reel on
 * its result, and any other kind pre-spins all reels.
 */
package com.calbeza.component.components.free_spins;

public final class FreeSpinsHolderAction implements Runnable {
    public final FreeSpinsViewHolder holder;
    // Selects which reel action run() performs.
    public final int kind;

    public FreeSpinsHolderAction(FreeSpinsViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: FreeSpinsViewHolder.stopReel2OnResult(holder); break;
            default: FreeSpinsViewHolder.preSpinAllReels(holder); break;
        }
    }
}
