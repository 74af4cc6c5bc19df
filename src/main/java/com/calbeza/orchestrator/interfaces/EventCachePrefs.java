package com.calbeza.orchestrator.interfaces;

import com.calbeza.component.AppDepComponent;

import java.lang.reflect.Type;

/**
 * EventCache's persistent store: cached event data kept by tag, read back as the given type.
 */
public interface EventCachePrefs extends AppDepComponent.EventCachePrefsInterface {

    Object load(String key, Type type);

    void persist(String key, Object data);

    void remove(String key);

    void clearEventCache();

    boolean hasKey(String key);
}
