/*
 * Connects the app's dependency graph to the authentication library, forwarding activity
 * lifecycle, login, logout and session calls in one direction and turning the library's
 * notifications into app UI events in the other. An authenticate call sets a progress flag and
 * stores a wrapped listener in providerInterface; the library then reports back through
 * authenticationDelegate, which runs login side effects, decides on post-login dialogs and
 * releases the listener once those dialogs are dismissed. Session requests go through
 * onSessionRequestResult, which retries after a pipeline reinitialisation when the library reports
 * it is not initialised. The library is integrated in the constructor but only initialised, with
 * this object as its notification receiver, on the first activityLifecycleOnCreate. Logout first
 * notifies registered logging-out listeners, then stops net-position polling or ends a slots
 * gaming session before it reports back.
 */
package com.calbeza.orchestrator.providers;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.appsflyer.AppsFlyerEvents;
import com.calbeza.component.components.casinonj.LimitReachedDialogFragment;
import com.calbeza.component.components.casinonj.PostLogoutDialogModel;
import com.calbeza.component.components.inactivity_dialog.InactivityDialog;
import com.calbeza.component.components.members_menu.MembersMenuEvent;
import com.calbeza.component.components.reality_check_dialog.EventDispatcher;
import com.calbeza.component.components.slots.SlotsSessionView;
import com.calbeza.component.feeds.FeedError;
import com.calbeza.component.interfaces.AlternativeAuthenticationProviderInterface;
import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.interfaces.PresentationLayerCallback;
import com.calbeza.component.interfaces.RedirectionStatus;
import com.calbeza.component.interfaces.SessionRefreshListener;
import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.uiEvents.DialogUIEventMessage;
import com.calbeza.component.uiEvents.SystemUIEventMessage;
import app.uievent.UiEventMessage;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.enums.LogLevel;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.AuthStringKeys;
import com.calbeza.orchestrator.PresentationLayer;
import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.auth.AuthenticationCallback;
import com.calbeza.orchestrator.auth.AuthenticationCallbackAdapter;
import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.AuthenticationNotifications;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.orchestrator.auth.managers.SessionRequestManagerImpl;
import com.calbeza.orchestrator.auth.notifications.NotificationsType;
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.error.ErrorHandler;
import com.calbeza.orchestrator.interfaces.AuthProviderInterface;
import com.calbeza.orchestrator.interfaces.AuthProviderListener;
import com.calbeza.orchestrator.pipeline.PipelineCallback;
import com.calbeza.orchestrator.uiEvents.MessageEvent;
import app.netposition.NetPositionProvider2;
import app.loggedin.LoggedInDialog;
import app.offers2.OffersFragment;
import autherror.AuthError2;
import backkey.BackKeyListener;
import backkeylisteners.BackKeyListenerFactory;
import authevents.AuthUIEvent;
import loggingout.LoggingOutListener;
import loggingout.LoggingOutObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Passed to the library as its notifications receiver in activityLifecycleOnCreate, so the
 * AuthenticationNotifications methods below are called back by the library. The other interfaces
 * are the surface the app calls into.
 */
public final class AuthSessionProvider implements AuthProviderInterface, AuthenticationNotifications, AlternativeAuthenticationProviderInterface {
    /**
     * Preferences key for a persisted flag. checkShouldResetUser sets it before a forced restart,
     * and onValidateSessionData consumes it on the next validation by clearing it and logging out.
     */
    private static final String SHOULD_RESET_USER = "SHOULD_RESET_USER";
    /**
     * Created lazily by getErrorDictionaryHandler and shared by the default listener. Several
     * other failure paths build their own new ErrorHandler instead.
     */
    private static ErrorHandler errorHandler;
    /**
     * Keeps the factory made for each listener so that unregistering can send the same bundle that
     * registration sent.
     */
    private final Map<BackKeyListener, BackKeyListenerFactory> mapBackKeyListeners = new HashMap<>();
    /**
     * The listener for the authenticate call in progress. authenticationDelegate forwards library
     * outcomes to it, and each authenticate(listener, flag) call replaces it. It stays null until
     * the first such call.
     */
    private AuthProviderListener providerInterface;
    /**
     * Set by loadNotificationsUrl and run by onNotificationWebViewComplete. It stays set after
     * running, so a later completion event runs it again unless a new URL load has replaced it.
     */
    private CompletionListener completion;
    /**
     * Set by loadMembersPage and run by onMembersPageComplete. Like completion, it holds one
     * listener at a time and a new load overwrites it.
     */
    private CompletionListener completionMembersPage;
    /**
     * Built by instantiatePostModalCompletion when the library finishes authenticating. It is run
     * once post-login dialogs are dismissed, and onPostModalCompletion sets it back to null.
     */
    private CompletionListener postModalCompletion;
    /**
     * Overwritten on each authenticate call with its second argument. authenticate() and
     * authenticate(listener) pass true, while the session-request paths pass their redirect flag.
     * presentPostLoginDialog reads it to choose which dialog, if any, to show.
     */
    private Boolean showPostLoginModals = true;
    private boolean isLogoutViaUserAction = true;
    /**
     * Tracks library session requests, set by sessionRequestStarted and sessionRequestFinished.
     * isAuthSessionInProgress reports true while either this flag or the next one is set.
     */
    private boolean isSessionInProgress;
    /**
     * Tracks an interactive authenticate call. It is set when authenticate starts and cleared by
     * whichever listener receives the outcome.
     */
    private boolean isAuthSessionInProgress;
    /**
     * Holds the logging-out listeners. willLogout asks it to notify them before the logout work in
     * onWillLogout runs.
     */
    private LoggingOutObserver loggingOutObserver = new LoggingOutObserver();

