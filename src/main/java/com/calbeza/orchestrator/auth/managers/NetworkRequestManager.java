/*
 * Declares the three login calls the manager sends, each with a login type and the device id and
 * each answering through a LoginRequestDelegate; they differ in which credential travels with the
 * request.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.orchestrator.auth.network.requests.LoginRequest;

/**
 * Sends the login requests: by password, by passcode or fingerprint token, and keep-me-logged-in.
 */
public interface NetworkRequestManager {
    void executeLoginRequest(String username, String password, String loginType, String deviceID,
                             LoginRequest.LoginRequestDelegate delegate);

    /**
     * The passcode or fingerprint path sends the pin together with an auth token, while the
     * keep-me-logged-in path below sends the token alone.
     */
    void executePinLoginRequest(String pin, String loginType, String authToken, String deviceID,
                                LoginRequest.LoginRequestDelegate delegate);

    void executeKeepMeLoggedInReAuthenticationRequest(String authToken, String loginType, String deviceID,
                                                      LoginRequest.LoginRequestDelegate delegate);
}
