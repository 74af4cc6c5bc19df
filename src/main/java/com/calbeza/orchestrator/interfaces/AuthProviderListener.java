package com.calbeza.orchestrator.interfaces;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;

/**
 * Hears how one authenticate() call of the auth session provider ended.
 */
public interface AuthProviderListener {
    void authenticationProviderDidFail(AuthError2 authError);

    void authenticationProviderDidFinish(AuthUser user);

    /**
     * The login went through; completionListener lets the post-login steps go on.
     */
    void authenticationProviderDidFinishLogin(AuthUser user, CompletionListener completionListener);
}
