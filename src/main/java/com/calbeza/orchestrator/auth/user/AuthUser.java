package com.calbeza.orchestrator.auth.user;

import com.calbeza.orchestrator.auth.SharedPreferencesStore;

/**
 * The user as the library knows it after a login: names, market and session token, with the
 * authentication data.
 */
public final class AuthUser {
    private static final String SESSION_TOKEN = "SESSION_TOKEN";

    private final SharedPreferencesStore store;
    private final UserAuthenticationData userAuthenticationData;
    private String username;
    private String customerID;
    private String countryCode;
    private String userHash;

    public AuthUser(SharedPreferencesStore store) {
        this.store = store;
        this.userAuthenticationData = new UserAuthenticationData(store);
    }

    public UserAuthenticationData getUserAuthenticationData() {
        return userAuthenticationData;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserHash() {
        return userHash;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    /**
     * The session token of the last login, kept across restarts until a logout.
     */
    public String getAnySessionToken() {
        return store.loadString(SESSION_TOKEN);
    }

    public void setSessionToken(String sessionToken) {
        store.persistString(SESSION_TOKEN, sessionToken);
    }

    public boolean has04SessionCookie() {
        return getAnySessionToken() != null;
    }

    public void setAuthenticated(boolean authenticated) {
        userAuthenticationData.setAuthenticated(authenticated);
    }

    /**
     * Forgets the logged-in user and its session; the alternative login stays. The name becomes
     * empty, not null: a members menu still open shows it until it closes.
     */
    public void reset() {
        username = "";
        customerID = null;
        userHash = null;
        userAuthenticationData.setAuthenticated(false);
        setSessionToken(null);
    }

    public void resetUserAuthData() {
        userAuthenticationData.resetAuthenticationData();
    }
}
