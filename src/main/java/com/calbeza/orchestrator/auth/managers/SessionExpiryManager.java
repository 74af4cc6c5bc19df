package com.calbeza.orchestrator.auth.managers;

/**
 * Follows the expiry of a session the server can end (session kick).
 */
public interface SessionExpiryManager {
}
