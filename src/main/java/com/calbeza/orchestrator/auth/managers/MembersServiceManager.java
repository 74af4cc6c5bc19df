package com.calbeza.orchestrator.auth.managers;

/**
 * Which login methods the members service allows for the user's country.
 */
public interface MembersServiceManager {
    MembersServiceManager init(NetworkRequestManager networkRequestManager);

    boolean isValid();

    void invalidate();

    String getCountryCode();

    boolean isFingerprintAuthenticationAllowed();

    boolean isPasscodeAuthenticationAllowed();

    boolean isKeepMeLoggedInAuthenticationAllowed();

    void updateAuthenticationMethods(String countryCode, MembersServiceManagerImpl.Listener listener);
}
