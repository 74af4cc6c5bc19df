package com.calbeza.orchestrator.auth.managers;

/**
 * Follows the session time limit the user set.
 */
public interface SessionLimitManager {
}
