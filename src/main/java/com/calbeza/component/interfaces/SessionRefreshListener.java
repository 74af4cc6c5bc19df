package com.calbeza.component.interfaces;

/**
 * Told when a session refresh has finished.
 */
public interface SessionRefreshListener {
    void onComplete(boolean isSuccessful);

    /**
     * Whether the refresh runs a full session request that checks for a redirection; by default it
     * only fetches the balances.
     */
    default RedirectionStatus checkRedirection() {
        return new RedirectionStatus() {
        };
    }
}
