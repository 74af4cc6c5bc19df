/*
 * Links the host activity's lifecycle to the auth library and turns its dialog requests into app
 * events. The created, resumed, paused and destroyed callbacks keep activityStateHolder current.
 * Resume and pause also broadcast the foreground or background auth state event. Each present
 * method wraps a dialog tag and its Bundle into a DialogModelProvider model and sends it as
 * SHOW_AUTH_DIALOG, leaving the app to show the dialog. A dismiss request also goes out as an
 * event.
 */
package com.calbeza.orchestrator.auth;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.calbeza.component.uiEvents.ChildSupportDialogEvents;
import com.calbeza.component.providers.DialogModelProvider;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.auth.loading.LoadingDialogFragment;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginDialog;
import com.calbeza.orchestrator.auth.ui.viewcontrollers.MessageDialogFragment;
import com.calbeza.orchestrator.auth.uiEvents.AuthGenericDismissEvent;
import com.calbeza.orchestrator.auth.uiEvents.AuthStateEvent;
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData;

/**
 * The library's screen: it follows the host activity's lifecycle and asks the app to show the
 * auth dialogs (SHOW_AUTH_DIALOG with the dialog's model).
 */
public final class PresentationLayer implements PresentationLayer2 {
    /**
     * Tracks the registered activities and whether one of them is resumed; isAppInForeground reads
     * from it.
     */
    private final ActivityStateHolder activityStateHolder = new ActivityStateHolder();

    public void onActivityCreated(FragmentManager fragmentManager, Bundle savedInstanceState) {
        activityStateHolder.addActivity(fragmentManager);
    }

    public void onActivityStarted(Context context) {
    }

    public void onActivityResumed(Context context, FragmentManager fragmentManager) {
        // The holder is updated before the foreground event is broadcast, so the two always happen
        // in that order.
        activityStateHolder.updateActivity(true, fragmentManager);
        AuthStateEvent.Companion.invoke(UIEventMessageType.AUTH_PRESENTATION_LAYER_APP_BECAME_FOREGROUND);
    }

    public void onActivityPaused() {
        activityStateHolder.updateActivity(false);
        AuthStateEvent.Companion.invoke(UIEventMessageType.AUTH_PRESENTATION_LAYER_APP_BECAME_BACKGROUND);
    }

    public void onActivityStopped() {
    }

    public void onActivityDestroyed() {
        activityStateHolder.removeActivity();
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public boolean isAppInForeground() {
        return activityStateHolder.hasResumedActivity();
    }

    @Override
    public void presentLoadingAlert(String title) {
        // The title travels inside the Bundle built by LoadingDialogFragment.getBundle.
        showDialog(LoadingDialogFragment.TAG, LoadingDialogFragment.getBundle(title));
    }

    @Override
    public void presentStandardLoginDialog() {
        // Sent with an empty Bundle, so the dialog receives no parameters from here.
        showDialog(StandardLoginDialog.TAG, new Bundle());
    }

    @Override
    public void presentGeneralSetupError(Bundle alertParameters) {
        showDialog(MessageDialogFragment.TAG, alertParameters);
    }

    @Override
    public void requestGlobalDialogDismiss(AuthUiEventData callback) {
        // Nothing is dismissed here; the callback data goes out in an AuthGenericDismissEvent.
        AuthGenericDismissEvent.Companion.invoke(callback);
    }

    private void showDialog(String tag, Bundle dialogData) {
        ChildSupportDialogEvents.Companion.invoke(UIEventMessageType.SHOW_AUTH_DIALOG,
                DialogModelProvider.create(tag).withDialogData(dialogData));
    }
}
