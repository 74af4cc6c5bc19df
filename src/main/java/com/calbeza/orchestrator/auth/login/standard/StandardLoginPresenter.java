/*
 * Presenter for the standard username/password login. It reacts to dialog events and to login
 * manager results, and forwards outcomes to the app's external callbacks. A LOGIN_CLICKED action
 * clears stored user data and starts a login request. The manager then calls loginSuccess, which
 * requests dialog dismissal, stores the username if it should be remembered, tags analytics and
 * completes authentication. Or it calls loginDidFail, which classifies the error. Dialog updates
 * and dismiss requests go out as DialogRequestEvent messages, and dismissals come back as queued
 * LoginDialogEvent messages.
 */
package com.calbeza.orchestrator.auth.login.standard;

import android.os.Bundle;

import app.eventbus.EventSubscriber;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.providers.StringsProvider;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.Log;
import com.calbeza.orchestrator.auth.managers.AnalyticsFacade;
import com.calbeza.orchestrator.auth.managers.LoginManagerInterface;
import com.calbeza.orchestrator.auth.providers.AuthenticationProvider;
import com.calbeza.orchestrator.auth.ui.viewcontrollers.MessageDialogFragment;
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.AuthStringKeys;

import java.util.HashMap;

import autherror.AuthError2;

import authapi.AuthenticationManagementInterface;

import authevents.DialogRequestEvent;
import authevents.LoginDialogEvent;

public final class StandardLoginPresenter extends AuthenticationProvider implements StandardLoginView, LoginManagerInterface.LoginDelegate {
    public static final String TAG = "com.calbeza.orchestrator.auth.login.standard.e";

    public StandardLoginPresenter(AuthenticationManagementInterface authenticationManager) {
        super(authenticationManager);

        // Registers for bus events from construction onward.
        register();
    }

    //Event subscribers
    @EventSubscriber
    public void onEventMessage(LoginDialogEvent event) { addToUIEventQueue(event); }

    //END Event subscribers

    @Override
    public void loginDidFail(LoginManagerInterface manager, AuthError2 error) {

        // A new Throwable records the stack at this point for the log entry.
        Log.logError(StandardLoginPresenter.class, Log.MethodName.handleLoginDidFail, error, new Throwable());

        // Checks run in order and the first match wins. An error the library cannot handle goes
        // back to the app, cancelled notifications end the flow silently, underage gets its own
        // status, and anything else is shown as FAILURE.
        if (error.cannotBeHandledWithinLibrary()) {
            // Can't be handled within the library so is passed back to the App
            loginDidFail(error);
        } else if (error.isNotificationsCancelledError()) {
            loginDidCancel();
        } else if (error.isLoginUnderageError()) {
            sendUpdateStatus(UIEventMessageType.AUTH_STANDARD_LOGIN_DIALOG_UPDATE, StandardLoginStatus.UNDERAGE);
        } else {
            sendUpdateStatus(UIEventMessageType.AUTH_STANDARD_LOGIN_DIALOG_UPDATE, StandardLoginStatus.FAILURE);
        }
    }

    /**
     * Ends the authentication flow through the external callbacks without reporting an error.
     */
    public void loginDidCancel() {
        getExternalCallbacksManager().authenticationDidFinishLogic();
    }

    @Override
    public void handleIncomingEvents() {

        // Drains the queue; every event is also passed to the base class handler after the switch.
        while (hasUIEvents()) {
            UIEvent event = getUiEvent();

            switch (event.getUIEventType()) {
                case AUTH_STANDARD_LOGIN_DIALOG_DISMISSED:

                    LoginDialogEvent dialogEvent = (LoginDialogEvent)event;

                    // getStatus indexes values() directly, so an ordinal outside 0 to 8 throws
                    // ArrayIndexOutOfBoundsException.
                    handleDialogDismissed(StandardLoginStatus.getStatus(dialogEvent.getStatusOrdinal()), dialogEvent.getCallback());

                    break;
                case AUTH_STANDARD_LOGIN_DIALOG_ACTION:

                    handleDialogAction((LoginDialogEvent)event);

                    break;
                case AUTH_STANDARD_LOGIN_CONFIRMATION_ALERT_RESULT:

                    // These results come back from the alert built by getAlertParameters, whose
                    // bundle carries this message type and a status ordinal.
                    handleConfirmationAlertResult(StandardLoginStatus.getStatus(((LoginDialogEvent)event).getStatus()));

                    break;
            }

            super.handleIncomingEvents(event);
        }
    }

    private void handleDialogAction(LoginDialogEvent event) {

        // Only LOGIN_CLICKED triggers work; other statuses in an action event are ignored.
        switch (StandardLoginStatus.getStatus(event.getStatusOrdinal())) {
            case LOGIN_CLICKED:
                loginClicked(event.getUsername(), event.getPassword(), event.getKeepMeLoggedIn());
                break;
        }
    }

    public void loginClicked(String username, String password, boolean keepMeLoggedInChecked) {
        // Resets the username, authenticated flag and currency before each attempt, so a failed
        // login leaves none of the previous data. On success only the username is set again, in
        // loginSuccess.
        clearStoredUsername();
        // The manager is set up for standard login before the request is executed.
        getLoginManager().setupForStandardLogin();
        getLoginManager().executeLoginRequest(username, password, keepMeLoggedInChecked);
    }

   /**
    * Convenience overload that sends no callback.
    */
   public void sendUpdateStatus(UIEventMessageType eventType, StandardLoginStatus status) {
        sendUpdateStatus(eventType, status, null);
   }

    public void sendUpdateStatus(UIEventMessageType eventType, StandardLoginStatus status, AuthUiEventData callback) {

        DialogRequestEvent.Companion.invoke(eventType, status, callback);
    }

