/*
 * Base for lifecycle components whose shutdown just forwards to shutdownProcess, without
 * consulting isShutdownRequired. The shutdown check, re-initialisation and the actual teardown are
 * all left to subclasses.
 */
package com.calbeza.component;

import com.calbeza.component.interfaces.ComponentLifecycle;

public abstract class AbstractComponent implements ComponentLifecycle {
    public static final int $stable = 0;

    @Override // com.calbeza.component.interfaces.ComponentLifecycle
    public abstract boolean isShutdownRequired();

    @Override // com.calbeza.component.interfaces.ComponentLifecycle
    public abstract void reInitialise();

    @Override // com.calbeza.component.interfaces.ComponentLifecycle
    public void shutdown() {
        shutdownProcess();
    }

    @Override // com.calbeza.component.interfaces.ComponentLifecycle
    public abstract void shutdownProcess();
}
