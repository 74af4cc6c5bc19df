package com.calbeza.orchestrator.auth;

import com.calbeza.component.utilities.EventQueueHandler.QueueReadinessChecker;
import com.calbeza.component.utilities.EventQueueHandler.QueueUpdater;
import com.calbeza.orchestrator.auth.providers.UiEventProvider;

/**
 * Queue callbacks of an auth provider: its queue drains while the provider is in the foreground.
 * kind is kept for the callers; every kind serves a UiEventProvider.
 */
public final class AuthQueueCallback implements QueueReadinessChecker, QueueUpdater {
    public final int kind;
    public final UiEventProvider target;

    public AuthQueueCallback(UiEventProvider target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean isReadyToUpdateQueue() {
        return target.isAppInForeground();
    }

    @Override
    public void update() {
        target.handleIncomingEvents();
    }
}
