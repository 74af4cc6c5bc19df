/*
 * Connects login results to the UI and to the host app's callbacks. Almost every accessor
 * delegates to the management interface given at construction. On failure, loginDidFail clears the
 * user, then either passes the error to the external callbacks or shows the standard failed-login
 * alert. On success, loginDidAuthenticateUser posts a UI event and then notifies the external
 * callbacks. Generic dismiss events from the event bus are first queued, then routed through
 * handleIncomingEvents to the subclass's genericDismissRequest.
 */
package com.calbeza.orchestrator.auth.providers;

import app.eventbus.EventSubscriber;

import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.LaunchManagerComponentProvider;
import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.auth.PresentationLayer2;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginStatus;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginView;
import com.calbeza.orchestrator.auth.managers.AuthenticationManager;
import com.calbeza.orchestrator.auth.managers.LoginManagerInterface;
import com.calbeza.orchestrator.auth.managers.MembersServiceManager;
import com.calbeza.orchestrator.auth.uiEvents.AuthGenericDismissEvent;
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.auth.user.UserAuthenticationData;

import uievents.UIEventBase;

import autherror.AuthError2;

import authapi.AuthenticationManagementInterface;
import authapi.ExternalAppConfiguration;
import membersconfig.MembersConfiguration;

import authevents.DialogRequestEvent;

public abstract class AuthenticationProvider extends UiEventProvider {

    /**
     * Each accessor below asks this collaborator on every call, so the provider keeps no user or
     * login state of its own.
     */
    private final AuthenticationManagementInterface authenticationManagementInterface;

    public AuthenticationProvider(AuthenticationManagementInterface authenticationManagementInterface) {
        this.authenticationManagementInterface = authenticationManagementInterface;
    }

    /**
     * Called from handleIncomingEvents with the callback carried by the queued
     * AuthGenericDismissEvent; each subclass decides what the dismiss does.
     */
    public abstract void genericDismissRequest(AuthUiEventData authGenericDialogDismissCallback);

    // Entry point for the post-login callback passed to authenticationDidFinishLogin
    public static void presentPostModals() {
        dispatchPostModals();
    }

    public ExternalAppConfiguration getExternalAppConfiguration() {
        return authenticationManagementInterface.getExternalAppConfiguration();
    }

    public AuthenticationManagementInterface getManagementInterface() { return authenticationManagementInterface; }

    public MembersConfiguration getMembersConfiguration() {
        return authenticationManagementInterface.getMembersConfiguration();
    }

    /**
     * The user and its authentication data are reset before either branch, so both the external
     * callback and the alert path see a cleared user.
     */
    public void loginDidFail(AuthError2 authError) {
        AuthUser user = getUser();
        user.reset();
        getUserAuthenticationData().resetAuthenticationData();
        // Errors the library cannot handle go to the host app; every other error ends in the
        // library's own failed-login alert.
        if (authError.cannotBeHandledWithinLibrary()) {
            getExternalCallbacksManager().authenticationDidFail(authError);
        } else {
            alertForLoginFailedError();
        }
    }

    public AuthenticationManager getExternalCallbacksManager() {
        return authenticationManagementInterface.getExternalCallbacksManager();
    }

    public LoginManagerInterface getLoginManager() {
        return authenticationManagementInterface.getLoginManager();
    }

    public MembersServiceManager getMembersServiceManager() {
        return authenticationManagementInterface.getMembersServiceManager();
    }

    public PresentationLayer2 getPresentationLayer() { return authenticationManagementInterface.getPresentationLayer(); }

    private StandardLoginView getStandardLoginProvider() {
        return authenticationManagementInterface.getStandardLoginProvider();
    }

    public AuthUser getUser() { return authenticationManagementInterface.getUser(); }

    public UserAuthenticationData getUserAuthenticationData() {
        return getUser().getUserAuthenticationData();
    }

    @Override
    public void handleIncomingEvents(UIEvent uiEvent) {
        // Only AUTH_GENERIC_DIALOG_DISMISS is handled here, and the cast holds only while events
        // of that type are AuthGenericDismissEvent instances.
        switch (uiEvent.getUIEventType()) {
            case AUTH_GENERIC_DIALOG_DISMISS:
                genericDismissRequest(((AuthGenericDismissEvent)(uiEvent)).getCallback());
                break;
        }
        // Runs after the switch for every event, the dismiss included, so base handling is never
        // skipped.
        super.handleIncomingEvents(uiEvent);
    }

    public void handleLoginFailed() { getLoginManager().handleLoginFailed(); }

    public boolean hasUserAuthenticationData() {
        return (getUserAuthenticationData() != null);
    }

    public void loginDidAuthenticateUser() {
        UIEventBase.Companion.invoke(UIEventMessageType.CLIENT_DID_LOGIN_SUCCESSFULLY, null);
        // The success UI event goes out before the host app hears of the login, and the user
        // handed over is the one held by the management interface.
        getExternalCallbacksManager().authenticationDidFinishLogin(getUser(), new LaunchManagerComponentProvider(4));
    }

    @EventSubscriber
    public void onEvent(AuthGenericDismissEvent authGenericDialogDismissEvent) {
        // Dismiss events are not handled on arrival; they wait in the queue until it dispatches
        // them to handleIncomingEvents.
        addToUIEventQueue(authGenericDialogDismissEvent);
    }

    public void sendDismissLoadingDialog() {
        DialogRequestEvent.Companion.invoke(UIEventMessageType.AUTH_LOADING_DIALOG_DISMISS_REQUEST, null);
    }

    /**
     * Dismisses the loading dialog first, then asks the presentation layer to show the alert built
     * from the standard login view's FAILED parameters.
     */
    private void alertForLoginFailedError() {
        sendDismissLoadingDialog();
        getPresentationLayer().presentGeneralSetupError(getStandardLoginProvider().getAlertParameters(StandardLoginStatus.FAILED));
    }

    /**
     * Goes through the shared Authentication dependency rather than this instance's management
     * interface, which lets it be static.
     */
    private static void dispatchPostModals() {
        Authentication.getDep().presentPostModals();
    }

}
