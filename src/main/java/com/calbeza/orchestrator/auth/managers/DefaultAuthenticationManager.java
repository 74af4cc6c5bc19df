/*
 * Relays authentication outcomes and user taps to a single optional AuthenticationCallback, and
 * most events do nothing when no delegate is set. The delegate is one-shot: finishing the flow,
 * directly or through a join tap, notifies it with the current user and then clears it. Later
 * events are ignored until setAuthenticationDelegate is called again. Login completion is
 * delivered on the Android main thread.
 */
package com.calbeza.orchestrator.auth.managers;

import android.os.Handler;
import android.os.Looper;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.orchestrator.auth.AuthenticationCallback;
import com.calbeza.orchestrator.auth.user.AuthUser;

import autherror.AuthError2;
import authapi.AuthenticationManagementInterface;

public final class DefaultAuthenticationManager extends BaseAuthenticationManager implements AuthenticationManager {

    private AuthenticationCallback authenticationDelegate;

    public DefaultAuthenticationManager(AuthenticationManagementInterface authenticationManagementInterface) {
        super(authenticationManagementInterface);
    }

    @Override
    public void authenticationDidFail(AuthError2 error) {
        if (authenticationDelegate != null)
            authenticationDelegate.authenticationDidFail(error);
    }

    /**
     * Builds a Handler on the main Looper for each call, so the runnable runs on the UI thread
     * whichever thread posts it.
     */
    private void postOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    @Override
    public void authenticationDidFinishLogic() {
        // Clearing the delegate after notifying it means the finish callback fires at most once
        // per delegate assignment.
        if(authenticationDelegate != null) {
            authenticationDelegate.authenticationDidFinish(getUser());
            authenticationDelegate = null;
        }
    }

    @Override
    public void authenticationDidFinishLogin(final AuthUser user, final CompletionListener completionListener) {
        if(authenticationDelegate != null) {
            postOnMainThread(() -> {
                authenticationDelegate.authenticationDidFinishLogin(user, completionListener);
            });
        } else {
            // Without a delegate, nothing else would resume the flow, so the listener is completed
            // at once on the calling thread rather than left waiting.
            completionListener.onComplete();
        }
    }

    @Override
    public void authenticationTappedJoin() {
        if(authenticationDelegate != null) {
            authenticationDelegate.authenticationTappedJoin();
            // A join tap also ends the flow, which notifies the finish callback and drops the
            // delegate.
            authenticationDidFinishLogic();
        }
    }

    @Override
    public void authenticationTappedLostLogin() {
        if (authenticationDelegate != null)
            authenticationDelegate.authenticationTappedLostLogin();
    }

    public AuthenticationCallback getAuthenticationDelegate() {
        return authenticationDelegate;
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    public static final String TAG = "com.calbeza.orchestrator.auth.managers.d";

    @Override
    public void setAuthenticationDelegate(AuthenticationCallback listener) {
        this.authenticationDelegate = listener;
    }
}
