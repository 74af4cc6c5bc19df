/*
 * Adds a cancel callback alongside the inherited continue callback for game launches.
 */
package com.calbeza.component.components.slots.session_dialogs;

public interface GameLaunchDecisionListener extends GameLaunchListener {
    void cancelGameLaunch();

    @Override
    void continueGameLaunch();
}