    /**
     * Used when authenticate is given no listener. Each of its three outcomes clears the auth
     * progress flag, failures go to the shared error handler, and the login callback is completed
     * at once so the library flow can continue.
     */
    private AuthProviderListener defaultProviderInterface = new AuthProviderListener() {
        @Override
        public void authenticationProviderDidFail(AuthError2 authError) {
            setAuthSessionProgress(false);
            getErrorDictionaryHandler().handleError(new FeedError(authError.getErrorDomain(), authError.getErrorCode(), authError.getErrorDescription()));
        }

        @Override
        public void authenticationProviderDidFinish(AuthUser user) {
            setAuthSessionProgress(false);
        }

        @Override
        public void authenticationProviderDidFinishLogin(AuthUser user, CompletionListener completionListener) {
            setAuthSessionProgress(false);
            completionListener.onComplete();
        }
    };

    /**
     * Handed to the library by authenticate. Each outcome is forwarded to providerInterface, with
     * login bookkeeping and the post-login dialog decision done here first.
     */
    private AuthenticationCallback authenticationDelegate = new AuthenticationCallback() {
        @Override
        public void authenticationDidFail(AuthError2 authError) {
            // providerInterface is null if authenticate(listener, flag) has never run. The
            // reality-check path uses its own adapter and never sets this field.
            if (providerInterface != null) {
                providerInterface.authenticationProviderDidFail(authError);
            }
        }

        @Override
        public void authenticationTappedLostLogin() {
            MembersMenuEvent.Companion.invoke(UIEventMessageType.MEMBERS_SHOW_LOST_LOGIN);
        }

        @Override
        public void authenticationTappedJoin() {
            MembersMenuEvent.Companion.invoke(UIEventMessageType.MEMBERS_SHOW_JOIN);
        }

        @Override
        public void authenticationDidFinish(AuthUser user) {
            // Re-posts any cached FEATURES_ENABLED_LIST_API events before the post-login dialog
            // decision.
            AppDep.getDep().getEventCache().postSpecificEvents(
                    null, new UIEventMessageType[]{UIEventMessageType.FEATURES_ENABLED_LIST_API}
            );
            // The completion has to exist before presentPostLoginDialog runs. Dismissing the
            // dialog reaches onPostLoginModalsDismissed, which runs postModalCompletion, and when
            // no dialog is needed that call happens synchronously.
            instantiatePostModalCompletion(user);
            // A null user or a profile that is not authenticated skips the dialogs, and the
            // listener is told at once that the flow has finished.
            if (user != null && isAuthenticated()) {
                presentPostLoginDialog();
            } else {
                postModalCompletion.onComplete();
            }
        }

        @Override
        public void authenticationDidFinishLogin(AuthUser user, CompletionListener completion) {
            // Login bookkeeping runs before the listener sees the user: it stores the country and
            // customer ID, resets the balance preference, logs the analytics event, and then
            // clears cached UI events and the offers web view as loggedOut also does.
            AppDep.getDep().getClientConstantsProvider().setCountryCode(user.getCountryCode());
            AppDep.getDep().getAnalyticsHandler().setCustomerID(user.getCustomerID());
            AppDep.getDep().getClientConstantsProvider().resetMembersShowBalancePreference();
            AppDep.getDep().getAppsFlyerProvider().logEvent(AppsFlyerEvents.LOGIN);
            AppDep.getDep().getEventCache().clearAllEvents();
            OffersFragment.Companion.invalidateWebView();
            // The library's completion must always be invoked. Without a listener it is run here
            // directly, and otherwise the listener decides when to run it.
            if (providerInterface != null) {
                providerInterface.authenticationProviderDidFinishLogin(user, completion);
            } else {
                completion.onComplete();
            }
            // With a caller-supplied listener, the wrapper built in authenticate also calls
            // checkConfigurationSwitch, so on that path it runs twice per login.
            checkConfigurationSwitch();
        }
    };

    /**
     * Only integrates the library and sets its debug mode and logger. Initialisation with client
     * constants and analytics waits for activityLifecycleOnCreate.
     */
    public AuthSessionProvider(Application application) {
        Authentication.setDebugModeEnabled(AppDep.getDep().isDebug());
        Authentication.getDep().integration(application);
        Authentication.getDep().setLogger(AppDep.getDep().logger);
    }

    /**
     * Requests switch-state permissions only when single-account US support is on. It runs after
     * each login path: the delegate, the reality-check adapter and the wrapped listener.
     */
    private void checkConfigurationSwitch() {
        if (AppDep.getDep().getClientConstantsProvider().supportsSingleAccountUS()) {
            AppDep.getDep().getSwitchStateProvider().requestPermissions();
        }
    }

