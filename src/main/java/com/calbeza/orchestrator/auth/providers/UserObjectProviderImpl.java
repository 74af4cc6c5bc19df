/*
 * Lazily builds one AuthUser over preferences from the application context and routes
 * authentication queries and login-method changes to that user's authentication data.
 */
package com.calbeza.orchestrator.auth.providers;

import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.SharedPreferencesStore;
import com.calbeza.orchestrator.auth.user.AuthUser;

/**
 * Creates the user on first use, over the library's preferences.
 */
public final class UserObjectProviderImpl implements UserObjectProvider {
    private AuthUser user;

    @Override
    public synchronized AuthUser getUser() {
        // Synchronized, so concurrent first calls share a single user instead of building two over
        // the same store.
        if (user == null) {
            user = new AuthUser(new SharedPreferencesStore(Authentication.getDep().getApplicationContext()));
        }
        return user;
    }

    @Override
    public boolean isAuthenticated() {
        // Goes through getUser, so asking this also creates the user if none exists yet.
        return getUser().getUserAuthenticationData().isAuthenticated();
    }

    /**
     * Standard drops any alternative login; the others record the method in use.
     */
    @Override
    public void setAuthType(AuthenticationConstants.AuthMethods authMethod) {
        // Standard is not stored as a method: it clears the stored method, token and generated
        // secret.
        if (authMethod == AuthenticationConstants.AuthMethods.Standard) {
            getUser().getUserAuthenticationData().resetAuthenticationData();
        } else {
            getUser().getUserAuthenticationData().setAuthMethod(authMethod);
        }
    }
}
