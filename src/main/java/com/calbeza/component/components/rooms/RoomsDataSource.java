/*
 * Contract for a rooms provider: listeners attach or detach for update notices, and callers toggle
 * the poller. Callers also read the room list, single rooms by id, the aggregate data and the
 * poller error text.
 */
package com.calbeza.component.components.rooms;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface RoomsDataSource {
    void onAttached(@NotNull RoomsUpdateListener listener);
    void onDetached(@NotNull RoomsUpdateListener listener);
    boolean isRoomsPollerEnabled();
    void setRoomsPollerEnabled(boolean roomsPollerEnabled);

    @NotNull ArrayList<RoomData> getRoomDataList();
    RoomData getRoomDataForId(int associatedId);
    RoomsData getRoomsData();
    String getRoomsPollerError();
}