    /**
     * Called on both login and logout. It only ever enables the bingo rooms poller, and does so
     * only if the feature is on and a rooms provider exists.
     */
    private void checkForBingoRoomsPoller() {
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.ProductFeature.PragmaticBingo)
                && AppDep.getDep().getRoomsProvider() != null) {
            AppDep.getDep().getRoomsProvider().setRoomsPollerEnabled(true);
        }
    }

    /**
     * When the lifecycle provider reports an inconsistent process, the reset flag is persisted
     * first and the app restarts, so the next session validation logs the user out.
     */
    private void checkInconsistentProcess() {
        if (!AppDep.getDep().getActivityLifeCycleInfoProvider().checkConsistentProcess()) {
            checkShouldResetUser();
            restartApp();
        }
    }

    /**
     * Both conditions are required. With ForceCloseLogout off, or with no session cookie, the
     * restart happens without a forced logout.
     */
    private void checkShouldResetUser() {
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.ForceCloseLogout)
                && has04SessionCookie()) {
            setShouldResetUser();
        }
    }

    private void clearShouldResetUser() {
        AppDep.getDep().getClientConstantsPrefs().removeClientConstant(SHOULD_RESET_USER);
    }

    /**
     * Broadcasts AUTHENTICATION_STATUS_UPDATED so observers can re-read isAuthSessionInProgress
     * and the authentication state.
     */
    private void dispatchStatusUpdate() {
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTHENTICATION_STATUS_UPDATED);
    }


    private SlotsSessionView getActiveSessionProvider() {
        return AppDepComponent.getComponentDep().getSlotsActiveSessionProvider();
    }

    @NonNull
    public static ErrorHandler getErrorDictionaryHandler() {
        if (errorHandler == null) {
            errorHandler = new ErrorHandler();
        }
        return errorHandler;
    }

    /**
     * A missing key reads as false, so the reset path runs only after setShouldResetUser has
     * persisted true.
     */
    private boolean getShouldResetUser() {
        return AppDep.getDep().getClientConstantsPrefs().loadBoolean(SHOULD_RESET_USER, false);
    }

    private AuthUser getUser() {
        return Authentication.getDep().getUser();
    }

    /**
     * Captures the user now so that the dialog dismissal, which may come much later, reports the
     * same user to providerInterface.
     */
    private void instantiatePostModalCompletion(AuthUser user) {
        postModalCompletion = () -> onPostModalCompletion(user);
    }

    private boolean isGamingSessionEnabled() {
        return AppDepComponent.getComponentDep()
                .isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.SlotsGamingSession);
    }

    private boolean isInProgressOfAdditionalAuthentication() {
        return Authentication.getDep().isInProgressOfAdditionalAuthentication();
    }

    private boolean isNetPositionEnabled() {
        return AppDepComponent.getComponentDep()
                .isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.NetPositionHeader);
    }

    /**
     * Runs the listener whatever the status value. The flag argument receives
     * statusAlreadyDetermined from the AuthenticationCompletion adapter.
     */
    private static void onAuthenticateCompleted(
            CompletionListener completionListener, boolean isRedirectionCheckingEnabled
    ) {
        completionListener.onComplete();
    }


    private NetPositionProvider2 getNetPositionProvider() {
        return AppDepComponent.getComponentDep().getNetPositionProvider();
    }

    /**
     * A named target for the retry lambda in onSessionRequestResult and for
     * forwardExecuteSessionRequest. It re-enters executeSessionRequest, so a retry is wrapped
     * again.
     */
    private void onExecuteSessionRequest(
            SessionRequestManagerImpl.AuthCompletionCallback sessionCallback,
            RedirectionStatus validateSessionType
    ) {
        executeSessionRequest(sessionCallback, validateSessionType);
    }

    /**
     * The listener runs only when the user is authenticated. Otherwise it is dropped without any
     * call.
     */
    private void onHandleAuthentication(CompletionListener completion) {
        if (isAuthenticated()) {
            completion.onComplete();
        }
    }

    /**
     * Clearing the field after notifying keeps a later onPostLoginModalsDismissed, one with no new
     * login, from reporting the user a second time.
     */
    private void onPostModalCompletion(AuthUser user) {
        if (providerInterface != null) {
            providerInterface.authenticationProviderDidFinish(user);
        }
        postModalCompletion = null;
    }

    public static void presentPostModalsViaDep() {
        Authentication.getDep().presentPostModals();
    }

    /**
     * There are three outcomes. A persisted reset flag clears itself, logs out and completes.
     * Validation with a session cookie and no additional authentication in progress runs a session
     * request and completes from its result. Anything else completes at once; for example,
     * shouldValidateSession false with a cookie present skips the request.
     */
    private void onValidateSessionData(PipelineCallback callback, boolean shouldValidateSession) {
        if (getShouldResetUser()) {
            clearShouldResetUser();
            Authentication.getDep().logout();
        } else if (shouldValidateSession && has04SessionCookie() && !isInProgressOfAdditionalAuthentication()) {
            executeSessionRequest((user, error) -> onValidateSessionDataResult(callback, user, error),
                    new RedirectionStatus() {});
            // Returning here keeps the callback from completing twice; the session result
            // completes it instead.
            return;
        }
        callback.onComplete();
    }

    /**
     * The user argument is ignored. Any error is converted to a FeedError, passed to a fresh
     * ErrorHandler and reported through onFailure, and no error means success.
     */
    private static void onValidateSessionDataResult(
            PipelineCallback callback, AuthUser user, AuthError2 error
    ) {
        if (error != null) {
            FeedError failure = new FeedError(
                    error.getErrorDomain(), error.getErrorCode(), error.getErrorDescription()
            );
            new ErrorHandler().handleError(failure);
            callback.onFailure(failure);
        } else {
            callback.onComplete();
        }
    }

    /**
     * Only the first matching branch runs. Active net-position polling is stopped and reported as
     * success right away. Otherwise an active slots session is ended and the outcome arrives
     * asynchronously. In all other cases success is reported at once.
     */
    private void onWillLogout(ResultReceiverWithSuccess res) {
        if (isNetPositionEnabled() && getNetPositionProvider().isPolling()) {
            getNetPositionProvider().stopEventPolling();
            res.onComplete(true);
        } else if (isGamingSessionEnabled() && getActiveSessionProvider().getHasActiveSlotsSession()) {
            getActiveSessionProvider().gamingSessionEnd(new com.calbeza.component.interfaces.ResultReceiverWithSuccess() {
                @Override
                public void onReceiveResult(int resultCode, Bundle resultData) {
                    // Maps the integer result code to SuccessResult. Only TRUE counts as success.
                    boolean success = com.calbeza.component.interfaces.ResultReceiverWithSuccess.SuccessResult.Companion.getByValue(resultCode)
                            == com.calbeza.component.interfaces.ResultReceiverWithSuccess.SuccessResult.TRUE;
                    res.onComplete(success);
                }
            });
        } else {
            res.onComplete(true);
        }
        // Runs right after the branch, so in the slots case dialogs are cleared before
        // gamingSessionEnd reports its result.
        AppDep.getDep().getDialogProvider().clearDialogsAfterLogout();
    }

    /**
     * For example, with modals allowed, LastLoginTime off and PostLoginDialog on, the dialog is
     * shown with false. With modals not allowed and LastLoginTime on, it is shown with true. Every
     * other combination goes straight to onPostLoginModalsDismissed, which finishes the flow
     * synchronously.
     */
    private void presentPostLoginDialog() {
        boolean shouldDisplayLoggedInDialog = AppDep.getDep()
                .isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.LastLoginTime);
        if (showPostLoginModals) {
            boolean shouldDisplayPostLoginModals = AppDep.getDep()
                    .isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.PostLoginDialog);
            if (shouldDisplayLoggedInDialog || shouldDisplayPostLoginModals) {
                LoggedInDialog.Companion companion = LoggedInDialog.Companion;
                DialogUIEventMessage.Companion.invoke(UIEventMessageType.SHOW_LOGGEDIN_POSTMODAL, companion.createLoggedInDialogModel(false));

            } else {
                onPostLoginModalsDismissed();
            }
        } else if (shouldDisplayLoggedInDialog) {
            LoggedInDialog.Companion companion = LoggedInDialog.Companion;
            DialogUIEventMessage.Companion.invoke(UIEventMessageType.SHOW_LOGGEDIN_POSTMODAL, companion.createLoggedInDialogModel(true));

        } else {
            onPostLoginModalsDismissed();
        }
    }

    private void resetAuthenticationData(int method) {
        getUser().getUserAuthenticationData().resetAuthenticationData(method);
    }

    /**
     * The restart flag and the pending deep link are stored before the restart so that the
     * relaunched app can read them.
     */
    private void restartApp() {
        AppDep.getDep().getClientConstantsProvider().setAppRestart(true);
        AppDep.getDep().getClientConstantsProvider().setDeepLink(AppDep.getDep().getDeepLinkHandler().getPendingDeepLinkString());
        AppDep.getDep().getUtility().restartApp();
    }

    /**
     * The status event is sent only on a real change, so repeated clears by several listeners
     * produce one update.
     */
    private void setAuthSessionProgress(boolean authSessionProgress) {
        if (this.isAuthSessionInProgress != authSessionProgress) {
            this.isAuthSessionInProgress = authSessionProgress;
            dispatchStatusUpdate();
        }
    }

    /**
     * Same change-only rule as setAuthSessionProgress, applied to the session-request flag.
     */
    private void setSessionProgress(boolean auth) {
        if (this.isSessionInProgress != auth) {
            this.isSessionInProgress = auth;
            dispatchStatusUpdate();
        }
    }

    private void showLimitReachedDialog() {
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.PostLogoutDialog)) {
            LimitReachedDialogFragment.Companion.show();
        }
    }

    /**
     * isInitialised guards the call, so the library's init runs on the first activity creation and
     * is skipped on later ones.
     */
    public void activityLifecycleOnCreate(androidx.fragment.app.FragmentManager activity, Bundle savedInstanceState) {
        // The library is initialised once every module it reads (client constants, analytics)
        // exists, which is so by the time the first activity is created.
        if (!isInitialised()) {
            Authentication.getDep().init(AppDep.getDep().getClientConstantsProvider(), this, AppDep.getDep().getAnalyticsHandler());
        }
        Authentication.getDep().activityLifecycleOnCreate(activity, savedInstanceState);
    }

    public void activityLifecycleOnDestroy() {
        Authentication.getDep().activityLifecycleOnDestroy();
    }

    public void activityLifecycleOnPause() {
        Authentication.getDep().activityLifecycleOnPause();
    }

    public void activityLifecycleOnResume(Context context, androidx.fragment.app.FragmentManager activity) {
        Authentication.getDep().activityLifecycleOnResume(context, activity);
    }

    public void activityLifecycleOnSaveInstanceState(Bundle bundle) {
        Authentication.getDep().activityLifecycleOnSaveInstanceState(bundle);
    }

    public void activityLifecycleOnStart(Context context) {
        Authentication.getDep().activityLifecycleOnStart(context);
    }

    public void activityLifecycleOnStop() {
        Authentication.getDep().activityLifecycleOnStop();
    }

    /**
     * Runs the inconsistent-process check, which may restart the app.
     */
    public void activityOnCreate() {
        checkInconsistentProcess();
    }

    @Override
    public void addDialog(DialogModel dialog) {
        AppDep.getDep().getDialogProvider().addDialog(dialog);
    }

    @Override
    public void authenticateFromRealityCheck(Bundle realityCheckStatus) {
        Authentication.getDep().authenticate(new AuthenticationCallbackAdapter() {
            @Override
            public void authenticationDidFail(AuthError2 error) {
                AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.AUTH_NOTIFICATIONS_LOGOUT);
            }

            @Override
            public void authenticationDidFinish(AuthUser user) {
                if (user != null && user.getUserAuthenticationData().isAuthenticated()) {
                    realityChecksContinued(realityCheckStatus);
                } else {
                    AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.AUTH_NOTIFICATIONS_LOGOUT);
                }
            }

            @Override
            public void authenticationDidFinishLogin(AuthUser user, CompletionListener completionListener) {
                // This path checks the library's completion for null before running it.
                if (completionListener != null) {
                    completionListener.onComplete();
                }
                checkConfigurationSwitch();
            }
        });
    }

    @Override
    public void authenticationDidFinishLogic() {
        Authentication.getDep().getManagementInterface().getExternalCallbacksManager().authenticationDidFinishLogic();
    }

    @Override
    public void authenticationMethodUpdated() {
        // Any update sets the user's auth type back to Standard.
        Authentication.getDep().getUserObjectProvider().setAuthType(AuthenticationConstants.AuthMethods.Standard);
    }

    @Override
    public void enableFingerprint(boolean isOn) {
        if (fingerprintIsEnabled() != isOn) {
            AuthUIEvent.Companion.invoke(UIEventMessageType.FINGERPRINT_ENABLE, isOn);
        }
    }

    /**
     * Turns off the passcode and fingerprint logins, leaving the password.
     */
    @Override
    public void removeAlternativeLogin() {
        enablePasscode(false);
        enableFingerprint(false);
    }

    @Override
    public void enablePasscode(boolean isOn) {
        if (passcodeIsEnabled() != isOn) {
            AuthUIEvent.Companion.invoke(UIEventMessageType.PASSCODE_ENABLE, isOn);
        }
    }

    @Override
    public void executeFingerprintLoginRequest(String fingerprintRequest) {
        // Only the fingerprint path shows a loading alert here, before the login manager is set up
        // and the request is sent.
        Authentication.getDep().getPresentationLayer().presentLoadingAlert(
                AppDepComponent.getComponentDep().getStringsProvider().getString("Auth", "LoggingIn", AuthStringKeys.auth_login)
        );
        Authentication.getDep().getManagementInterface().getLoginManager().setupForFingerprintLogin();
        Authentication.getDep().getManagementInterface().getLoginManager().executeFingerprintLoginRequest(fingerprintRequest);
    }

    @Override
    public void executePasscodeLoginRequest(String passcodeReference) {
        // The login manager is put into passcode mode before the PIN request is run.
        Authentication.getDep().getManagementInterface().getLoginManager().setupForPasscodeLogin();
        Authentication.getDep().getManagementInterface().getLoginManager().executePinLoginRequest(passcodeReference);
    }

    @Override
    public void executeSessionRequest(
            SessionRequestManagerImpl.AuthCompletionCallback sessionCallback,
            RedirectionStatus validateSessionType
    ) {

        // Wraps the caller's callback so that every result passes through onSessionRequestResult,
        // which can retry the request.
        SessionRequestManagerImpl.AuthCompletionCallback sessionResultCallback = (user, error) ->
                onSessionRequestResult(sessionCallback, validateSessionType, user, error);
        Authentication.getDep().updateAuthenticationStatus(sessionResultCallback, validateSessionType);
    }

    private void onSessionRequestResult(
            SessionRequestManagerImpl.AuthCompletionCallback sessionCallback,
            RedirectionStatus validateSessionType, AuthUser user, AuthError2 error
    ) {
        // The stored country code is refreshed only when a user is returned and the profile is
        // authenticated.
        if (user != null && isAuthenticated()) {
            AppDep.getDep().getClientConstantsProvider().setCountryCode(user.getCountryCode());
        }
        // When the library reports it is not initialised, the caller's callback is held back. The
        // same request, with the same callback and status, is re-run once the pipeline has been
        // reinitialised, and only that retry's result reaches the caller.
        if (error != null && error.isLibraryNotInitialised()) {
            // retry the session request once the pipeline has been reinitialised
            AppDep.getDep().getPipelineStatusProvider()
                    .requestPipelineReinitialisation(() -> onExecuteSessionRequest(sessionCallback, validateSessionType));
            AppDep.getDep().getLogger().log(LogLevel.WARN, "requestPipelineReinitialisation", null);
        } else if (sessionCallback != null) {
            sessionCallback.onComplete(user, error);
        }
    }

    @Override
    public boolean fingerprintAuthAllowed() {
        boolean touchAuthAllowed = Authentication.getDep().fingerprintAuthAllowed();
        boolean fingerprintEnabled = AppDepComponent.getComponentDep().getFingerprintProvider().canEnableFingerprintAuthentication();
        // Both must hold: the library must allow touch authentication and the device's fingerprint
        // provider must be able to enable it.
        return touchAuthAllowed && fingerprintEnabled;
    }

    @Override
    public boolean fingerprintIsEnabled() {
        return Authentication.getDep().fingerprintIsEnabled();
    }

    public String getAnySessionToken() {
        return Authentication.getDep().getUser().getAnySessionToken();
    }

    @Override
    public StringBuffer getGeneratedPin() {
        return Authentication.getDep().getUser().getUserAuthenticationData().getGeneratedPin();
    }

    public LoggingOutObserver getLoggingOutListener() {
        return loggingOutObserver;
    }

    public String getUserHash() {
        return getUser().getUserHash();
    }

    /**
     * With redirect checking, a session request runs first and completionListener fires only if
     * the user is authenticated at the end. Without it, the listener runs at once.
     */
    public void handleAuthentication(CompletionListener completionListener, boolean isRedirectionCheckingEnabled) {
        if (isRedirectionCheckingEnabled) {
            CompletionListener completion = () -> onHandleAuthentication(completionListener);
            // Passes false as the redirect flag, which authenticate receives as
            // showPostLoginModals, so only the last-login dialog can follow a login here.
            authenticateThroughSessionRequest(completion, false);

        } else {
            completionListener.onComplete();
        }
    }

    @Override
    public void handleLoginFailed() {
        Authentication.getDep().getManagementInterface().getLoginManager().handleLoginFailed();
    }

    @Override
    public void handleLoginFailedWithGeneralSetupError() {
        Authentication.getDep().getManagementInterface().getLoginManager().handleLoginFailedWithGeneralSetupError();
    }

    /**
     * The order matters: the user is reset, the logged-out and session-expired events are
     * broadcast, and then a fresh authenticate with the default listener starts.
     */
    public void handleUnauthenticated() {
        getUser().reset();
        loggedOut();
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_SESSION_EXPIRED);
        authenticate();
    }

    public boolean has04SessionCookie() {
        return getUser().has04SessionCookie();
    }

    @Override
    public void incrementTimesTouchOffered() {
        Authentication.getDep().getUser().getUserAuthenticationData().incrementTimesTouchOffered();
    }

    public boolean isAuthSessionInProgress() {
        return isSessionInProgress || isAuthSessionInProgress;
    }

    @Override
    public boolean isAuthenticated() {
        return AppDep.getDep().getUserProfileProvider().isUserAuthenticated();
    }

    @Override
    public boolean isInitialised() {
        return Authentication.getDep().isInitialised();
    }

    @Override
    public boolean isLogoutViaUserAction() {
        return isLogoutViaUserAction;
    }

    @Override
    public boolean isValidated() {
        return AppDep.getDep().getUserProfileProvider().isValidated();
    }

    @Override
    public boolean keepMeLoggedInIsEnabled() {
        return Authentication.getDep().keepMeLoggedInIsEnabled();
    }

    @Override
    public void loadMembersPage(
            UIEventMessageType eventToLoad, DialogPriorities priority, CompletionListener completionListener
    ) {
        completionMembersPage = completionListener;
        MembersMenuEvent.Companion.invoke(eventToLoad, priority);
    }

    @Override
    public void loadNotificationsUrl(final String url, final CompletionListener completion) {
        this.completion = completion;
        MessageEvent.Companion.invoke(UIEventMessageType.LOAD_NOTIFICATIONS_URL, url);
    }

    @Override
    public void loggedIn() {
        AppDep.getDep().getUserProfileProvider().setLoggedInTime(new java.util.Date());
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_LOGGED_IN);
        checkForBingoRoomsPoller();
    }

    @Override
    public void loggedOut() {
        dispatchStatusUpdate();
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_LOGGED_OUT);
        AppDep.getDep().getEventCache().clearAllEvents();
        OffersFragment.Companion.invalidateWebView();
        AppDep.getDep().getGeoLocationConfigurationProvider().getGeoLocationBackgroundCheckTrigger().onLogout();
        checkForBingoRoomsPoller();
    }

    @Override
    public void loginDidAuthenticateUser() {
        Authentication.getDep().getManagementInterface().getExternalCallbacksManager()
                .authenticationDidFinishLogin(getUser(), () -> presentPostModalsViaDep());
    }

    @Override
    public void loginFallback(boolean shouldShouldTransactionToken) {
        if (shouldShouldTransactionToken) {
            resetUser();
        } else {
            getUser().getUserAuthenticationData().resetAuthenticationData();
        }
        Authentication.getDep().getPresentationLayer().presentStandardLoginDialog();
    }


    @Override
    public void logout() {
        // Calls the library's logout only when it is initialised and the user is authenticated.
        // The inactivity logout below calls it unconditionally.
        if (isInitialised() && isAuthenticated()) {
            Authentication.getDep().logout();
        }
    }

    @Override
    public void logoutForInactivity() {
        Authentication.getDep().logout();
    }

    @Override
    public void logoutForRealityCheck(int dismissal) {
        Authentication.getDep().logoutForRealityCheck(dismissal);
    }

    @Override
    public void logoutForUnauthenticated() {
        Authentication.getDep().logoutForUnauthenticated();
    }

    @Override
    public void onAuthenticateTriggered() {
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_AUTHENTICATE_TRIGGERED);
    }

    @Override
    public void onEnableFasterAuthentication(boolean enabled) {
        // Enabling sends AUTH_TYPE_CHANGED and disabling sends AUTH_TYPE_REFRESH.
        if (enabled) {
            UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_TYPE_CHANGED);
        } else {
            UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_TYPE_REFRESH);
        }
    }

    @Override
    public void onMembersPageComplete() {
        if (completionMembersPage != null) {
            completionMembersPage.onComplete();
        }
    }

    @Override
    public void onNotificationWebViewComplete(boolean autoClose) {
        // The dismissal event is sent only when the web view closed itself. The stored completion
        // runs either way.
        if (autoClose) {
            AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.AUTH_NOTIFICATIONS_DIALOG_DISMISSED);
        }
        if (completion != null) {
            completion.onComplete();
        }
    }

    public void onPostLoginModalsDismissed() {
        // The dismissal event is always broadcast, even when no post-modal completion is pending.
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_ON_POST_MODALS_DISMISSED);
        if (postModalCompletion != null) {
            postModalCompletion.onComplete();
        }
    }

    @Override
    public boolean passcodeAuthAllowed() {
        return Authentication.getDep().passcodeAuthAllowed();
    }

    @Override
    public boolean passcodeIsEnabled() {
        return Authentication.getDep().passcodeIsEnabled();
    }

    public void presentNotifications(NotificationsType notificationsType) {
        Authentication.getDep().handleMembersNotifications(notificationsType);
    }

    public void presentSessionLimitNotification(PresentationLayerCallback listener) {
        // Requests the session-limit notification at MEDIUM priority, with both trailing flags
        // false.
        NotificationsType sessionType = NotificationsType.SessionLimit;
        DialogPriorities sys = DialogPriorities.MEDIUM;
        Authentication.getDep().getNotificationsProvider().handleMembersNotifications(
                sessionType, sys, listener, false, false
        );
    }

    @Override
    public void realityChecksAlertWillDisplay(Bundle realityCheckStatus) {
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_ALERT_WILL_DISPLAY, realityCheckStatus);
    }

    @Override
    public void realityChecksContinued(Bundle realityCheckStatus) {
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_ALERT_CONTINUED, realityCheckStatus);
    }

    @Override
    public void realityChecksTimerIncremented(int totalMinutesPlayed) {}

    @Override
    public void refreshSession(
            final SessionRefreshListener sessionUpdateCompletion
    ) {
        // Redirect checking runs a session request, and success then means the profile is
        // authenticated afterwards, whatever error came back. Otherwise user balances are fetched,
        // and success comes from the fetch's result code.
        if (sessionUpdateCompletion.checkRedirection().shouldCheckRedirection()) {
            SessionRequestManagerImpl.AuthCompletionCallback compl = (user, error) -> {
                onRefreshSessionResult(sessionUpdateCompletion, user, error);
            };
            executeSessionRequest(compl, sessionUpdateCompletion.checkRedirection());

        } else {
            AppDep.getDep().getContentProvider().fetchUserBalances(new com.calbeza.component.interfaces.ResultReceiverWithSuccess() {
                @Override
                public void onReceiveResult(int resultCode, Bundle resultData) {
                    if (sessionUpdateCompletion != null) {
                        boolean success = com.calbeza.component.interfaces.ResultReceiverWithSuccess.SuccessResult.getByValue(resultCode)
                                == com.calbeza.component.interfaces.ResultReceiverWithSuccess.SuccessResult.TRUE;
                        sessionUpdateCompletion.onComplete(success);
                    }
                }
            });
        }
    }

    private void onRefreshSessionResult(
            SessionRefreshListener sessionUpdateCompletion, AuthUser user, AuthError2 error
    ) {
        boolean success = isAuthenticated();
        sessionUpdateCompletion.onComplete(success);
    }

    @Override
    public void registerBackKeyListener(BackKeyListener listener) {
        // Registering the same listener again replaces its stored factory, so a later unregister
        // sends the newest factory's bundle.
        BackKeyListenerFactory factory = new BackKeyListenerFactory(listener);
        mapBackKeyListeners.put(listener, factory);
        SystemUIEventMessage.Companion.invoke(UIEventMessageType.BACKKEY_OBSERVER_REGISTER, factory.asBundle());
    }

    public void registerLoggingOutListener(LoggingOutListener listener) {
        // Checks first so that a listener is registered once at most.
        if (!loggingOutObserver.isRegistered(listener)) {
            loggingOutObserver.registerListener(listener);
        }
    }

    @Override
    public void resetUser() {
        // Resets the user object and then its authentication data.
        getUser().reset();
        getUser().getUserAuthenticationData().resetAuthenticationData();
    }

    @Override
    public void resetUserAuthData() {
        getUser().resetUserAuthData();
    }

    @Override
    public void restartRealityChecks() {
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.RealityChecks)) {
            EventDispatcher.Companion.invoke(UIEventMessageType.REALITY_CHECK_RESTART_CHECKS, null);
        }
    }

    @Override
    public void sessionExpired() {
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_SESSION_EXPIRED);
        showPostLogoutDialog();
    }

    @Override
    public void sessionLimitReached() {
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_SESSION_EXPIRED);
        showLimitReachedDialog();
    }

    @Override
    public void sessionRequestFinished(AuthUser user, AuthError2 error) {
        setSessionProgress(false);
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED);
    }

    @Override
    public void sessionRequestStarted() {
        setSessionProgress(true);
        UiEventMessage.Companion.invoke(UIEventMessageType.AUTH_SESSION_REQUEST_STARTED);
    }

    @Override
    public void setLogoutViaUserAction(boolean logoutViaUserAction) {
        this.isLogoutViaUserAction = logoutViaUserAction;
    }

    /**
     * Public so the flag can be set from outside the inconsistent-process check. It is consumed on
     * the next session validation.
     */
    public void setShouldResetUser() {
        AppDep.getDep().getClientConstantsPrefs().persistBoolean(SHOULD_RESET_USER, true);
    }

    @Override
    public void setSoftInputMode(int inputMode) {
        SystemUIEventMessage.Companion.invoke(UIEventMessageType.SYSTEM_KEYBOARD_VISIBILITY_UPDATED, inputMode);
    }

    @Override
    public void setValidated(boolean validated) {
        AppDep.getDep().getUserProfileProvider().setValidated(validated);
    }

    @Override
    public boolean shouldOfferFingerprintLogin() {
        // All five must hold: the user qualifies for the touch offer, fingerprint is not already
        // on, the library allows it, and neither keep-me-logged-in nor passcode is enabled.
        return Authentication.getDep().getUser().getUserAuthenticationData().shouldOfferTouchAuth() &&
                !Authentication.getDep().getUser().getUserAuthenticationData().fingerprintIsEnabled() &&
                Authentication.getDep().fingerprintAuthAllowed() &&
                !Authentication.getDep().getUser().getUserAuthenticationData().isKeepMeLoggedInEnabled() &&
                !Authentication.getDep().getUser().getUserAuthenticationData().passcodeIsEnabled();
    }

    @Override
    public boolean shouldOfferPasscodeLogin() {
        // Mirrors the fingerprint check. The passcode is offered only when the user qualifies, it
        // is not already on, the library allows it, and neither keep-me-logged-in nor fingerprint
        // is enabled.
        return Authentication.getDep().getUser().getUserAuthenticationData().shouldOfferPinAuth() &&
                !Authentication.getDep().getUser().getUserAuthenticationData().passcodeIsEnabled() &&
                Authentication.getDep().passcodeAuthAllowed() &&
                !Authentication.getDep().getUser().getUserAuthenticationData().isKeepMeLoggedInEnabled() &&
                !Authentication.getDep().getUser().getUserAuthenticationData().fingerprintIsEnabled();
    }

    @Override
    public void showPostLogoutDialog() {
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.PostLogoutDialog)) {
            PostLogoutDialogModel.Companion.show();
        }
    }

    @Override
    public void suppressInactivityAlert(boolean suppressInactivity) {
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.SuppressInactivityInGame)) {
            InactivityDialog.Companion.invoke(
                    UIEventMessageType.INACTIVITY_SUPPRESS, InactivityDialog.createSuppressBundle(suppressInactivity)
            );
        }
    }

    @Override
    public void suppressRealityChecks(boolean suppress) {
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.RealityChecks)) {
            EventDispatcher.Companion.invoke(UIEventMessageType.REALITY_CHECK_SUPPRESS_CHECKS, suppress);
        }
    }

    @Override
    public boolean uiShouldDisableFingerprint() {
        // The check is crossed: the fingerprint option is disabled when the passcode is on, and
        // the next method does the reverse.
        return Authentication.getDep().passcodeIsEnabled();
    }

    @Override
    public boolean uiShouldDisablePasscode() {
        return Authentication.getDep().fingerprintIsEnabled();
    }

    @Override
    public void unRegisterBackKeyListener(BackKeyListener listener) {
        // An unknown listener gives null from remove, so no unregister event is sent.
        BackKeyListenerFactory factory = mapBackKeyListeners.remove(listener);
        if (factory != null) {
            SystemUIEventMessage.Companion.invoke(UIEventMessageType.BACKKEY_OBSERVER_UNREGISTER, factory.asBundle());
        }
    }

    public void unregisterLoggingOutListener(LoggingOutListener listener) {
        if (loggingOutObserver.isRegistered(listener)) {
            loggingOutObserver.unregisterListener(listener);
        }
    }

    @Override
    public void updateAuthenticationStatus() {
        // Refreshes the status without a result callback.
        Authentication.getDep().updateAuthenticationStatus(null);
    }

    public void validateSessionData(PipelineCallback callback) {
        // The presentation layer's allowed-screen answer becomes shouldValidateSession, so
        // sessions are validated only on allowed screens.
        PresentationLayer.isOnAllowedScreen(isOnAllowedScreen -> onValidateSessionData(callback, isOnAllowedScreen));
    }

    @Override
    public void willLogout(@NonNull ResultReceiverWithSuccess res) {
        // Logging-out listeners are notified first, and the observer then runs onWillLogout.
        loggingOutObserver.notifyListenersAndCallLogoutFlow(() -> onWillLogout(res));
    }

    private void authenticateThroughSessionRequest(CompletionListener completion, boolean isRedirectionCheckingEnabled) {

        // Adapts a plain CompletionListener to AuthenticationCompletion by discarding the status
        // value.
        authenticateThroughSessionRequest(
                statusAlreadyDetermined -> onAuthenticateCompleted(completion, statusAlreadyDetermined),
                isRedirectionCheckingEnabled
        );
    }

    /**
     * Runs a session request first. An authenticated result completes with false at once.
     * Otherwise a full authenticate runs with a local listener that completes with true only if
     * the user ends up authenticated. A failure is only handled as an error, and the completion is
     * never called.
     */
    private void authenticateThroughSessionRequest(AuthenticationCompletion completion, boolean isRedirect) {
        AuthProviderListener listener = new AuthProviderListener() {
            @Override
            public void authenticationProviderDidFinish(AuthUser user) {
                if (isAuthenticated() && completion != null) {
                    completion.onComplete(true);
                }
            }

            @Override
            public void authenticationProviderDidFinishLogin(AuthUser user, CompletionListener completion1) {
                AppDep.getDep().getAnalyticsHandler().setCustomerID(user.getCustomerID());
                completion1.onComplete();
            }

            @Override
            public void authenticationProviderDidFail(AuthError2 authError) {
                ErrorHandler handler = new ErrorHandler();
                FeedError feedError = new FeedError(
                        authError.getErrorDomain(), authError.getErrorCode(), authError.getErrorDescription()
                );
                handler.handleError(feedError);
            }
        };

        executeSessionRequest((user, error) -> {
            if (user != null && isAuthenticated()) {
                if (completion != null) {
                    completion.onComplete(false);
                }
            } else {
                // isRedirect is passed as showPostLoginModals. For example,
                // authenticateIfNeeded(completion, false) logs in with modals off, so
                // presentPostLoginDialog can show only the last-login dialog.
                authenticate(listener, isRedirect);
            }
        }, new RedirectionStatus() {});
    }

    @Override
    public void authenticate() {
        authenticate(null);
    }

    @Override
    public void authenticate(AuthProviderListener completion) {
        authenticate(completion, true);
    }

    @Override
    public void authenticateIfNeeded(CompletionListener completion, boolean isRedirectionCheckingEnabled){
        authenticateThroughSessionRequest(completion, isRedirectionCheckingEnabled);
    }

    public void authenticateIfNeeded(AuthenticationCompletion completion, boolean isRedirectionCheckingEnabled) {
        authenticateThroughSessionRequest(completion, isRedirectionCheckingEnabled);
    }

    /**
     * The progress flag is set before the library starts, and each wrapper method clears it before
     * forwarding. A second call before the first finishes replaces providerInterface, so the
     * earlier listener no longer receives outcomes.
     */
    public void authenticate(AuthProviderListener completion, Boolean shouldShowPostLoginModals) {
        setAuthSessionProgress(true);
        this.showPostLoginModals = shouldShowPostLoginModals;
        if (completion != null) {
            providerInterface = new AuthProviderListener() {
                @Override
                public void authenticationProviderDidFail(@NonNull AuthError2 authError) {
                    setAuthSessionProgress(false);
                    completion.authenticationProviderDidFail(authError);
                }

                @Override
                public void authenticationProviderDidFinish(@NonNull AuthUser user) {
                    setAuthSessionProgress(false);
                    completion.authenticationProviderDidFinish(user);
                }
                @Override
                public void authenticationProviderDidFinishLogin(AuthUser user, CompletionListener completionListener) {
                    setAuthSessionProgress(false);
                    completion.authenticationProviderDidFinishLogin(user, completionListener);
                    checkConfigurationSwitch();
                }
            };
        } else {
            providerInterface = defaultProviderInterface;
        }
        // The library always reports through authenticationDelegate, which forwards to the
        // providerInterface chosen above.
        Authentication.getDep().authenticate(authenticationDelegate);
    }

    /*
     * Entry points for the int-dispatched callbacks (ArgumentCompletionHandler, CompletionDispatcher,
     * RateAppReviewCallback, HomeCallbackAdapter, ListenerDispatcher).
     */
    public static void forwardExecuteSessionResult(AuthSessionProvider provider,
            SessionRequestManagerImpl.AuthCompletionCallback sessionCallback,
            RedirectionStatus validateSessionType, AuthUser user, AuthError2 error) {
        provider.onSessionRequestResult(sessionCallback, validateSessionType, user, error);
    }

    public static void forwardExecuteSessionRequest(AuthSessionProvider provider,
            SessionRequestManagerImpl.AuthCompletionCallback sessionCallback, RedirectionStatus validateSessionType) {
        provider.onExecuteSessionRequest(sessionCallback, validateSessionType);
    }

    /**
     * Static because the handler uses no instance state, so no provider is needed.
     */
    public static void forwardValidateSessionDataResult(PipelineCallback callback, AuthUser user, AuthError2 error) {
        onValidateSessionDataResult(callback, user, error);
    }

    public static void forwardValidateSessionData(AuthSessionProvider provider, PipelineCallback callback, boolean shouldValidateSession) {
        provider.onValidateSessionData(callback, shouldValidateSession);
    }

    public static void forwardInstantiatePostModalCompletion(AuthSessionProvider provider, AuthUser user) {
        provider.instantiatePostModalCompletion(user);
    }

    public static void forwardWillLogout(AuthSessionProvider provider, ResultReceiverWithSuccess res) {
        provider.onWillLogout(res);
    }

    public static void forwardHandleAuthentication(AuthSessionProvider provider, CompletionListener completion) {
        provider.onHandleAuthentication(completion);
    }

    /**
     * statusAlreadyDetermined is false when an existing session was already authenticated, and
     * true when a full authenticate flow produced an authenticated user.
     */
    public interface AuthenticationCompletion {
        void onComplete(boolean statusAlreadyDetermined);
    }

}
