/*
 * Keeps one main-thread timer for the session limit: each follow call cancels any pending timer
 * and, for a positive count, posts a new one; when it fires, a user still authenticated is logged
 * out.
 */
package com.calbeza.orchestrator.auth.managers;

import android.os.Handler;
import android.os.Looper;

import com.calbeza.orchestrator.enums.LogoutType;

import authapi.AuthenticationManagementInterface;

public final class SessionLimitManagerImpl extends BaseAuthenticationManager implements SessionLimitManager {
    public static final String TAG = "com.calbeza.orchestrator.auth.managers.SessionLimitManagerImpl";

    /**
     * Bound to the main looper, so the logout below runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is kept so that removeCallbacks finds the earlier post; a new
     * lambda per call would not match it.
     */
    private final Runnable limitReached = this::sessionLimitReached;

    public SessionLimitManagerImpl(AuthenticationManagementInterface managementInterface) {
        super(managementInterface);
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @Override
    public void followSessionLimit(long secondsLeft) {
        // Cancelling first means a count of zero or less also clears a limit that was pending.
        handler.removeCallbacks(limitReached);
        if (secondsLeft > 0) {
            // Seconds become milliseconds, e.g. 90 seconds left gives a delay of 90000 ms.
            handler.postDelayed(limitReached, secondsLeft * 1000);
        }
    }

    /**
     * The server ends the session at the limit itself, so the logout asks nothing of it. A player
     * who has logged out meanwhile hears nothing.
     */
    private void sessionLimitReached() {
        if (getUserAuthenticationData().isAuthenticated()) {
            getManagementInterface().sessionLimitReached();
            getLogoutManager().logout(LogoutType.SESSION_LIMIT_REACHED);
        }
    }
}
