package com.calbeza.orchestrator.auth.managers;

/**
 * Checks the session with the server and reports the user with any error.
 */
public interface SessionRequestManager {
    void executeSessionRequest(boolean showLoadingIndicator, SessionRequestManagerImpl.AuthCompletionCallback callback);
}
