/*
 * Gives every AuthenticationCallback method an empty body, so a subclass can override only the
 * events it needs; the rest are ignored.
 */
package com.calbeza.orchestrator.auth;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;

public class AuthenticationCallbackAdapter implements AuthenticationCallback {
    @Override
    public void authenticationDidFinish(AuthUser user) {}

    /**
     * The empty default never invokes completionListener.
     */
    @Override
    public void authenticationDidFinishLogin(AuthUser authUser, CompletionListener completionListener) {}

    @Override
    public void authenticationTappedJoin() {}

    @Override
    public void authenticationTappedLostLogin() {}

    @Override
    public void authenticationDidFail(AuthError2 error) {}
}
