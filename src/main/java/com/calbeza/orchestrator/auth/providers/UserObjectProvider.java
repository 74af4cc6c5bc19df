/*
 * Declares access to the one shared user, its authenticated state and the recording of which login
 * method it uses.
 */
package com.calbeza.orchestrator.auth.providers;

import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.user.AuthUser;

/**
 * Holds the library's one user.
 */
public interface UserObjectProvider {
    AuthUser getUser();

    boolean isAuthenticated();

    void setAuthType(AuthenticationConstants.AuthMethods authMethod);
}
