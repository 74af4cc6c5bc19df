/*
 * Lifecycle hooks shared by GameLauncher, JackpotProviders, ManagedComponent and UserSession.
 */
package com.calbeza.component.interfaces;

public interface ComponentLifecycle {
    boolean isShutdownRequired();

    void shutdownProcess();

    void shutdown();

    void reInitialise();
}
