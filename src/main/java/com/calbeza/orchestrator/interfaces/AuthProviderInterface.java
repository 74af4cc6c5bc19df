package com.calbeza.orchestrator.interfaces;

import com.calbeza.component.interfaces.AuthenticationManager;
import com.calbeza.component.interfaces.RedirectionStatus;
import com.calbeza.orchestrator.auth.managers.SessionRequestManagerImpl;

/**
 * The app's side of authentication: what components ask of it (AuthenticationManager) plus the
 * orchestrator's own calls.
 */
public interface AuthProviderInterface extends AuthenticationManager {
    void authenticate(AuthProviderListener completion);

    void executeSessionRequest(SessionRequestManagerImpl.AuthCompletionCallback sessionCallback,
                               RedirectionStatus validateSessionType);

    boolean keepMeLoggedInIsEnabled();
}
