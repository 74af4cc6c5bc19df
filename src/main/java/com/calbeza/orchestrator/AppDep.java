package com.calbeza.orchestrator;

import com.calbeza.component.interfaces.CommsLayerInterface;
import com.calbeza.orchestrator.providers.ClientConstantsProvider;

/**
 * The orchestrator's dependency holder, reached as AppDep.getDep() (Java) or AppDep.dep (Kotlin).
 * So far it holds what the feed transport uses: the client constants (base URLs) and the comms layer.
 * The program start builds the rest.
 */
public class AppDep {

    public static AppDep dep;

    private final ClientConstantsProvider clientConstantsProvider;
    private final CommsLayerInterface commsLayer;

    public AppDep(ClientConstantsProvider clientConstantsProvider, CommsLayerInterface commsLayer) {
        this.clientConstantsProvider = clientConstantsProvider;
        this.commsLayer = commsLayer;
    }

    public static AppDep getDep() {
        return dep;
    }

    public ClientConstantsProvider getClientConstantsProvider() {
        return clientConstantsProvider;
    }

    public CommsLayerInterface getCommsLayer() {
        return commsLayer;
    }
}
