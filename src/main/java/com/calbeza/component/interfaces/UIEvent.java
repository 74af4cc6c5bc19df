package com.calbeza.component.interfaces;

import com.calbeza.component.uiEvents.UIEventMessageType;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A message posted on the event bus. Persistent events are stored by the event cache and come back
 * after a restart; transient ones are kept in memory only.
 */
public interface UIEvent {
    void persistEvent();

    void persistEvent(UIEvent message);

    Object getDataObject();

    UIEventMessageType getUIEventType();

    String getUiEventCacheTag();

    long getUniqueEventId();

    void setUniqueEventId(AtomicLong uniqueEventId);

    boolean isAllowedToBeStoredInOnSavedInstanceState();

    boolean isPersistent();

    void setPersistent(boolean persistent);

    boolean isTransient();

    void setTransient(boolean isTransient);
}
