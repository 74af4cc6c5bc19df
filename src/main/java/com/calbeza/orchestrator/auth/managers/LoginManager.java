/*
 * Coordinates login for the auth module. It starts standard, auto-login, passcode, fingerprint and
 * keep-me-logged-in requests through the network request manager, and receives their results
 * through the LoginRequest and LoginResponseHandler callbacks. It then runs a session request,
 * optionally preceded by a domain redirection check, before reporting success or failure. Failures
 * from login requests, response handling and session completion end in finishWithLoginError, which
 * resets the user and reports the error. The delegate and authMethod fields are shared state set
 * by the setupFor methods, so whichever setup ran last decides whether results go to a delegate or
 * become passcode or fingerprint UI events.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.StringResources;
import com.calbeza.component.interfaces.BooleanCompletionListener;
import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.RedirectionStatus;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import app.uievent.UiEventMessage;
import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.error.APIErrorCode;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginStatus;
import com.calbeza.orchestrator.auth.network.requests.LoginRequest;
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.auth.user.UserAuthenticationData;
import com.calbeza.orchestrator.enums.LogoutType;
import com.calbeza.orchestrator.uiEvents.RedirectionCheckEvents;
import app.eventbus.EventSubscriber;
import autherror.AuthError2;
import authapi.AuthenticationManagementInterface;
import loginresponse.LoginResponseHandler;
import authevents.AuthUIEvent;
import loginmodel.LoginResponse;
import okhttp3.HttpUrl;

public final class LoginManager
        extends BaseAuthenticationManager
        implements LoginManagerInterface,
        LoginRequest.LoginRequestDelegate,
        LoginResponseHandler.LoginResponseListener {
    public static final String TAG = "com.calbeza.orchestrator.auth.managers.k";
    /**
     * Assigned only by setupForPasscodeLogin and setupForFingerprintLogin, and null until one of
     * them runs; onLoginSuccess and onLoginDidFail read it to choose between fingerprint and
     * passcode events.
     */
    private AuthenticationConstants.AuthMethods authMethod;
    /**
     * When non-null, receives loginSuccess and loginDidFail in place of the UI events; the
     * passcode and fingerprint setups clear it, while setupForStandardLogin, setDelegate and
     * executeKeepMeLoggedInReAuthenticationRequest set it.
     */
    private LoginManagerInterface.LoginDelegate delegate;
    /**
     * Parses a successful LoginResponse and reports back through the loginResponseHandler methods
     * that this manager implements below.
     */
    private final LoginResponseHandler loginResponseHandler = new LoginResponseHandler();

    /**
     * The callback travels with the REDIRECTION_CHECK event instead of being called here, so the
     * continuation runs only when the check completes it with a user and an error.
     */
    private void doRedirectionCheck(SessionRequestManagerImpl.AuthCompletionCallback callback) {
        RedirectionCheckEvents.Companion.invoke(UIEventMessageType.REDIRECTION_CHECK, callback);
    }

    @Override
    public void updateAuthenticationStatus(
            SessionRequestManagerImpl.AuthCompletionCallback callback,
            LoggedInStatusListener listener,
            RedirectionStatus redirectionStatus
    ) {
        // Redirection is checked only when the app configuration supports domain redirection and
        // the caller's status asks for it; otherwise the session request runs directly and no
        // cookie is synced.
        if (this.getExternalAppConfiguration().supportsDomainRedirection() &&
        redirectionStatus.shouldCheckRedirection()) {
            // HttpUrl.get throws IllegalArgumentException when the potential redirection URL is
            // not a valid http or https URL, so the status must carry a well-formed one on this
            // path.
            HttpUrl pST04DomainUrl = HttpUrl.get(redirectionStatus.potentialRedirectionUrl());
            // The cookie is synced from the performant domain to the redirection URL before the
            // check event is fired.
            this.getUserAuthenticationData().syncPSTKCookie(
                    this.getExternalAppConfiguration().getPerformantDomain(),
                    pST04DomainUrl
            );

            // After the check, authenticationStatusRetried either fails the login or repeats the
            // session request, which ends in the same handler that the else branch uses.
            this.doRedirectionCheck((completionUser, completionError) ->
                    this.authenticationStatusRetried(
                            callback, listener, completionUser, completionError));
        } else {
            this.getSessionRequestManager().executeSessionRequest(
                    false, (completionUser, completionError) ->
                            this.handleAuthenticationStatusUpdated(
                                    callback, listener, completionUser, completionError));
        }
    }

    public LoginManager(AuthenticationManagementInterface managementInterface) {
        super(managementInterface);
        this.register();
    }

    /**
     * Adapts a setup completion to a BooleanCompletionListener; setupCompleted ignores the
     * boolean, so the caller's listener fires whether or not the setup finished.
     */
    private BooleanCompletionListener createSetupCompletion(CompletionListener completionListener) {
        return logInCompleted -> setupCompleted(completionListener, logInCompleted);
    }

    public void finishWithLoginError(AuthError2 finishError) {
        // The user is reset for every error, before any cleanup or reporting.
        getUser().reset();

        // Errors that need fresh authentication methods refresh the members service for the stored
        // country; when no country code is stored, the failure is reported without a refresh.
        if (finishError.errorRequiresAuthenticationMethodsUpdate()) {
            String countryCode = this.getMembersServiceManager().getCountryCode();

            if (countryCode != null) {
                this.getMembersServiceManager().invalidate();
                // updateMembersService calls its listener once the update request call returns, so
                // the failure is reported without waiting for membersServiceUpdated.
                this.updateMembersService(countryCode, () ->
                        this.reportLoginDidFail(finishError));
            } else {
                this.reportLoginDidFail(finishError);
            }
        } else {
            // Only errors that do not need a methods update can clear the stored authentication
            // data, so no single error triggers both kinds of cleanup.
            if (finishError.errorRequiresAuthenticationDataReset()) {
                this.getUserAuthenticationData().resetAuthenticationData();
            }

            this.reportLoginDidFail(finishError);
        }
    }

    @EventSubscriber
    public void onEventMessage(AuthNotificationsEventBus event) {
        // Only queues the event; the work happens later, when handleIncomingEvents drains the
        // queue.
        this.addToUIEventQueue(event);
    }

    @Override
    public void handleIncomingEvents() {
        // Drains every queued event. AUTH_NOTIFICATIONS_COMPLETE ends the pending login using the
        // current user and the event's error, and every event, whatever its type, is also passed
        // to the base handler.
        while (this.hasUIEvents()) {
            UIEvent event = this.getUiEvent();
            switch (event.getUIEventType()) {
                case AUTH_NOTIFICATIONS_COMPLETE:
                    AuthNotificationsEventBus notificationsEventBus = (AuthNotificationsEventBus)event;
                    this.handleSessionCompleted(this.getUser(), notificationsEventBus.getError());
                    break;
                default:
                    break;
            }

            super.handleIncomingEvents(event);
        }
    }

    @Override
    public void requestAuthenticationMethods(boolean displayLoadingIndicator, CompletionListener completionListener) {
        if (displayLoadingIndicator)
            this.getPresentationLayer().presentLoadingAlert(AppDepComponent.getComponentDep().getStringsProvider().getString("General", "Loading", StringResources.loading));

        // Uses the country code from the app configuration, unlike updateMembersService, which
        // takes its country code from the caller.
        this.getMembersServiceManager().updateAuthenticationMethods(
                this.getExternalAppConfiguration().getCountryCode(),
                (membersService) -> requestAuthenticationMethodsCompleted(completionListener, membersService)
        );
    }

    private void requestAuthenticationMethodsCompleted(CompletionListener completionListener, MembersServiceManagerImpl membersService) {
        // AUTH_LOADING_COMPLETED is posted before the optional listener runs; a null listener is
        // allowed.
        AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.AUTH_LOADING_COMPLETED);
        if (completionListener != null)
            completionListener.onComplete();
    }

    /**
     * Requests fresh authentication methods for the given country and then calls the listener
     * directly rather than from the update callback. The listener must not be null.
     */
    public void updateMembersService(String countryCode, CompletionListener completionListener) {
        this.getMembersServiceManager().updateAuthenticationMethods(
                countryCode,
                (updatedService) -> this.membersServiceUpdated(updatedService)
        );

        completionListener.onComplete();
    }

    private void membersServiceUpdated(MembersServiceManagerImpl updatedService) {
        // If keep-me-logged-in is on locally but the refreshed service no longer allows it, the
        // auth type falls back to Standard; in every other case nothing changes.
        if (this.getUserAuthenticationData().isKeepMeLoggedInEnabled() && !updatedService.isKeepMeLoggedInAuthenticationAllowed()) {
            this.authenticationMethodUpdated(AuthenticationConstants.AuthMethods.Standard);
        }
    }

    @Override
    public void executeLoginRequest(String username, String password, boolean autoLogin) {
        // autoLogin selects the AutoLogin login type, otherwise Standard; this local variable
        // leaves the authMethod field unchanged.
        AuthenticationConstants.AuthMethods authMethod = autoLogin ? AuthenticationConstants.AuthMethods.AutoLogin : AuthenticationConstants.AuthMethods.Standard;
        // The manager passes itself as the request delegate, so the result arrives in
        // loginRequestCompletedSuccessfully or loginRequestDidFail.
        this.getNetworkRequestManager().executeLoginRequest(
                username,
                password,
                authMethod.getLoginType(),
                this.getUserAuthenticationData().getDeviceID(),
                this
        );
    }

    @Override
    public void executeKeepMeLoggedInReAuthenticationRequest(
            final LoginManagerInterface.LoginDelegate delegate
    ) {
        // The delegate is stored before the token check, so it stays set even when no request is
        // sent.
        this.delegate = delegate;

        String authToken = this.getUserAuthenticationData().getAuthToken();
        String deviceID = this.getUserAuthenticationData().getDeviceID();

        // Without both a stored auth token and a device ID, no request is sent and no callback
        // fires, so the delegate is never told anything.
        if (authToken != null && deviceID != null) {
            this.getNetworkRequestManager().executeKeepMeLoggedInReAuthenticationRequest(
                    authToken,
                    AuthenticationConstants.AuthMethods.AutoLogin.getLoginType(),
                    deviceID,
                    this
            );
        }
    }

    @Override
    public void executePinLoginRequest(String passcode) {
        String authToken = this.getUserAuthenticationData().getAuthToken();
        String deviceID = this.getUserAuthenticationData().getDeviceID();

        // As with keep-me-logged-in, a missing token or device ID skips the request without any
        // callback.
        if (authToken != null && deviceID != null) {
            this.getNetworkRequestManager().executePinLoginRequest(
                    passcode,
                    AuthenticationConstants.AuthMethods.Pin.getLoginType(),
                    authToken,
                    deviceID,
                    this
            );
        }
    }


    @Override
    public void executeFingerprintLoginRequest(String fingerprintToken) {
        String authToken = this.getUserAuthenticationData().getAuthToken();
        String deviceID = this.getUserAuthenticationData().getDeviceID();

        if (authToken != null && deviceID != null) {
            // Fingerprint login goes through the passcode request, with the fingerprint token in
            // the passcode slot and the Fingerprint login type distinguishing the two.
            this.getNetworkRequestManager().executePinLoginRequest(
                    fingerprintToken,
                    AuthenticationConstants.AuthMethods.Fingerprint.getLoginType(),
                    authToken,
                    deviceID,
                    this
            );
        }
    }

    private void userCompletedLogin(AuthUser user, AuthError2 finishError) {
        // An error fails the login only when the user is not already authenticated; an
        // authenticated user with an error, or a result with no error, moves on to the session
        // request.
        if (finishError != null && !user.getUserAuthenticationData().isAuthenticated()) {
            this.finishWithLoginError(finishError);
        } else {
            this.getSessionRequestManager().executeSessionRequest(false, (completionUser, completionError) ->
                    this.handleSessionCompleted(completionUser, completionError));
        }
    }

    private void userCompletedRedirect() {
        // Reached after a completed login response has refreshed the members service. With
        // redirection support it runs the check and then userCompletedLogin; otherwise it goes
        // straight to the session request.
        if (getExternalAppConfiguration().supportsDomainRedirection()) {
            this.doRedirectionCheck((completionUser, completionError) ->
                    this.userCompletedLogin(completionUser, completionError));
        } else {
            this.getSessionRequestManager().executeSessionRequest(false, (completionUser, completionError) ->
                    this.handleSessionCompleted(completionUser, completionError));
        }
    }

    private void authenticationStatusRetried(
             SessionRequestManagerImpl.AuthCompletionCallback callback,
             LoggedInStatusListener listener,
             AuthUser user,
             AuthError2 finishError)
    {
        // A failed redirection check ends the login through finishWithLoginError, and the status
        // callback is not invoked on this path.
        if (finishError != null) {
            this.finishWithLoginError(finishError);
        } else {
            this.getSessionRequestManager().executeSessionRequest(
                    false, (completionUser, completionError) ->
                            this.handleAuthenticationStatusUpdated(
                                    callback, listener, completionUser, completionError));
        }
    }

    private void handleAuthenticationStatusUpdated(
            SessionRequestManagerImpl.AuthCompletionCallback callback,
            LoggedInStatusListener listener,
            AuthUser resultUser,
            AuthError2 finishError
    ) {
        if (finishError != null) {
            // An UnauthenticatedError marks the stored authentication data as not authenticated,
            // whether or not a callback is present.
            if (finishError.getErrorCode() == APIErrorCode.UnauthenticatedError.getErrorCode()) {
                this.getUserAuthenticationData().setAuthenticated(false);
            }
        }

        // With no callback, only that flag update happens and the listener is not called.
        if (callback != null) {
            if (finishError != null && finishError.isMembersNotificationsRequiredError()) {
                // notifications required: log the user out and complete without the error
                this.getLogoutManager().logout(LogoutType.STANDARD);

                callback.onComplete(resultUser, null);
            } else {
                // The listener is only ever told true here, and only when a user came back and the
                // user object provider reports authenticated; any other result leaves the listener
                // uncalled.
                if (resultUser != null && this.isAuthenticated()) {
                    listener.loggedInStatus(true);
                }

                callback.onComplete(resultUser, finishError);
            }
        }
    }

    private boolean isAuthenticated() {
        return this.getUserObjectProvider().isAuthenticated();
    }

    public void handleSessionCompleted(AuthUser resultUser, AuthError2 finishError) {
        // An error, or a user whose data says not authenticated (reported as
        // loginNotAuthenticatedError), becomes a failure. Otherwise the customer ID goes to
        // analytics and success goes to the delegate, or, when there is none, becomes a UI event.
        if (finishError != null) {
            this.finishWithLoginError(finishError);
        } else if (!resultUser.getUserAuthenticationData().isAuthenticated()) {
            this.finishWithLoginError(AuthError2.loginNotAuthenticatedError());
        } else {
            if (resultUser.getCustomerID() != null) {
                AnalyticsFacade.get().setCustomerID(resultUser.getCustomerID());
            }

            if (this.delegate != null) {
                this.delegate.loginSuccess(this, resultUser);
                // The standard login success event is posted only on the delegate path, after the
                // delegate has been told.
                UiEventMessage.Companion.invoke(
                        UIEventMessageType.AUTH_STANDARD_LOGIN_SUCCESS);
            } else {
                this.onLoginSuccess();
            }
        }
    }

    private void reportLoginDidFail(AuthError2 error) {
        this.handleLoginDidFail(error);
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    public LoginManagerInterface.LoginDelegate getDelegate() {
        return this.delegate;
    }

    public void setDelegate(LoginManagerInterface.LoginDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void loginRequestCompletedSuccessfully(LoginResponse loginResponse) {
        // loggedIn is signalled before the response is parsed, so it fires even when the handler
        // then reports an error.
        this.getManagementInterface().loggedIn();
        this.loginResponseHandler.handleLoginResponse(loginResponse, this);
    }

    @Override
    public void loginRequestDidFail(AuthError2 error) {
        this.finishWithLoginError(error);
    }

    @Override
    public void loginResponseHandlerFailedWithError(AuthError2 error) {
        this.finishWithLoginError(error);
    }

    @Override
    public void loginResponseHandlerNotificationsRequired(String countryCode) {
        // Refreshes the members service for the response's country before entering the
        // notifications-required flow.
        this.updateMembersService(countryCode, this::notificationsRequiredRedirect);
    }

    private void presentAvailableLoginNow() {
        this.presentAvailableLogin(this.getMembersServiceManager());
    }

    @Override
    public void loginResponseHandlerUserCompleted(String countryCode, String validationHash) {
        // The validation hash is not used; only the country code drives the members service
        // refresh that comes before the redirect or session step.
        this.updateMembersService(countryCode, this::userCompletedRedirect);
    }
    @Override
    public UserAuthenticationData getUserAuthenticationData() {
        return super.getUserAuthenticationData();
    }

    @Override
    public void authenticationMethodUpdated(AuthenticationConstants.AuthMethods authMethod) {
        // Sets the auth type on the management interface's user object provider; the authMethod
        // field is left as it is.
        this.getManagementInterface().getUserObjectProvider().setAuthType(authMethod);
    }

    public void handleNotificationsRequired() {
        AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.AUTH_NOTIFICATIONS_REQUIRED);
    }

    private void notificationsRequiredRedirect() {
        if (this.getExternalAppConfiguration().supportsDomainRedirection()) {
            this.doRedirectionCheck((completionUser, completionError) ->
                    this.notificationsRequiredLogin(
                            completionUser, completionError));
        } else {
            this.handleNotificationsRequired();
        }
    }

    private void notificationsRequiredLogin(AuthUser resultUser, AuthError2 finishError) {
        // A members-notifications-required error is the expected outcome here and leads to the
        // notifications event just as a success does; any other error fails the login.
        if (finishError != null && !finishError.isMembersNotificationsRequiredError()) {
            this.finishWithLoginError(finishError);
        } else {
            this.handleNotificationsRequired();
        }
    }

    @Override
    public void presentAvailableLogin(MembersServiceManager membersServiceValidation) {
        // The passed service is used only when the manager's own members service is valid.
        // Otherwise methods are fetched with a loading indicator, and presentAvailableLoginNow
        // retries with the manager's current service.
        if (this.getMembersServiceManager().isValid()) {
            this.performConfiguredLoginType(membersServiceValidation);
        } else {
            this.requestAuthenticationMethods(true, this::presentAvailableLoginNow);
        }
    }

    @Override
    public void presentPostLoginView(CompletionListener completionListener) {
        // offer fingerprint setup first, then passcode setup, otherwise complete straight away
        if (AppDepComponent.getComponentDep().getFingerprintProvider().shouldOfferFingerprintLogin()) {
            AppDepComponent.getComponentDep().getFingerprintProvider().offerFingerprintSetup(this.createSetupCompletion(completionListener));
        } else if (AppDepComponent.getComponentDep().getPasscodeProvider().shouldOfferPasscodeLogin()) {
            AppDepComponent.getComponentDep().getPasscodeSetupProvider().offerPasscodeSetup(this.createSetupCompletion(completionListener));
        } else {
            setupCompleted(completionListener, true);
        }
    }

    @Override
    public void setupForPasscodeLogin() {
        // Clearing the delegate sends results to onLoginSuccess and onLoginDidFail, which post
        // passcode events because authMethod is now Pin.
        this.delegate = null;
        this.authMethod = AuthenticationConstants.AuthMethods.Pin;

    }

    @Override
    public void setupForFingerprintLogin() {
        // As in the passcode setup, results become fingerprint UI events instead of delegate
        // calls.
        this.delegate = null;
        this.authMethod = AuthenticationConstants.AuthMethods.Fingerprint;
    }

    private static void setupCompleted(CompletionListener completionListener, boolean
            logInCompleted) {
        // The logInCompleted flag is ignored, and a null listener is allowed.
        if (completionListener != null)
            completionListener.onComplete();
    }

    @Override
    public void handleLoginFailed() {
        this.presentStandardLoginDialog();
    }

    @Override
    public void setupForStandardLogin() {
        // The standard login provider becomes the delegate; the cast throws ClassCastException if
        // that provider does not implement LoginDelegate.
        this.delegate = (LoginManagerInterface.LoginDelegate) this.getManagementInterface().getStandardLoginProvider();
    }

    @Override
    public void handleLoginFailedWithGeneralSetupError() {
        this.getPresentationLayer().presentGeneralSetupError(this.getStandardLoginProvider().getAlertParameters(StandardLoginStatus.FAILED));
    }

    public void performConfiguredLoginType(MembersServiceManager membersService) {
        // Picks one method in a fixed order: fingerprint, passcode, keep-me-logged-in, then
        // standard. Each of the first three needs both the local setting and the members service's
        // permission. For example, fingerprint enabled but not allowed, with passcode enabled and
        // allowed, gives PASSCODE_PERFORM.
        if (this.getUserAuthenticationData().fingerprintIsEnabled() && membersService.isFingerprintAuthenticationAllowed()) {
            AuthUIEvent.Companion.invoke(UIEventMessageType.FINGERPRINT_PERFORM);
        } else if (this.getUserAuthenticationData().passcodeIsEnabled() && membersService.isPasscodeAuthenticationAllowed()) {
            AuthUIEvent.Companion.invoke(UIEventMessageType.PASSCODE_PERFORM);
        } else if (this.getUserAuthenticationData().isKeepMeLoggedInEnabled() && membersService.isKeepMeLoggedInAuthenticationAllowed()) {
            this.getKeepMeLoggedInProvider().executeKeepMeLoggedInReAuthenticationRequest();
        } else {
            this.getStandardLoginProvider().presentStandardLogin();
        }
    }

    private void handleLoginDidFail(AuthError2 error) {
        // A delegate takes precedence; without one, only the error code is passed on, as a UI
        // event.
        if (this.delegate != null) {
            this.delegate.loginDidFail(this, error);
        } else {
            this.onLoginDidFail(error.getErrorCode());
        }
    }

    private void onLoginDidFail(int errorCode) {
        // Only Fingerprint and Pin produce an event; any other authMethod, including null before
        // either setup has run, posts nothing.
        if (authMethod == AuthenticationConstants.AuthMethods.Fingerprint) {
            AuthUIEvent.Companion.invoke(UIEventMessageType.FINGERPRINT_LOGIN_DID_FAIL, errorCode);
        } else if (authMethod == AuthenticationConstants.AuthMethods.Pin) {
            AuthUIEvent.Companion.invoke(UIEventMessageType.PASSCODE_LOGIN_DID_FAIL, errorCode);
        }
    }

    private void onLoginSuccess() {
        // As with failures, an authMethod other than Fingerprint or Pin posts no success event.
        if (authMethod == AuthenticationConstants.AuthMethods.Fingerprint) {
            AuthUIEvent.Companion.invoke(UIEventMessageType.FINGERPRINT_LOGIN_SUCCESS);
        } else if (authMethod == AuthenticationConstants.AuthMethods.Pin) {
            AuthUIEvent.Companion.invoke(UIEventMessageType.PASSCODE_LOGIN_SUCCESS);
        }
    }

    @Override
    public void presentStandardLoginDialog() {
        this.getPresentationLayer().presentStandardLoginDialog();
    }

    /*
     * Entry points for the int-dispatched completion handlers (ArgumentCompletionHandler,
     * OnCompleteDispatcher, CompletionHandler, HomeCallbackAdapter).
     */
    public static void invokeUpdateAuthenticationStatusSession(LoginManager manager, SessionRequestManagerImpl.AuthCompletionCallback callback,
            LoggedInStatusListener listener, AuthUser user, AuthError2 error) {
        manager.handleAuthenticationStatusUpdated(callback, listener, user, error);
    }

    public static void invokeUpdateAuthenticationStatusRetry(LoginManager manager, SessionRequestManagerImpl.AuthCompletionCallback callback,
            LoggedInStatusListener listener, AuthUser user, AuthError2 error) {
        manager.authenticationStatusRetried(callback, listener, user, error);
    }

    public static void invokeUserCompletedLogin(LoginManager manager, AuthUser user, AuthError2 error) {
        manager.userCompletedLogin(user, error);
    }

    public static void invokeNotificationsRequiredLogin(LoginManager manager, AuthUser user, AuthError2 error) {
        manager.notificationsRequiredLogin(user, error);
    }

    public static void invokeUpdateMembersService(LoginManager manager, MembersServiceManagerImpl membersService) {
        manager.membersServiceUpdated(membersService);
    }

    public static void invokeUserCompletedRedirect(LoginManager manager) {
        manager.userCompletedRedirect();
    }

    public static void invokePresentAvailableLogin(LoginManager manager) {
        manager.presentAvailableLoginNow();
    }

    public static void invokeFinishWithLoginError(LoginManager manager, AuthError2 error) {
        manager.finishWithLoginError(error);
    }

    /**
     * Told true by handleAuthenticationStatusUpdated when a status check finds an authenticated
     * user; it is never told false.
     */
    public interface LoggedInStatusListener {
        void loggedInStatus(boolean isLoggedIn);
    }
}
