/*
 * Receives the result of the management interface's pre-logout step for one LogoutManager and one
 * logout type. On success it marks both the user and its authentication data as not authenticated
 * at once, then posts the remaining cleanup to the manager's logout thread; on failure it changes
 * nothing.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.orchestrator.AppDep;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.orchestrator.enums.LogoutType;

public final class LogoutResultReceiver extends ResultReceiverWithSuccess {
    final LogoutType logoutType;
    final LogoutManager manager;

    public LogoutResultReceiver(LogoutManager sessionRequestManager, LogoutType logoutType) {
        manager = sessionRequestManager;
        this.logoutType = logoutType;
    }

    @Override
    public void onComplete(boolean wasSuccessful) {
        if (wasSuccessful) {
            manager.getUser().setAuthenticated(false);
            manager.getUserAuthenticationData().setAuthenticated(false);

            manager.logoutHandler.post(() -> this.logoutComplete(logoutType));
        }
    }

    /**
     * Entry point for the int-dispatched DispatchTask.
     */
    public static void invokeLogoutComplete(LogoutResultReceiver receiver, LogoutType logoutType) {
        receiver.logoutComplete(logoutType);
    }

    // runs on the logout handler thread
    private void logoutComplete(LogoutType inputLogoutType) {
        // A remote logout is requested only for types other than UNAUTHENTICATED and
        // SESSION_LIMIT_REACHED, and only when has04SessionCookie is true. For example, STANDARD
        // with the cookie calls requestLogout with the keep-me-logged-in flag, while
        // SESSION_LIMIT_REACHED skips the call.
        if (!inputLogoutType.equals(LogoutType.UNAUTHENTICATED)
                && !inputLogoutType.equals(LogoutType.SESSION_LIMIT_REACHED)
                && this.manager.getUser().has04SessionCookie()) {
            AppDep.getDep().contentProvider.requestLogout(this.manager.getUserAuthenticationData().isKeepMeLoggedInEnabled());
        }

        // Stored keep-me-logged-in data is wiped for every type except UNAUTHENTICATED; this step
        // runs after requestLogout has already read the flag.
        if (this.manager.getUserAuthenticationData().isKeepMeLoggedInEnabled() && !inputLogoutType.equals(LogoutType.UNAUTHENTICATED)) {
            this.manager.getUserAuthenticationData().resetAuthenticationData();
        }

        // The user is reset before loggedOut is called, so the reset has already happened when the
        // management interface is notified.
        this.manager.getUser().reset();
        this.manager.getManagementInterface().loggedOut();
    }
}
