/*
 * Holds the authentication library's shared state and connects its managers to each other and to
 * the host app. integration must run before init, because init calls isAuthenticated, which reads
 * the user object provider that integration creates. init then builds the network,
 * members-service, logout, session, login, keep-me-logged-in and presenter objects, and each one
 * receives the same ManagementInterfaceBridge to reach the others. Public entry points such as
 * authenticate and updateAuthenticationStatus check the initialised flag and report
 * AuthError2.libraryNotInitialised when it is false. The bridge forwards events to the host's
 * AuthenticationNotifications and uses loggedInStatus so that the host only gets a loggedOut
 * notice after it is logged in.
 */
package com.calbeza.orchestrator.auth;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.calbeza.component.components.reality_check_dialog.EventDispatcher;
import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.interfaces.RedirectionStatus;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.BuildConfig;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.orchestrator.auth.loading.LoadingPresenter;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginPresenter;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginView;
import com.calbeza.orchestrator.auth.managers.AnalyticsFacade;
import com.calbeza.orchestrator.auth.managers.AuthenticationManager;
import com.calbeza.orchestrator.auth.managers.DefaultAuthenticationManager;
import com.calbeza.orchestrator.auth.managers.LoginManager;
import com.calbeza.orchestrator.auth.managers.LoginManagerInterface;
import com.calbeza.orchestrator.auth.managers.LogoutInterface;
import com.calbeza.orchestrator.auth.managers.LogoutManager;
import com.calbeza.orchestrator.auth.managers.MembersServiceManager;
import com.calbeza.orchestrator.auth.managers.MembersServiceManagerImpl;
import com.calbeza.orchestrator.auth.managers.NetworkManagerBuilder;
import com.calbeza.orchestrator.auth.managers.NetworkRequestManager;
import com.calbeza.orchestrator.auth.managers.SessionExpiryManager;
import com.calbeza.orchestrator.auth.managers.SessionExpiryManagerImpl;
import com.calbeza.orchestrator.auth.managers.SessionLimitManager;
import com.calbeza.orchestrator.auth.managers.SessionLimitManagerImpl;
import com.calbeza.orchestrator.auth.managers.SessionRequestManager;
import com.calbeza.orchestrator.auth.managers.SessionRequestManagerImpl;
import com.calbeza.orchestrator.auth.notifications.NotificationsManager;
import com.calbeza.orchestrator.auth.notifications.NotificationsType;
import com.calbeza.orchestrator.auth.providers.PrefsEventIdProvider;
import com.calbeza.orchestrator.auth.providers.UserObjectProvider;
import com.calbeza.orchestrator.auth.providers.UserObjectProviderImpl;
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.auth.user.UserAuthenticationData;
import com.calbeza.orchestrator.enums.LogoutType;
import com.calbeza.orchestrator.logging.Logger;