    private void clearStoredUsername() {
        getUserAuthenticationData().setUsername(null);
        getUserAuthenticationData().setAuthenticated(false);
        getUserAuthenticationData().setCurrency(null);
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    private void handleDialogDismissed(StandardLoginStatus status, AuthUiEventData callback) {
        switch (status) {
            // No break: a lost-login click notifies the app and then also falls through to finish
            // the logic, as a cancel does.
            case LOST_LOGIN_CLICKED:
                //tell app we've clicked on lost login
                getExternalCallbacksManager().authenticationTappedLostLogin();
            case CANCEL_CLICKED:
                getExternalCallbacksManager().authenticationDidFinishLogic();
                break;
            case JOIN_CLICKED:
                //tell app we've clicked the join button
                getExternalCallbacksManager().authenticationTappedJoin();
                break;
            case DISMISS:

                // DISMISS is the status genericDismissRequest sends. A callback carried back on
                // the dismissed event is confirmed here; a null one is skipped.
                if (callback != null) {
                    callback.onConfirmed();
                }

                break;
        }
    }

    @Override
    public void loginSuccess(LoginManagerInterface manager, AuthUser user) {
        //send dismissal request
        DialogRequestEvent.Companion.invoke(UIEventMessageType.AUTH_STANDARD_LOGIN_DIALOG_DISMISS_REQUEST, StandardLoginStatus.LOGIN_SUCCESS);

        // Keeps the username only when it should be remembered; otherwise it stays null, as
        // cleared in loginClicked.
        getUserAuthenticationData().setUsername(getUserAuthenticationData().shouldRememberUsername() ? user.getUsername() : null);

        // A Login event tagged with the standard auth type is always sent. A second event is added
        // only when keep-me-logged-in is enabled.
        HashMap<String, String> analytics = new HashMap<>();
        analytics.put("Auth Type", AuthenticationConstants.AuthMethods.Standard.getAuthType());
        AnalyticsFacade.get().tagEvent("Login", analytics);

        if (getUserAuthenticationData().isKeepMeLoggedInEnabled()) {
            HashMap<String, String> analytics2 = new HashMap<>();
            analytics2.put("Auth Type", AuthenticationConstants.AuthMethods.AutoLogin.getAuthType());
            AnalyticsFacade.get().tagEvent("Alternative Auth Setup", analytics2);
        }

        // Runs last, after dismissal is requested and the stored username is updated.
        loginDidAuthenticateUser();
    }

    private void handleConfirmationAlertResult(StandardLoginStatus status) {

        switch (status) {
            case FAILED:
                handleLoginFailed();
                break;
        }
    }

    @Override
    public void presentStandardLogin() {
        getPresentationLayer().presentStandardLoginDialog();
        AnalyticsFacade.get().tagScreen("Standard Login Dialog", null);
    }

    @Override
    public boolean shouldDisplaySimpleLoginDialog() {
        return getExternalAppConfiguration().getShouldDisplaySimpleLoginDialog();
    }

    @Override
    public boolean shouldInsertStoredUsername() {
        // Both this and shouldSetKeepMeLoggedInCheckbox depend only on whether user authentication
        // data exists.
        return hasUserAuthenticationData();
    }

    @Override
    public String getStoredUsername() {
        return getUserAuthenticationData().getUsername();
    }

    @Override
    public boolean shouldSetKeepMeLoggedInCheckbox() {
        return hasUserAuthenticationData();
    }

    @Override
    public boolean isKeepMeLoggedInEnabled() {
        return getUserAuthenticationData().isKeepMeLoggedInEnabled();
    }

    @Override
    public boolean shouldShowKeepMeLoggedIn() {
        // True only if the service allows it and neither passcode nor fingerprint is enabled. For
        // example, with the service allowing it but passcode on, the result is false.
        return getMembersServiceManager().isKeepMeLoggedInAuthenticationAllowed()
                && !getUserAuthenticationData().passcodeIsEnabled()
                && !getUserAuthenticationData().fingerprintIsEnabled();
    }

    @Override
    public Bundle getAlertParameters(StandardLoginStatus status) {

        StringsProvider stringsProvider = AppDepComponent.getComponentDep().getStringsProvider();

        // Each string falls back to its AuthStringKeys entry; the params bundle tells the alert
        // which message type and status to report back.
        return MessageDialogFragment.getBundle(
                createParamsBundle(status.ordinal()),
                stringsProvider.getString("Auth", "AuthenticationFailed", AuthStringKeys.auth_alert_auth_failed_title),
                stringsProvider.getString("Auth", "AlertFailedMessage", AuthStringKeys.auth_alert_auth_failed_message),
                stringsProvider.getString("General", "Continue",AuthStringKeys.auth_alert_auth_failed_button));
    }

    private Bundle createParamsBundle(int status) {
        final Bundle bundle = new Bundle();

        bundle.putInt("MESSAGE_TYPE_KEY", UIEventMessageType.AUTH_STANDARD_LOGIN_CONFIRMATION_ALERT_RESULT.getValue());
        // Stored as an ordinal; FAILED, the only result handleConfirmationAlertResult acts on, is
        // ordinal 0.
        bundle.putInt("MESSAGE_STATUS_KEY", status); //ordinal of a StandardLoginStatus

        return bundle;
    }

    @Override
    public void genericDismissRequest(AuthUiEventData callback) {
        // Sends DISMISS with the caller's callback, which handleDialogDismissed confirms when the
        // dialog reports the dismissal.
        sendUpdateStatus(UIEventMessageType.AUTH_STANDARD_LOGIN_DIALOG_DISMISS_REQUEST, StandardLoginStatus.DISMISS, callback);
    }
}
