/*
 * Routes a click to one of two static StandardLoginDialog handlers, chosen by the clickId fixed at
 * construction.
 */
package com.calbeza.orchestrator.auth.login.standard;

import android.view.View;

public final class StandardLoginSecondaryClickListener implements View.OnClickListener {
    public final int clickId;
    public final StandardLoginDialog dialog;

    public StandardLoginSecondaryClickListener(StandardLoginDialog standardLoginDialog, int clickId) {
        this.clickId = clickId;
        this.dialog = standardLoginDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickId = this.clickId;
        StandardLoginDialog standardLoginDialog = this.dialog;
        // clickId selects which of the dialog's handlers receives the click
        switch (clickId) {
            case 0:
                StandardLoginDialog.onLoginButtonClick(standardLoginDialog, view);
                return;
            // Any clickId other than 0, for example 1, reaches the lost-login text handler instead
            // of the login button.
            default:
                StandardLoginDialog.onLostLoginTextClick(standardLoginDialog, view);
                return;
        }
    }
}
