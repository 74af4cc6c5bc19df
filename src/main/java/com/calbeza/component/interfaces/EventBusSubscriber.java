package com.calbeza.component.interfaces;

/**
 * Something that registers itself with the event bus and takes its events through methods marked
 * with the subscriber annotation.
 */
public interface EventBusSubscriber {
    void register();

    void unregister();
}
