/*
 * A non-cancelable message dialog with a title, an optional message that may be formatted, and one
 * button. Its text comes from the dialog data of the model carried in the arguments, read with the
 * same keys that getBundle writes. Pressing OK marks a user dismissal, dismisses the dialog and
 * posts a LoginDialogEvent that carries paramBundle. The dialog registers on the event bus in
 * onCreate and unregisters in onDestroy. uiReadyToBeUpdated drains queued events through the base
 * handler.
 */
package com.calbeza.orchestrator.auth.ui.viewcontrollers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.calbeza.component.providers.DialogModelProvider;

import org.jetbrains.annotations.NotNull;

import authevents.LoginDialogEvent;

import databinding.MessageDialogBinding;

public class MessageDialogFragment extends BaseDialogFragment<MessageDialogBinding> {

	public static final String TAG = "com.calbeza.orchestrator.auth.ui.viewcontrollers.a";

    private Bundle paramBundle;
    private String title, message, button;
    private String[] messageParams;

    // Entry point for the OK button click listener
    public static void handleOkClick(MessageDialogFragment fragment, View view) {
        fragment.onOkClicked(view);
    }

    @Override
    public @NotNull CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any NullPointerException from the dialog or window lookup is dropped, and the
        // hardware-acceleration flag is then left unset.
        try {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (NullPointerException npe) {
            /**Intentionally swallowed*/
        }

        // Fails fast without arguments, because the dialog model and all texts are read from them.
        if(getArguments() == null) {
            throw new IllegalStateException(TAG + " should be created with getBundle()");
        }

        Bundle dialogData = DialogModelProvider.getDialogModelFromBundle(getArguments()).getDialogData();
        paramBundle = dialogData.getBundle(KeyValues.PARAM_BUNDLE);
        title = dialogData.getString(KeyValues.TITLE);
        message = dialogData.getString(KeyValues.MESSAGE);
        button = dialogData.getString(KeyValues.BUTTON);
        messageParams = dialogData.getStringArray(KeyValues.MESSAGE_PARAMS);

        // Not cancelable, so back presses leave it open and only OK closes it.
        setCancelable(false);
        register();
    }

    @Override
    public MessageDialogBinding injectLayout(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return MessageDialogBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Example: getBundle(p, "T", "Hi %s", "OK", "Ann") stores MESSAGE_PARAMS ["Ann"]; called with
     * no varargs, messageParams is an empty array rather than null and is still stored.
     */
    public static Bundle getBundle(Bundle paramBundle, String header, String text, String button, String... messageParams) {
        Bundle args = new Bundle();
        args.putBundle(KeyValues.PARAM_BUNDLE, paramBundle);
        args.putString(KeyValues.TITLE, header);
        args.putString(KeyValues.MESSAGE, text);
        args.putString(KeyValues.BUTTON, button);
        if(messageParams != null) {
            args.putStringArray(KeyValues.MESSAGE_PARAMS, messageParams);
        }
        return args;
    }

    /**
     * The user-action flag is set before dismiss so the dialog control sees it, and the event is
     * posted after the dismiss.
     */
    private void onOkClicked(View v) {
        setDismissedViaUserAction();
        dismiss();
        LoginDialogEvent.Companion.invoke(paramBundle);
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        unregister();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // paramBundle is saved here and read back in onViewCreated when state is restored.
        outState.putBundle(KeyValues.PARAM_BUNDLE, paramBundle);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().txtViewHeader.setText(title);
        if(message != null) {
            if(messageParams != null) {
                // message is used as a format string: "Hi %s" with ["Ann"] shows "Hi Ann".
                String parsedMessageText = String.format(message, messageParams);
                getBinding().txtViewTxt.setText(parsedMessageText);
            } else {
                getBinding().txtViewTxt.setText(message);
            }
        }
        // With no message, the text view is hidden, not left empty.
        getBinding().txtViewTxt.setVisibility(message == null ? View.GONE : View.VISIBLE);
        getBinding().btnOK.getTxt().setText(button);
        if(savedInstanceState != null) {
            // The saved paramBundle replaces the one read from the arguments before the OK
            // listener can post it.
            paramBundle = savedInstanceState.getBundle(KeyValues.PARAM_BUNDLE);
        }

        getBinding().btnOK.setOnClickListener(v -> handleOkClick(this, v));
    }

    @Override
    public void uiReadyToBeUpdated() {
        // Drains every queued event, so a queued DIALOG_PRIORITY_CHANGED dismisses this dialog.
        while (hasUIEvents()) {
            super.uiReadyToBeUpdated(getUiEvent());
        }
    }

    /**
     * Keys shared by getBundle, onCreate and onSaveInstanceState.
     */
    private static class KeyValues {
        private static final String PARAM_BUNDLE = "paramBundle";
        private static final String TITLE = "title";
        private static final String MESSAGE = "message";
        private static final String BUTTON = "button";
        private static final String MESSAGE_PARAMS = "messageParams";
    }
}
