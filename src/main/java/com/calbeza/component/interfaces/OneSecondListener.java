package com.calbeza.component.interfaces;

/**
 * Called once a second while registered with the activity-safe timers; returns whether it acted.
 */
public interface OneSecondListener {
    boolean eventFired();
}
