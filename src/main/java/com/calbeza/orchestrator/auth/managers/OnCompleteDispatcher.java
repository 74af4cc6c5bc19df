/*
 * Turns an auth completion, made of a user and an error, into a call on one of three targets
 * selected by kind at construction. The target is held as an Object and cast only when the
 * completion arrives.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;

public final class OnCompleteDispatcher implements SessionRequestManagerImpl.AuthCompletionCallback {
    public final int kind;
    public final Object target;

    public OnCompleteDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onComplete(AuthUser authUser, AuthError2 authError2) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0 and 1 require a LoginManager target, for the completed-login and
        // notifications-required steps. Any other kind requires an
        // AuthNotificationsEventBus.Listener, which is handed to
        // SessionRequestManagerImpl.dispatchAuthEvent.
        switch (i) {
            case 0:
                LoginManager.invokeUserCompletedLogin((LoginManager) obj, authUser, authError2);
                return;
            case 1:
                LoginManager.invokeNotificationsRequiredLogin((LoginManager) obj, authUser, authError2);
                return;
            default:
                SessionRequestManagerImpl.dispatchAuthEvent((AuthNotificationsEventBus.Listener) obj, authUser, authError2);
                return;
        }
    }
}
