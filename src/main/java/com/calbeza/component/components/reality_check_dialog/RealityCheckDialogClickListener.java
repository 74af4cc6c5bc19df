/*
 * Click listener for the reality-check dialog that forwards a click to the stay-logged-in or
 * responsible-gambling handler, chosen by the action id given at construction.
 */
package com.calbeza.component.components.reality_check_dialog;

import android.view.View;

public final class RealityCheckDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final RealityCheckDialogFragment fragment;

    public RealityCheckDialogClickListener(RealityCheckDialogFragment realityCheckDialogFragment, int i) {
        this.actionId = i;
        this.fragment = realityCheckDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                RealityCheckDialogFragment.stayLoggedInClicked(this.fragment, view);
                return;
            // Any id other than 0 ends up here, including negative values.
            default:
                RealityCheckDialogFragment.responsibleGamblingClicked(this.fragment, view);
                return;
        }
    }
}
