/*
 * Forwards a click to the holder's deposit handler when kind is 0 and to its slot machine handler
 * for any other kind, passing both the holder and the clicked view.
 */
package com.calbeza.component.components.free_spins;

import android.view.View;

public final class FreeSpinsButtonListener implements View.OnClickListener {
    public final FreeSpinsViewHolder holder;
    // Selects which button handler is called.
    public final int kind;

    public FreeSpinsButtonListener(FreeSpinsViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: FreeSpinsViewHolder.onDepositButtonClick(holder, view); break;
            default: FreeSpinsViewHolder.onSlotMachineClick(holder, view); break;
        }
    }
}
