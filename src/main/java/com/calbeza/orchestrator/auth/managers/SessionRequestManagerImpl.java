package com.calbeza.orchestrator.auth.managers;

import android.os.Bundle;

import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.auth.user.AuthUser;

import app.eventbus.EventSubscriber;
import authapi.AuthenticationManagementInterface;
import autherror.AuthError2;

/**
 * The session request: the user's balances are fetched with the session cookie. An answer means
 * the session is live and the user authenticated; a failure means it is not. The host hears of
 * the start and the end of every request.
 */
public final class SessionRequestManagerImpl extends BaseAuthenticationManager implements SessionRequestManager {
    public static final String TAG = "com.calbeza.orchestrator.auth.managers.SessionRequestManagerImpl";

    /**
     * Receives the user after a session request, with the error when it failed.
     */
    public interface AuthCompletionCallback {
        void onComplete(AuthUser user, AuthError2 error);
    }

    public SessionRequestManagerImpl(AuthenticationManagementInterface managementInterface) {
        super(managementInterface);
        register();
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @EventSubscriber
    public void onEventMessage(AuthNotificationsEventBus<?> event) {
        addToUIEventQueue(event);
    }

    /**
     * AUTH_AUTHENTICATE carries the callback that wants a fresh session result.
     */
    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            UIEvent event = getUiEvent();
            switch (event.getUIEventType()) {
                case AUTH_AUTHENTICATE:
                    if (event.getDataObject() instanceof AuthCompletionCallback) {
                        executeSessionRequest(false, (AuthCompletionCallback) event.getDataObject());
                    }
                    break;
                default:
                    break;
            }
            super.handleIncomingEvents(event);
        }
    }

    @Override
    public void executeSessionRequest(boolean showLoadingIndicator, AuthCompletionCallback callback) {
        getManagementInterface().sessionRequestStarted();
        AppDep.getDep().getContentProvider().fetchUserBalances(new ResultReceiverWithSuccess() {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                boolean success = ResultReceiverWithSuccess.SuccessResult.Companion.getByValue(resultCode)
                        == ResultReceiverWithSuccess.SuccessResult.TRUE;
                sessionRequestCompleted(success, callback);
            }
        });
    }

    private void sessionRequestCompleted(boolean sessionIsLive, AuthCompletionCallback callback) {
        AuthUser user = getUser();
        AuthError2 error = null;
        if (sessionIsLive) {
            user.setAuthenticated(true);
        } else {
            user.setAuthenticated(false);
            error = AuthError2.unauthenticatedError();
        }
        getManagementInterface().sessionRequestFinished(user, error);
        if (callback != null) {
            callback.onComplete(user, error);
        }
    }

    /**
     * Hands a session result to a listener that asked for it through an event.
     */
    public static void dispatchAuthEvent(AuthNotificationsEventBus.Listener listener, AuthUser user, AuthError2 error) {
        listener.onAuthEvent(user, error);
    }
}
