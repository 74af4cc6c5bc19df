package com.calbeza.component.interfaces;

import android.os.Bundle;

/**
 * The comms layer: request messages go in by number (a ServiceMessageType value) with an optional
 * bundle and a delay in milliseconds; the service behind it runs the feeds' downloads.
 */
public interface CommsLayerInterface {

    enum STATUS {
        STARTED,
        STOPPED
    }

    void sendRequestMessage(int requestType, Bundle bundle, long delay);

    void startInitialisationSequence();

    void startReInitialisationSequence();

    void startCommsService();

    void stopCommsService();

    STATUS getStatus();
}
