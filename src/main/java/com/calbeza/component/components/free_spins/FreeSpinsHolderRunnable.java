/*
 * A Runnable for a free spins view holder that stops the first reel on its result when kind is 0
 * and the third reel otherwise. The second reel is stopped by FreeSpinsHolderAction.
 */
package com.calbeza.component.components.free_spins;

public final class FreeSpinsHolderRunnable implements Runnable {
    public final FreeSpinsViewHolder holder;
    // Selects which reel action run() performs.
    public final int kind;

    public FreeSpinsHolderRunnable(FreeSpinsViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: FreeSpinsViewHolder.stopReel1OnResult(holder); break;
            default: FreeSpinsViewHolder.stopReel3OnResult(holder); break;
        }
    }
}
