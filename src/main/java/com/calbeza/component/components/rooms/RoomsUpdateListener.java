/*
 * Callback fired when rooms data refreshes; the flag reports whether the update succeeded.
 */
package com.calbeza.component.components.rooms;

public interface RoomsUpdateListener {
    void onRoomsUpdated(boolean success);
}
