/*
 * Declares the single surface through which the library's managers reach each other and the host
 * app: getters for configuration, providers, managers, the presentation layer, the standard login
 * view and the current user, plus callbacks for login, logout, authentication, reality-check,
 * session and dialog events. No state and no call order are fixed here; both belong to the
 * implementing class.
 */
package authapi;

import android.os.Bundle;

import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.orchestrator.auth.PresentationLayer2;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginView;
import com.calbeza.orchestrator.auth.managers.AuthenticationManager;
import com.calbeza.orchestrator.auth.managers.LoginManagerInterface;
import com.calbeza.orchestrator.auth.managers.LogoutInterface;
import com.calbeza.orchestrator.auth.managers.MembersServiceManager;
import com.calbeza.orchestrator.auth.managers.NetworkRequestManager;
import com.calbeza.orchestrator.auth.managers.SessionExpiryManager;
import com.calbeza.orchestrator.auth.managers.SessionLimitManager;
import com.calbeza.orchestrator.auth.managers.SessionRequestManager;
import com.calbeza.orchestrator.auth.providers.UserObjectProvider;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;
import backkey.BackKeyListener;
import keepmeloggedin.KeepMeLoggedInProvider;
import membersconfig.MembersConfiguration;

/**
 * What every manager of the authentication library sees of the library: its managers, the user and
 * the notifications to the host app.
 */
public interface AuthenticationManagementInterface {
    ExternalAppConfiguration getExternalAppConfiguration();

    KeepMeLoggedInProvider getKeepMeLoggedInProvider();

    MembersConfiguration getMembersConfiguration();

    AuthenticationManager getExternalCallbacksManager();

    LoginManagerInterface getLoginManager();

    LogoutInterface getLogoutManager();

    MembersServiceManager getMembersServiceManager();

    NetworkRequestManager getNetworkRequestManager();

    PresentationLayer2 getPresentationLayer();

    SessionExpiryManager getSessionExpiryManager();

    SessionLimitManager getSessionLimitManager();

    SessionRequestManager getSessionRequestManager();

    StandardLoginView getStandardLoginProvider();

    AuthUser getUser();

    UserObjectProvider getUserObjectProvider();

    /**
     * Hands a dialog model to the implementation to display; any queueing or ordering of dialogs
     * is decided there.
     */
    void addDialog(DialogModel dialogModel);

    /**
     * Registering and unregistering take the same listener instance, so a caller must keep the
     * reference it registered in order to remove it later.
     */
    void registerBackKeyListener(BackKeyListener backKeyListener);

    void unRegisterBackKeyListener(BackKeyListener backKeyListener);

    void loggedIn();

    void loggedOut();

    void onAuthenticateTriggered();

    /**
     * Reality-check notifications carry their details in a Bundle whose keys are set by the
     * caller, not by this interface.
     */
    void realityChecksAlertWillDisplay(Bundle bundle);

    void realityChecksContinued(Bundle bundle);

    /**
     * Elapsed time arrives as whole seconds in an int.
     */
    void realityChecksTimerIncremented(int timeElapsedInSeconds);

    void sessionExpired();

    void sessionLimitReached();

    void sessionRequestStarted();

    /**
     * Ends the request announced by sessionRequestStarted; both a user and an error are passed, so
     * an implementation has to inspect both to tell the outcome.
     */
    void sessionRequestFinished(AuthUser user, AuthError2 error);

    void setSoftInputMode(int flag);

    void willLogout(ResultReceiverWithSuccess resultReceiverWithSuccess);
}
