/*
 * Click listener for the reality-check dialog that forwards a click to one of two static fragment
 * handlers, chosen by the action id fixed at construction.
 */
package com.calbeza.component.components.reality_check_dialog;

import android.view.View;

public final class RealityCheckClickListener implements View.OnClickListener {
    public final int actionId;
    public final RealityCheckDialogFragment fragment;

    public RealityCheckClickListener(RealityCheckDialogFragment realityCheckDialogFragment, int i) {
        this.actionId = i;
        this.fragment = realityCheckDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                RealityCheckDialogFragment.accountHistoryClicked(this.fragment, view);
                return;
            // Every id other than 0 reaches the logout handler, not only 1.
            default:
                RealityCheckDialogFragment.logoutClicked(this.fragment, view);
                return;
        }
    }
}
