/*
 * Declares the login operations a login manager offers: fetching the available authentication
 * methods, running standard, passcode, fingerprint and keep-me-logged-in requests, checking
 * session status, and choosing which login or post-login screen to show. LoginDelegate is the pair
 * of callbacks through which a caller learns whether a login succeeded or failed.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.RedirectionStatus;
import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.user.AuthUser;
import autherror.AuthError2;

public interface LoginManagerInterface {
    void requestAuthenticationMethods(boolean displayLoadingIndicator, CompletionListener completionListener);

    void executeLoginRequest(String username, String password, boolean autoLogin);

    void executePinLoginRequest(String passcode);

    void executeFingerprintLoginRequest(String fingerprintToken);

    void updateAuthenticationStatus(
            SessionRequestManagerImpl.AuthCompletionCallback callback,
            LoginManager.LoggedInStatusListener listener,
            RedirectionStatus redirectionStatus
    );

    void authenticationMethodUpdated(AuthenticationConstants.AuthMethods authMethod);

    void presentAvailableLogin(MembersServiceManager membersServiceValidation);

    void presentPostLoginView(CompletionListener completionListener);

    void setupForPasscodeLogin();

    void setupForFingerprintLogin();

    void executeKeepMeLoggedInReAuthenticationRequest(
            LoginManagerInterface.LoginDelegate delegate
    );

    void setupForStandardLogin();

    void handleLoginFailed();

    void handleLoginFailedWithGeneralSetupError();

    void presentStandardLoginDialog();

    interface LoginDelegate {
        void loginDidFail(LoginManagerInterface manager, AuthError2 error);

        void loginSuccess(LoginManagerInterface manager, AuthUser user);

    }
}
