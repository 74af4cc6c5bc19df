/*
 * Single callback that lets a pending game launch proceed.
 */
package com.calbeza.component.components.slots.session_dialogs;

public interface GameLaunchListener {
    void continueGameLaunch();
}
