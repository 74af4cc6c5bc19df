/*
 * Declares the login and session contract: authenticating, checking authenticated and validated
 * state, refreshing and expiring sessions, logging out for several reasons, showing the members
 * and notification pages, and managing passcode and fingerprint login. Passcode and fingerprint
 * each get the same set of six members: an allowed check, an offer check, a UI-disable check, an
 * enable setter, an is-enabled query and a login request. Reality-check and inactivity alerts can
 * be suppressed separately.
 */
package com.calbeza.component.interfaces;

import android.os.Bundle;

import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.uiEvents.UIEventMessageType;

public interface AuthenticationManager {
	void authenticate();
    boolean isAuthenticated();
    boolean isValidated();
    void setValidated(boolean validated);
    void resetUser();
    void resetUserAuthData();

    boolean fingerprintAuthAllowed();
    boolean passcodeAuthAllowed();

    void updateAuthenticationStatus();
    /**
     * The reality-check methods take an Android Bundle, so their data arrives as key-value pairs
     * rather than typed arguments.
     */
    void authenticateFromRealityCheck(Bundle bundle);

    void refreshSession(SessionRefreshListener sessionRefreshListener);

    /**
     * Pairs with onMembersPageComplete; the CompletionListener is passed along with the painter
     * type and the dialog priority.
     */
    void loadMembersPage(UIEventMessageType painterType, DialogPriorities priorities, CompletionListener completionListener);
    void onMembersPageComplete();

    void restartRealityChecks();

    boolean isInitialised();

    void authenticateIfNeeded(CompletionListener completionListener, boolean authenticateEvenIfTokenPresent);

    void loginDidAuthenticateUser();

    void sessionExpired();

    void logout();
    void logoutForUnauthenticated();
    void handleLoginFailed();
    void handleLoginFailedWithGeneralSetupError();

    void onEnableFasterAuthentication(boolean enable);

    boolean shouldOfferPasscodeLogin();
    boolean shouldOfferFingerprintLogin();

    void showPostLogoutDialog();

    void loadNotificationsUrl(String notificationsUrl, CompletionListener completionListener);
    void onNotificationWebViewComplete(boolean success);

    boolean uiShouldDisablePasscode();
    boolean uiShouldDisableFingerprint();

    void enablePasscode(boolean enabled);
    void enableFingerprint(boolean enabled);

    void executePasscodeLoginRequest(String passcode);
    void executeFingerprintLoginRequest(String key);

    void loginFallback(boolean isDeviceInsecure);
    void logoutForInactivity();

    void logoutForRealityCheck(int netPosition);

    void incrementTimesTouchOffered();

    void suppressRealityChecks(boolean suppress);
    void suppressInactivityAlert(boolean suppress);

    /**
     * Returns a mutable StringBuffer rather than an immutable String.
     */
    StringBuffer getGeneratedPin();

    boolean passcodeIsEnabled();
    boolean fingerprintIsEnabled();

    void setLogoutViaUserAction(boolean isLogoutViaUserAction);

    boolean isLogoutViaUserAction();

    void authenticationMethodUpdated();

    void authenticationDidFinishLogic();

    void realityChecksAlertWillDisplay(Bundle bundle);

    void realityChecksContinued(Bundle bundle);
}
