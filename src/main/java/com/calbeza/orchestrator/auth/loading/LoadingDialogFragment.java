/*
 * Shows a non-cancelable, translucent loading dialog with a title, and closes it when a dismiss
 * request arrives over the event bus. The subscribers only queue incoming AuthEventDispatcher and
 * DialogRequestEvent messages. uiReadyToBeUpdated later drains that queue and, for either dismiss
 * request type, dismisses the dialog and publishes an AUTH_LOADING_DIALOG_DISMISSED
 * LoginDialogEvent. That event carries the request's callback, or null for the V2 type.
 * Subscriptions last from onCreate to onDestroy.
 */
package com.calbeza.orchestrator.auth.loading;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.eventbus.EventSubscriber;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.login.AuthEventDispatcher;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.providers.DialogModelProvider;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AuthStringKeys;
import com.calbeza.orchestrator.auth.ui.viewcontrollers.BaseDialogFragment;
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData;

import org.jetbrains.annotations.NotNull;

import authevents.DialogRequestEvent;
import authevents.LoginDialogEvent;

import app.ui.binding.LoadingDialogBinding;

public class LoadingDialogFragment extends BaseDialogFragment<LoadingDialogBinding> {

    /**
     * Returned by getModuleTag as this fragment's module tag.
     */
    public static final String TAG = "com.calbeza.orchestrator.auth.loading.a";

    private String title;

    /**
     * Bundle parameters
     */
    private static final String TITLE_RES = "TITLE_RES";

    /**
     * Puts the title into a fresh Bundle under TITLE_RES; a null title is stored as null.
     */
    public static Bundle getBundle(String title)
    {
        final Bundle args = new Bundle();
        args.putString(TITLE_RES, title);
        return args;
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives view model factories no creation extras at all, instead of the set a fragment
        // builds by default.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Subscribers only enqueue; the work happens when uiReadyToBeUpdated drains the queue.
     */
    @EventSubscriber
    public void onEventMessage(AuthEventDispatcher event) { addToUIEventQueue(event); }

    @Override
    public LoadingDialogBinding injectLayout(LayoutInflater inflater, ViewGroup container) {
        return LoadingDialogBinding.inflate(inflater, container, false);
    }

    @EventSubscriber
    public void onEventMessage(DialogRequestEvent event) { addToUIEventQueue(event); }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it runs before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
        try {
            //the dialog may not exist yet at this point
            getDialog().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (NullPointerException ex) {

        }
        // Back press and outside touches cannot close the dialog, so only a dismiss request in
        // uiReadyToBeUpdated removes it.
        setCancelable(false);

        //extract title bundle
        if (getArguments() != null) {
            //extract title resource id
            title = DialogModelProvider.Companion.getDialogModelFromBundle(getArguments())
                    .getDialogData()
                    .getString(TITLE_RES,
                    AppDepComponent.getComponentDep().getStringsProvider().getString("Auth", "LoggingIn", AuthStringKeys.auth_login));
        }

        // Subscribes after the title is resolved; the matching unregister is in onDestroy. If
        // there are no arguments, the title stays null and the text view is set to null later.
        register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregister();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //center the dialog
        Dialog dialog = getDialog();
        // getDialog can return null here, so the gravity is applied only when a dialog exists.
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }

        //add title to screen
        ((LoadingDialogBinding)getBinding()).authTitleText.setText(title);
    }

    @Override
    public void uiReadyToBeUpdated() {

        // Handles every queued event in one pass, until the queue is empty.
        while (hasUIEvents()) {

            UIEvent event = getUiEvent();

            switch (event.getUIEventType()) {
                case AUTH_LOADING_DIALOG_DISMISS_REQUEST_V2:

                    // The V2 request carries no callback, so the dismissed event is published with
                    // null.
                    dismissAndNotify(null);

                    break;
                case AUTH_LOADING_DIALOG_DISMISS_REQUEST:

                    // Only this request type is cast to DialogRequestEvent, to forward its
                    // callback; for example, LoadingPresenter sends it with a null callback when
                    // loading completes.
                    dismissAndNotify(((DialogRequestEvent)event).getCallback());

                    break;
            }

            // Every event, including unmatched types, is also passed to the base class after the
            // switch.
            super.uiReadyToBeUpdated(event);
        }
    }

    private void dismissAndNotify(AuthUiEventData callback) {

        // Marks the dismissal before dismiss() is called, then publishes the dismissed event, so
        // listeners hear of it only after the dialog has been asked to close.
        setDismissedViaUserAction();
        dismiss();

        LoginDialogEvent.Companion.invoke(UIEventMessageType.AUTH_LOADING_DIALOG_DISMISSED, null, callback);
    }
}
