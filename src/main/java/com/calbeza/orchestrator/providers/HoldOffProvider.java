package com.calbeza.orchestrator.providers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keys (a request's ServiceMessageType name) of the requests in transit. A feed adds its key when it
 * sends a request and removes it when the answer's event goes out; while the key is held, repeated
 * requests are dropped.
 */
public final class HoldOffProvider {

    public static final HoldOffProvider instance = new HoldOffProvider();

    private final Set<String> holdOffs = Collections.synchronizedSet(new HashSet<>());

    private HoldOffProvider() {
    }

    public static HoldOffProvider getInstance() {
        return instance;
    }

    public boolean isHeldOff(String key) {
        return holdOffs.contains(key);
    }

    public void addInTransitHoldOff(String key) {
        holdOffs.add(key);
    }

    public void removeHoldOff(String key) {
        holdOffs.remove(key);
    }

    public void removeAllHoldOffs() {
        holdOffs.clear();
    }
}
