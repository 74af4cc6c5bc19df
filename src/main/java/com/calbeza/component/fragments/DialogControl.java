package com.calbeza.component.fragments;

import android.os.Bundle;

import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.providers.DialogModelProvider;

/**
 * The dialog model of a dialog screen, and whether the user closed it.
 */
public final class DialogControl {
    private DialogModel dialogModel;
    private boolean dismissedViaUserAction = false;

    public void initArgs(Bundle arguments) {
        dialogModel = DialogModelProvider.getDialogModelFromBundle(arguments);
    }

    public DialogModel getDialogModel() {
        return dialogModel;
    }

    public void setDismissedViaUserAction() {
        setDismissedViaUserAction(true);
    }

    public void setDismissedViaUserAction(boolean dismissedViaUserAction) {
        this.dismissedViaUserAction = dismissedViaUserAction;
    }

    public boolean isDismissedViaUserAction() {
        return dismissedViaUserAction;
    }

    /**
     * A view shown again after a restore is not yet closed by the user.
     */
    public void onViewCreated() {
        dismissedViaUserAction = false;
    }

    /**
     * Nothing is held that needs releasing.
     */
    public void onDestroy() {
    }
}
