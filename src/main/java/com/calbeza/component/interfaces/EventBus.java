/*
 * Posts UIEvent or Bundle payloads, and registers, unregisters or checks EventBusSubscriber
 * instances.
 */
package com.calbeza.component.interfaces;

import android.os.Bundle;

public interface EventBus {
    void post(UIEvent uiEvent);

    void post(Bundle o);

    boolean isRegistered(EventBusSubscriber subscriber);

    void register(EventBusSubscriber o);

    void unregister(EventBusSubscriber o);
}
