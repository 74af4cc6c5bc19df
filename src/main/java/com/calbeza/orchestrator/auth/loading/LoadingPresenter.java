/*
 * Drives the loading dialog from the presenter side through the event bus. When loading completes,
 * it publishes an AUTH_LOADING_DIALOG_DISMISS_REQUEST with no callback. When the dialog reports
 * AUTH_LOADING_DIALOG_DISMISSED, it confirms the callback that event carries, if any. Subscribers
 * only queue events; handleIncomingEvents drains the queue.
 */
package com.calbeza.orchestrator.auth.loading;

import app.eventbus.EventSubscriber;

import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.auth.providers.AuthenticationProvider;
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData;

import authapi.AuthenticationManagementInterface;

import authevents.DialogRequestEvent;
import authevents.LoginDialogEvent;

public final class LoadingPresenter extends AuthenticationProvider {

    public final static String TAG = "com.calbeza.orchestrator.auth.loading.b";

    public LoadingPresenter(AuthenticationManagementInterface authenticationManager) {
        super(authenticationManager);

        // Registers for bus events as soon as the presenter is constructed.
        register();
    }

    @EventSubscriber
    public void onEventMessage(AuthNotificationsEventBus event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(LoginDialogEvent event) { addToUIEventQueue(event); }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @Override
    public void handleIncomingEvents() {

        // Drains the whole queue; each event then also goes to the base class handler.
        while (hasUIEvents()) {
            UIEvent event = getUiEvent();

            switch (event.getUIEventType()) {
                case AUTH_LOADING_DIALOG_DISMISSED:

                    // Events of this type are expected to be LoginDialogEvent instances; another
                    // class with this type would fail the cast.
                    LoginDialogEvent dialogEvent = (LoginDialogEvent)event;

                    // The callback is confirmed only when the event reports one, so
                    // handleDialogCallback never receives a missing callback from here.
                    if (dialogEvent.getHasCallback()) {
                        handleDialogCallback(dialogEvent.getCallback());
                    }

                    break;
                case AUTH_LOADING_COMPLETED:

                    // Passes null, so the dialog's later dismissed event carries no callback and
                    // nothing is confirmed.
                    genericDismissRequest(null);

                    break;
            }

            super.handleIncomingEvents(event);
        }
    }

    private void handleDialogCallback(AuthUiEventData callback) {
        callback.onConfirmed();
    }

    @Override
    public void genericDismissRequest(AuthUiEventData callback) {
        //send dismissal request
        DialogRequestEvent.Companion.invoke(UIEventMessageType.AUTH_LOADING_DIALOG_DISMISS_REQUEST, null, callback);
    }
}
