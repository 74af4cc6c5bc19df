package com.calbeza.component.interfaces;

import java.util.List;

/**
 * A subscriber that remembers which events it has handled, so the event cache does not post them
 * to it again.
 */
public interface EventBusRegistrant {
    List<Long> getHandledEventIds();

    boolean reKickEvent(long eventId);
}
