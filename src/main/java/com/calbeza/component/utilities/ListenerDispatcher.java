/*
 * Adapts one object to three callback interfaces, and each callback forwards to a static method
 * with the stored receiver and argument cast to the types that method takes. The caller must pair
 * receiver and argument with the callback that will actually fire, or the casts throw
 * ClassCastException: loggingOutFlowCanProceed needs an AuthSessionProvider and a
 * ResultReceiverWithSuccess, and onComplete(boolean) needs a GeolocationManager and a
 * BooleanCompletionListener.
 */
package com.calbeza.component.utilities;

import com.calbeza.component.interfaces.BooleanCompletionListener;
import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.LogoutFlowListener;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.orchestrator.geolocation.GeolocationManager;
import com.calbeza.orchestrator.providers.AuthSessionProvider;

import callbacks.Completable;

public final class ListenerDispatcher implements CompletionListener, Completable, LogoutFlowListener {

    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ListenerDispatcher(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void loggingOutFlowCanProceed() {
        AuthSessionProvider.forwardWillLogout((AuthSessionProvider) receiver, (ResultReceiverWithSuccess) argument);
    }

    @Override
    public final void onComplete() {
        Object arg = this.argument;
        Object rcv  = this.receiver;
        // Only the no-argument onComplete reads kind: 0 routes to SessionHelper.notifyCompleted,
        // and any other value, not just 1, routes to
        // AuthSessionProvider.forwardHandleAuthentication.
        switch (kind) {
            case 0:
                SessionHelper.notifyCompleted((SessionHelper) rcv, (CompletionListener) arg);
                return;
            default:
                AuthSessionProvider.forwardHandleAuthentication((AuthSessionProvider) rcv, (CompletionListener) arg);
                return;
        }
    }

    @Override
    public final void onComplete(boolean z) {
        GeolocationManager.notifyResult((GeolocationManager) receiver, (BooleanCompletionListener) argument, z);
    }
}
