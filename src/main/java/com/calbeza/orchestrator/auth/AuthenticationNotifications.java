/*
 * Lists the events the host app receives from the authentication library;
 * ManagementInterfaceBridge forwards them only when a host was passed to init. loggedIn and
 * loggedOut are posted to the main looper, and so is willLogout when it goes through the bridge's
 * willLogout.
 */
package com.calbeza.orchestrator.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;
import backkey.BackKeyListener;

@SuppressWarnings("unused")
public interface AuthenticationNotifications {
    void addDialog(DialogModel dialogModel);
    void loggedIn();
    void loggedOut();
    void onAuthenticateTriggered();
    void realityChecksAlertWillDisplay(Bundle bundle);
    void realityChecksContinued(Bundle bundle);
    /**
     * The bridge passes the elapsed time in seconds here.
     */
    void realityChecksTimerIncremented(int eventId);
    void registerBackKeyListener(BackKeyListener backKeyListener);
    void sessionExpired();
    void sessionLimitReached();
    void sessionRequestFinished(AuthUser user, AuthError2 error);
    void sessionRequestStarted();
    void setSoftInputMode(int flag);
    void unRegisterBackKeyListener(BackKeyListener backKeyListener);
    /**
     * When no host is registered, the bridge completes resultListener with false itself.
     */
    void willLogout(@NonNull ResultReceiverWithSuccess resultListener);
}
