/*
 * Passes an auth completion straight to the owning LoginManager's handleSessionCompleted.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;

public final class SessionCompletionHandler implements SessionRequestManagerImpl.AuthCompletionCallback {
    public final int kind;
    public final LoginManager owner;

    public SessionCompletionHandler(LoginManager loginManager, int kind) {
        this.kind = kind;
        this.owner = loginManager;
    }

    @Override
    public final void onComplete(AuthUser authUser, AuthError2 authError2) {
        int i = this.kind;
        LoginManager loginManager = this.owner;
        // Both branches make the same call, so whatever the kind value is, the user and error
        // reach handleSessionCompleted unchanged.
        switch (i) {
            case 0:
                loginManager.handleSessionCompleted(authUser, authError2);
                return;
            default:
                loginManager.handleSessionCompleted(authUser, authError2);
                return;
        }
    }
}
