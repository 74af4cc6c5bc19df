/*
 * Receives the outcome of a login started by Authentication.authenticate. authenticate stores it
 * as the delegate, or calls authenticationDidFail directly when the library is not ready.
 */
package com.calbeza.orchestrator.auth;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;

public interface AuthenticationCallback {
    void authenticationDidFail(AuthError2 error);
    void authenticationDidFinish(AuthUser authUser);

    void authenticationDidFinishLogin(AuthUser authUser, CompletionListener completionListener);

    void authenticationTappedJoin();

    void authenticationTappedLostLogin();
}
