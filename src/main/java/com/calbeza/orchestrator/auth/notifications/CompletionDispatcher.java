/*
 * Adapts one auth completion callback to two different receivers, chosen by an int kind fixed at
 * construction.
 */
package com.calbeza.orchestrator.auth.notifications;

import com.calbeza.orchestrator.auth.managers.SessionRequestManagerImpl;
import com.calbeza.orchestrator.pipeline.PipelineCallback;
import com.calbeza.orchestrator.providers.AuthSessionProvider;

import com.calbeza.orchestrator.auth.user.AuthUser;
import autherror.AuthError2;

/*
 * Routes an auth completion either to the notifications manager (kind 0) or to the session provider.
 */
public final class CompletionDispatcher implements SessionRequestManagerImpl.AuthCompletionCallback {
    /**
     * Kind 0 expects target to be a NotificationsManager, and any other value expects a
     * PipelineCallback. The cast only happens in onComplete, so a mismatched pair fails there with
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CompletionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(AuthUser authUser, AuthError2 authError2) {
        switch (this.kind) {
            case 0:
                NotificationsManager.invokeDismissHandler((NotificationsManager) this.target, authUser, authError2);
                break;
            default:
                AuthSessionProvider.forwardValidateSessionDataResult((PipelineCallback) this.target, authUser, authError2);
                break;
        }
    }
}
