package com.calbeza.component.interfaces;

import android.os.Bundle;

/**
 * The layer that sends feed and service requests.
 */
public interface CommsLayerInterface {

    enum STATUS {
        STARTED,
        STOPPED
    }

    /**
     * Sends the request after delay milliseconds.
     */
    void sendRequestMessage(int requestType, Bundle bundle, long delay);

    void startInitialisationSequence();

    void startReInitialisationSequence();

    void startCommsService();

    void stopCommsService();

    STATUS getStatus();
}
