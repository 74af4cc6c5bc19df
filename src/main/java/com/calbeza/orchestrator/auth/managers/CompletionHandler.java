/*
 * Acts as both a members-service listener and a plain completion listener for one LoginManager,
 * forwarding each event to a static LoginManager method.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.component.interfaces.CompletionListener;

public final class CompletionHandler implements MembersServiceManagerImpl.Listener, CompletionListener {
    public final int kind;
    public final LoginManager owner;

    public CompletionHandler(LoginManager loginManager, int kind) {
        this.kind = kind;
        this.owner = loginManager;
    }

    @Override
    public final void completion(MembersServiceManagerImpl membersServiceManagerImpl) {
        LoginManager.invokeUpdateMembersService(this.owner, membersServiceManagerImpl);
    }

    @Override
    public final void onComplete() {
        int i = this.kind;
        LoginManager loginManager = this.owner;
        // Kind 1 routes to the redirect-completion step, and any other kind, including 0, presents
        // the available login. The kind has no effect on completion(MembersServiceManagerImpl).
        switch (i) {
            case 1:
                LoginManager.invokeUserCompletedRedirect(loginManager);
                return;
            default:
                LoginManager.invokePresentAvailableLogin(loginManager);
                return;
        }
    }
}
