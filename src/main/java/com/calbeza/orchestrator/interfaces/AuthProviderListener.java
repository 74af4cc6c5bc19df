package com.calbeza.orchestrator.interfaces;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;

/**
 * Told how an authentication asked of AuthSessionProvider ended. After a fresh login the listener
 * completes the given listener once it has done its own work.
 */
public interface AuthProviderListener {
    void authenticationProviderDidFinish(AuthUser user);

    void authenticationProviderDidFail(AuthError2 authError);

    void authenticationProviderDidFinishLogin(AuthUser user, CompletionListener completionListener);
}