import autherror.AuthError2;
import analyticsmanager.AnalyticsManager;
import authapi.AuthenticationManagementInterface;
import backkey.BackKeyListener;
import authapi.ConstantsProvider;
import authapi.ExternalAppConfiguration;
import membersconfig.MembersConfiguration;
import keepmeloggedin.KeepMeLoggedInProvider;
import keepmeloggedin.KeepMeLoggedInProviderImpl;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public final class Authentication {
    /**
     * Static, so it is shared by every Authentication instance. The AtomicBoolean lets any thread
     * read and write it without locking.
     */
    private static final AtomicBoolean debugMode = new AtomicBoolean(false);
    /**
     * getDep creates this lazily. The constructor is public, so callers can still create other,
     * independent instances.
     */
    private static Authentication authentication;
    /**
     * Guards only the initialised flag; the other fields are written without it.
     */
    private final Object initialisationLock = new Object();
    private Application application;
    private NotificationsManager notificationsProvider;
    private PresentationLayer presentationLayer;
    private UserObjectProvider userObjectProvider;
    private ConstantsProvider constantsProvider;
    private LoadingPresenter loadingProvider;
    private StandardLoginView standardLoginProvider;
    /**
     * Set at the end of init, after every manager has been built.
     */
    private boolean initialised;
    /**
     * These fields are package-private so that ManagementInterfaceBridge can read them through
     * owner. injectManagers can replace several of them later, and the bridge then sees the
     * replacements.
     */
    AuthenticationManager externalCallbacksManager;
    LogoutInterface logoutManager;
    SessionLimitManager sessionLimitManager;
    SessionExpiryManager sessionExpiryManager;
    LoginManagerInterface loginManager;
    SessionRequestManager sessionRequestManager;
    NetworkRequestManager networkManager;
    MembersServiceManager membersServiceManager;
    KeepMeLoggedInProvider keepMeLoggedInProvider;
    /**
     * May be a MembersConfiguration; getMembersConfiguration in the bridge checks for this.
     */
    ExternalAppConfiguration configuration;
    /**
     * Null unless init was given a host; every forwarding method in the bridge checks it first.
     */
    AuthenticationNotifications authenticationNotificationsExternal;
    /**
     * Becomes true in init when a stored user is already authenticated, in the bridge's loggedIn,
     * and through the updateAuthenticationStatus listener. It is cleared only inside the runnable
     * that loggedOut posts to the main thread.
     */
    boolean loggedInStatus;
    /**
     * Created in the constructor, so it exists before init hands it to every manager.
     */
    private AuthenticationManagementInterface authenticationManagementInterface;

    public Authentication() {
        authenticationManagementInterface = new ManagementInterfaceBridge(this);
    }

    public ConstantsProvider getConstantsProvider() {
        return constantsProvider;
    }

    public ExternalAppConfiguration getExternalAppConfiguration() {
        return configuration;
    }

    public KeepMeLoggedInProvider getKeepMeLoggedInProvider() {
        return keepMeLoggedInProvider;
    }

    public AuthenticationManagementInterface getManagementInterface() {
        return authenticationManagementInterface;
    }


    /**
     * Returns this so calls can be chained. Calling init again rebuilds every manager and drops
     * the old ones.
     */
    public Authentication init(ExternalAppConfiguration configuration, AuthenticationNotifications authenticationNotifications, AnalyticsManager analyticsManager) {
        this.configuration = configuration;
        this.authenticationNotificationsExternal = authenticationNotifications;
        AnalyticsFacade.get().setAnalyticsManager(analyticsManager);
        // Built before the members service manager, because that manager's init takes the network
        // manager.
        networkManager = new NetworkManagerBuilder().init(configuration);
        membersServiceManager = new MembersServiceManagerImpl(authenticationManagementInterface).init(networkManager);
        logoutManager = new LogoutManager(authenticationManagementInterface);
        sessionLimitManager = new SessionLimitManagerImpl(authenticationManagementInterface);
        externalCallbacksManager = new DefaultAuthenticationManager(authenticationManagementInterface);

        // When the configuration does not support session kicks, sessionExpiryManager stays null,
        // and the bridge's getSessionExpiryManager returns null to the managers.
        if (configuration.supportsSessionKick()) {
            sessionExpiryManager = new SessionExpiryManagerImpl(authenticationManagementInterface);
        } else {
            sessionExpiryManager = null;
        }
        sessionRequestManager = new SessionRequestManagerImpl(authenticationManagementInterface);
        notificationsProvider = new NotificationsManager(authenticationManagementInterface);
        loginManager = new LoginManager(authenticationManagementInterface);
        keepMeLoggedInProvider = new KeepMeLoggedInProviderImpl(authenticationManagementInterface);
        standardLoginProvider = new StandardLoginPresenter(authenticationManagementInterface);
        loadingProvider = new LoadingPresenter(authenticationManagementInterface);
        if (configuration.getShouldRequestAuthMethods()) {
            /* Update the Available Authentication method */
            loginManager.requestAuthenticationMethods(false, null);
        }
        // Restores the logged-in state for a user who is already authenticated, so a later
        // loggedOut still reaches the host.
        if (isAuthenticated()) {
            loggedInStatus = true;
        }
        // Set last, so isInitialised only turns true after all the managers above exist.
        setInitialised();
        return this;
    }


    /**
     * Replaces six collaborators. The session, notification and presenter objects are not
     * replaced, but they read managers through the bridge, so they pick up these instances. This
     * method does not set the initialised flag.
     */
    public void injectManagers(NetworkManagerBuilder networkRequestManagerInstance,
                               MembersServiceManager membersServiceManagerInstance,
                               LogoutInterface logoutManagerInstance,
                               UserObjectProvider userObject,
                               LoginManagerInterface loginManagerInstance,
                               KeepMeLoggedInProvider keepMeLoggedInProviderInstance) {

        this.networkManager = networkRequestManagerInstance;
        this.membersServiceManager = membersServiceManagerInstance;
        this.logoutManager = logoutManagerInstance;
        this.userObjectProvider = userObject;
        this.loginManager = loginManagerInstance;
        this.keepMeLoggedInProvider = keepMeLoggedInProviderInstance;
    }


    public void updateAuthenticationStatus(SessionRequestManagerImpl.AuthCompletionCallback authCompletionCallback) {
        // The empty anonymous RedirectionStatus relies on the interface's default behaviour.
        updateAuthenticationStatus(authCompletionCallback, new RedirectionStatus() {});
    }

    /**
     * If the library is not initialised, or has no login manager, the callback gets a null user
     * and libraryNotInitialised. A null callback is skipped. The lambda copies the login manager's
     * logged-in result into loggedInStatus.
     */
    public void updateAuthenticationStatus(SessionRequestManagerImpl.AuthCompletionCallback authCompletionCallback, RedirectionStatus redirectionStatus) {
        if (isInitialised() && loginManager != null) {
            loginManager.updateAuthenticationStatus(authCompletionCallback, isLoggedIn -> loggedInStatus = isLoggedIn, redirectionStatus);
        } else if (authCompletionCallback != null) {
            authCompletionCallback.onComplete(null, AuthError2.libraryNotInitialised());
        }
    }

    /**
     * synchronized, so two threads calling this at the same time cannot each create a separate
     * instance.
     */
    public static synchronized Authentication getDep() {
        // lazy load
        if (authentication == null) {
            authentication = new Authentication();
        }
        return authentication;
    }

    @SuppressWarnings("WeakerAccess")
    private UserAuthenticationData getUserAuthenticationData() {
        return userObjectProvider.getUser().getUserAuthenticationData();
    }

    public static boolean isDebugModeEnabled() {
        return debugMode.get();
    }

    @SuppressWarnings("WeakerAccess")
    private boolean isForeground() {
        return getPresentationLayer().isAppInForeground();
    }

    public static void setDebugModeEnabled(boolean enable) {
        Authentication.debugMode.set(enable);
    }

    private void setInitialised() {
        synchronized (initialisationLock) {
            initialised = true;
        }
    }

    /**
     * Each activityLifecycle method forwards to the presentation layer, so integration must run
     * before the host's first activity callback.
     */
    public void activityLifecycleOnCreate(FragmentManager activity, Bundle savedInstanceState) {
        presentationLayer.onActivityCreated(activity, savedInstanceState);
    }

    public void activityLifecycleOnDestroy() {
        presentationLayer.onActivityDestroyed();
    }

    public void activityLifecycleOnPause() {
        presentationLayer.onActivityPaused();
    }

    public void activityLifecycleOnResume(Context context, FragmentManager activity) {
        presentationLayer.onActivityResumed(context, activity);
    }

    public void activityLifecycleOnSaveInstanceState(Bundle bundle) {
        presentationLayer.onSaveInstanceState(bundle);
    }

    public void activityLifecycleOnStart(Context context) {
        presentationLayer.onActivityStarted(context);
    }

    public void activityLifecycleOnStop() {
        presentationLayer.onActivityStopped();
    }

    /**
     * All three checks must pass: the library is initialised, the app is in the foreground, and a
     * members service manager exists. Otherwise the callback fails at once with
     * libraryNotInitialised. On success, the callback becomes the delegate and the host hears
     * onAuthenticateTriggered before the login view is shown.
     */
    public void authenticate(final AuthenticationCallback callback) {
        if (isInitialised() && isForeground() && membersServiceManager != null) {
            externalCallbacksManager.setAuthenticationDelegate(callback);
            authenticationManagementInterface.onAuthenticateTriggered();
            loginManager.presentAvailableLogin(membersServiceManager);
        } else {
            callback.authenticationDidFail(AuthError2.libraryNotInitialised());
        }
    }

    public void clearCookies() {
        getUserAuthenticationData().removeAllAuthCookies();
    }

    public boolean fingerprintAuthAllowed() {
        // Short-circuits, so it returns false before init without touching membersServiceManager.
        return isInitialised() && membersServiceManager.isFingerprintAuthenticationAllowed();
    }

    public boolean fingerprintAuthenticationIsPreferred() {
        // Unlike the allowed checks, the preference and enabled queries do not test the
        // initialised flag.
        return getUserAuthenticationData().userPrefersTouch();
    }

    public boolean fingerprintIsEnabled() {
        return getUserAuthenticationData().fingerprintIsEnabled();
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        return application.getApplicationContext();
    }

    public String getBuildConfig() {
        // Returns the fully qualified name of the BuildConfig class, not any of its values.
        return BuildConfig.class.getCanonicalName();
    }

    public LoadingPresenter getLoadingProvider() {
        return loadingProvider;
    }

    public NotificationsManager getNotificationsProvider() {
        return notificationsProvider;
    }

    public PresentationLayer getPresentationLayer() {
        return presentationLayer;
    }

    public StandardLoginView getStandardLoginProvider() {
        return standardLoginProvider;
    }

    public AuthUser getUser() {
        return userObjectProvider.getUser();
    }

    public UserObjectProvider getUserObjectProvider() {
        return userObjectProvider;
    }

    public void handleMembersNotifications(NotificationsType notificationsType) {
        // EscalatedActivity maps to the escalated event. Every other value, including null, maps
        // to AUTH_NOTIFICATIONS_REQUIRED.
        UIEventMessageType type = (notificationsType == NotificationsType.EscalatedActivity) ? UIEventMessageType.AUTH_NOTIFICATIONS_ESCALATED_ACTIVITY : UIEventMessageType.AUTH_NOTIFICATIONS_REQUIRED;
        AuthNotificationsEventBus.Companion.invoke(type);
    }

    /**
     * Each call creates a new presentation layer and user object provider. This discards any user
     * object provider that injectManagers set earlier.
     */
    public void integration(@NonNull Application application) {
        this.application = application;
        constantsProvider = new PrefsEventIdProvider(getApplicationContext());
        presentationLayer = new PresentationLayer();
        userObjectProvider = new UserObjectProviderImpl();
    }

    public boolean isAuthenticated() {
        return userObjectProvider.isAuthenticated();
    }

    public boolean isInProgressOfAdditionalAuthentication() {
        // notificationsProvider is created in init, so this call needs init to have run.
        return notificationsProvider.isInProgress();
    }

    public boolean isInitialised() {
        synchronized (initialisationLock) {
            return initialised;
        }
    }

    public boolean keepMeLoggedInIsEnabled() {
        return getUserAuthenticationData().isKeepMeLoggedInEnabled();
    }

    public void logout() {
        // STANDARD is an ordinary logout; logoutForUnauthenticated passes UNAUTHENTICATED instead.
        logoutManager.logout(LogoutType.STANDARD);
    }

    public void logoutForRealityCheck(int eventId) {
        // Logs out first, then dispatches the reality-check event carrying the caller's eventId.
        logoutManager.logout(LogoutType.STANDARD);
        EventDispatcher.Companion.invoke(UIEventMessageType.REALITY_CHECK_LOGGED_OUT, eventId);
    }

    public void logoutForUnauthenticated() {
        logoutManager.logout(LogoutType.UNAUTHENTICATED);
    }

    public boolean passcodeAuthAllowed() {
        return isInitialised() && membersServiceManager.isPasscodeAuthenticationAllowed();
    }

    public boolean passcodeAuthenticationIsPreferred() {
        return getUserAuthenticationData().userPrefersPin();
    }

    public boolean passcodeIsEnabled() {
        return getUserAuthenticationData().passcodeIsEnabled();
    }

    public void presentPostLoginView(CompletionListener completionListener) {
        loginManager.presentPostLoginView(completionListener);
    }

    public void presentPostModals() {
        // Once the post-login view completes, the external callbacks manager runs its finish
        // logic.
        presentPostLoginView(() -> externalCallbacksManager.authenticationDidFinishLogic());
    }

    public void resetAuthenticationData() {
        // Reset data associated with available authentication methods (Touch / Passcode).
        getUserAuthenticationData().resetAuthenticationData();
    }

    public void setLogger(Logger logger) {
        Log.setLogger(logger);
    }

    /**
     * Implements the management interface that every manager receives. Each host-facing call
     * becomes a no-op when init got no AuthenticationNotifications. Some methods read through
     * owner and some through Authentication.this; the constructor passes this, so both refer to
     * the same instance.
     */
    public final class ManagementInterfaceBridge implements AuthenticationManagementInterface {
        final Authentication owner;

        public ManagementInterfaceBridge(Authentication dep) {
            this.owner = dep;
        }

        @Override
        public ExternalAppConfiguration getExternalAppConfiguration() {
            return Authentication.this.getExternalAppConfiguration();
        }

        @Override
        public KeepMeLoggedInProvider getKeepMeLoggedInProvider() { return owner.keepMeLoggedInProvider; }

        @Override
        public MembersConfiguration getMembersConfiguration() {
            // Returns null when the configuration is not a MembersConfiguration, including before
            // init sets it.
            return owner.configuration instanceof MembersConfiguration ? (MembersConfiguration) owner.configuration : null;
        }

        @Override
        public void registerBackKeyListener(BackKeyListener backKeyListener) {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.registerBackKeyListener(backKeyListener);
            }
        }

        @Override
        public void sessionRequestFinished(AuthUser user, AuthError2 error) {
            // The event bus is notified even when there is no host.
            AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.AUTHENTICATION_SESSION_REQUEST_FINISHED);
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.sessionRequestFinished(user, error);
            }
        }

        @Override
        public void unRegisterBackKeyListener(BackKeyListener backKeyListener) {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.unRegisterBackKeyListener(backKeyListener);
            }
        }

        private void postOnMainThread(Runnable runnable) {
            // Creates a Handler on the main looper for each call. The runnable runs later, never
            // inline, even when the caller is already on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }

        /**
         * Entry point for the int-dispatched DispatchTask.
         */
        public static void notifyResultReceiver(ManagementInterfaceBridge bridge, ResultReceiverWithSuccess resultReceiverWithSuccess) {
            // Unlike willLogout, this runs handleWillLogout on the calling thread.
            bridge.handleWillLogout(resultReceiverWithSuccess);
        }

        /**
         * With no host, the receiver is completed with false, so the caller still gets an answer.
         */
        private void handleWillLogout(ResultReceiverWithSuccess resultReceiverWithSuccess) {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.willLogout(resultReceiverWithSuccess);
            } else {
                resultReceiverWithSuccess.onComplete(false);
            }
        }

        @Override
        public void addDialog(DialogModel dialogModel) {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.addDialog(dialogModel);
            }
        }

        @Override
        public AuthenticationManager getExternalCallbacksManager() {
            return owner.externalCallbacksManager;
        }

        @Override
        public LoginManagerInterface getLoginManager() {
            return owner.loginManager;
        }

        @Override
        public LogoutInterface getLogoutManager() {
            return owner.logoutManager;
        }

        @Override
        public MembersServiceManager getMembersServiceManager() {
            return owner.membersServiceManager;
        }

        @Override
        public NetworkRequestManager getNetworkRequestManager() {
            return owner.networkManager;
        }

        @Override
        public PresentationLayer2 getPresentationLayer() {
            return Authentication.this.getPresentationLayer();
        }

        @Override
        public SessionExpiryManager getSessionExpiryManager() {
            return owner.sessionExpiryManager;
        }

        @Override
        public SessionLimitManager getSessionLimitManager() {
            return owner.sessionLimitManager;
        }

        @Override
        public SessionRequestManager getSessionRequestManager() {
            return owner.sessionRequestManager;
        }

        @Override
        public StandardLoginView getStandardLoginProvider() {
            return Authentication.this.getStandardLoginProvider();
        }

        @Override
        public AuthUser getUser() {
            return Authentication.this.getUser();
        }

        @Override
        public UserObjectProvider getUserObjectProvider() {
            return Authentication.this.getUserObjectProvider();
        }

        @Override
        public void loggedIn() {
            // The flag is set at once on the calling thread; the host is told later on the main
            // thread.
            owner.loggedInStatus = true;
            postOnMainThread(() -> {
                if (owner.authenticationNotificationsExternal != null) {
                    owner.authenticationNotificationsExternal.loggedIn();
                }
            });
        }

        @Override
        public void loggedOut() {
            AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.AUTH_NOTIFICATIONS_LOGGED_OUT);
            postOnMainThread(() -> {
                // The flag is checked and cleared inside the posted runnable. For example,
                // loggedIn, loggedOut, loggedOut gives the host one loggedIn and one loggedOut.
                // Without a host, the flag stays true.
                if (owner.authenticationNotificationsExternal != null && owner.loggedInStatus) {
                    owner.loggedInStatus = false;
                    owner.authenticationNotificationsExternal.loggedOut();
                }
            });

        }

        @Override
        public void onAuthenticateTriggered() {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.onAuthenticateTriggered();
            }
        }

        @Override
        public void realityChecksAlertWillDisplay(Bundle bundle) {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.realityChecksAlertWillDisplay(bundle);
            }
        }

        @Override
        public void realityChecksContinued(Bundle bundle) {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.realityChecksContinued(bundle);
            }
        }

        @Override
        public void realityChecksTimerIncremented(int timeElapsedInSeconds) {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.realityChecksTimerIncremented(timeElapsedInSeconds);
            }
        }

        @Override
        public void sessionExpired() {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.sessionExpired();
            }
        }

        @Override
        public void sessionLimitReached() {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.sessionLimitReached();
            }
        }

        @Override
        public void sessionRequestStarted() {
            // Posts the started event to the bus before telling the host, mirroring
            // sessionRequestFinished.
            AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.AUTHENTICATION_SESSION_REQUEST_STARTED);
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.sessionRequestStarted();
            }
        }

        @Override
        public void setSoftInputMode(int flag) {
            if (owner.authenticationNotificationsExternal != null) {
                owner.authenticationNotificationsExternal.setSoftInputMode(flag);
            }
        }

        @Override
        public void willLogout(ResultReceiverWithSuccess resultReceiverWithSuccess) {
            // Moves the host's willLogout onto the main thread.
            postOnMainThread(() -> handleWillLogout(resultReceiverWithSuccess));
        }
    }
}
