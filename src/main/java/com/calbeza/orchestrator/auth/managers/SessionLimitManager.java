package com.calbeza.orchestrator.auth.managers;

/**
 * Follows the session time limit the user set: the login answer gives the time left, and when it
 * runs out the player is logged out.
 */
public interface SessionLimitManager {
    /**
     * Starts following the limit anew; zero or less means the player has no limit.
     */
    void followSessionLimit(long secondsLeft);
}
