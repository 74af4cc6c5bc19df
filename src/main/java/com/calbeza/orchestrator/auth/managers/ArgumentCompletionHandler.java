/*
 * Routes one completion callback to one of three targets, chosen by an integer kind fixed at
 * construction. The owner and argument are stored as plain Objects and are cast only when
 * onComplete runs. Their types must match what the chosen kind expects, or a ClassCastException
 * surfaces at completion time rather than at construction.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.component.interfaces.RedirectionStatus;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.providers.AuthSessionProvider;

import autherror.AuthError2;

public final class ArgumentCompletionHandler implements SessionRequestManagerImpl.AuthCompletionCallback {
    public final SessionRequestManagerImpl.AuthCompletionCallback callback;
    public final Object argument;
    public final int kind;
    public final Object owner;

    public ArgumentCompletionHandler(Object owner, SessionRequestManagerImpl.AuthCompletionCallback callback, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final void onComplete(AuthUser authUser, AuthError2 authError2) {
        int i = this.kind;
        SessionRequestManagerImpl.AuthCompletionCallback authCompletionCallback = this.callback;
        Object obj = this.argument;
        Object obj2 = this.owner;
        // Kinds 0 and 1 expect a LoginManager owner and a LoggedInStatusListener argument. Every
        // other value, e.g. 2 or -1, takes the AuthSessionProvider path with a RedirectionStatus
        // argument.
        switch (i) {
            case 0:
                LoginManager.invokeUpdateAuthenticationStatusSession((LoginManager) obj2, authCompletionCallback, (LoginManager.LoggedInStatusListener) obj, authUser, authError2);
                return;
            case 1:
                LoginManager.invokeUpdateAuthenticationStatusRetry((LoginManager) obj2, authCompletionCallback, (LoginManager.LoggedInStatusListener) obj, authUser, authError2);
                return;
            default:
                AuthSessionProvider.forwardExecuteSessionResult((AuthSessionProvider) obj2, authCompletionCallback, (RedirectionStatus) obj, authUser, authError2);
                return;
        }
    }
}
