package com.calbeza.component.fragments;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.uiEvents.UIEventMessageType;

import app.eventbus.EventSubscriber;
import app.uievent.UiEventMessage;

/**
 * Base of the dialogs shown from a dialog model. It records whether the user closed the dialog,
 * can close itself when the user logs out or the session expires, and tells subclasses when it
 * comes back from the background.
 */
public abstract class BaseFragment<V extends ViewBinding> extends BaseBindingFragment<V> {

    private final DialogControl dialogControl = new DialogControl();
    private boolean dismissOnAuthExpiryOrLogout = false;
    private boolean hasComeFromBackground = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogControl.initArgs(getArguments());
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogControl.onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        hasComeFromBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        hasComeFromBackground = true;
    }

    @Override
    public void onDestroy() {
        dialogControl.onDestroy();
        super.onDestroy();
    }

    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Override
    public DialogModel getDialogModel() {
        return dialogControl.getDialogModel();
    }

    public boolean getDismissOnAuthExpiryOrLogout() {
        return dismissOnAuthExpiryOrLogout;
    }

    public void setDismissOnAuthExpiryOrLogout(boolean dismissOnAuthExpiryOrLogout) {
        this.dismissOnAuthExpiryOrLogout = dismissOnAuthExpiryOrLogout;
    }

    /**
     * True from the moment the dialog stops until it has started again; subclasses read it
     * before calling super.onStart.
     */
    public boolean getHasComeFromBackground() {
        return hasComeFromBackground;
    }

    @EventSubscriber
    public void onAuthEvent(UiEventMessage authEvent) {
        UIEventMessageType type = authEvent.getUIEventType();
        if (dismissOnAuthExpiryOrLogout
                && (type == UIEventMessageType.AUTH_LOGGED_OUT || type == UIEventMessageType.AUTH_SESSION_EXPIRED)) {
            dismiss();
        }
    }

    /**
     * A cancelable dialog closes on the back key; the key is consumed either way.
     */
    @Override
    public boolean onBackKeyPressed() {
        if (isCancelable()) {
            dialogControl.setDismissedViaUserAction();
            dismiss();
        }
        return true;
    }
}
