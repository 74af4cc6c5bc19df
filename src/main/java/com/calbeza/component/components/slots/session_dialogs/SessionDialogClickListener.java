/*
 * Click listener bound to one GameSessionDialog. It sends a click either to the dialog's cancel
 * handler or to its deposit handler, as chosen by the action code given at construction.
 */
package com.calbeza.component.components.slots.session_dialogs;

import android.view.View;

public final /* synthetic */ class SessionDialogClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ GameSessionDialog owner;

    public /* synthetic */ SessionDialogClickListener(GameSessionDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        GameSessionDialog owner = this.owner;

        // Action 0 cancels. Every other value, not only 1, goes to the deposit handler.
        switch (i) {

            case 0:

                GameSessionDialog.onCancelClick(owner, view);

                break;

            default:

                GameSessionDialog.onMakeDepositClick(owner, view);
        }
    }
}
