package com.calbeza.component.interfaces;

/**
 * Told when a session refresh has finished.
 */
public interface SessionRefreshListener {
    void onComplete(boolean isSuccessful);
}
