package com.calbeza.orchestrator.auth.managers;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.orchestrator.auth.AuthenticationCallback;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;

/**
 * Callbacks from the authentication flow to its consumer. The default implementation forwards each
 * one to the delegate set through setAuthenticationDelegate.
 */
public interface AuthenticationManager {

    void authenticationDidFail(AuthError2 error);

    /**
     * Ends the flow. The default implementation reports the current user and then drops the
     * delegate.
     */
    void authenticationDidFinishLogic();

    /**
     * Allows the consumer to implement any pre-login behaviour prior to completion being called
     * allowing the platform to wait until the consuming party gives the green light to transition
     * @param user the authenticated user
     * @param completionListener a listener to alert the platform to continue when the consuming party is done
     */
    void authenticationDidFinishLogin(AuthUser user, CompletionListener completionListener);


    /**
     * The user tapped the join button
     */
    void authenticationTappedJoin();

    /**
     * The user tapped lost login
     */
    void authenticationTappedLostLogin();

    void setAuthenticationDelegate(AuthenticationCallback listener);

}
