/*
 * Routes a click to one of two static handlers on the given StandardLoginDialog, chosen by the
 * clickId fixed at construction.
 */
package com.calbeza.orchestrator.auth.login.standard;

import android.view.View;

public final class StandardLoginOnClickListener implements View.OnClickListener {
    public final int clickId;
    public final StandardLoginDialog dialog;

    public StandardLoginOnClickListener(StandardLoginDialog standardLoginDialog, int clickId) {
        this.clickId = clickId;
        this.dialog = standardLoginDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StandardLoginDialog standardLoginDialog = this.dialog;
        // clickId selects which of the dialog's handlers receives the click
        switch (this.clickId) {
            case 0:
                StandardLoginDialog.onCloseButtonClick(standardLoginDialog, view);
                return;
            // Any clickId other than 0, for example 1 or 7, reaches the lost-login button handler.
            default:
                StandardLoginDialog.onLostLoginButtonClick(standardLoginDialog, view);
                return;
        }
    }
}
