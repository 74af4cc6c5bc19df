package com.calbeza.orchestrator.providers;

/**
 * Result codes the activity sends to a stored ResultReceiver.
 */
public final class ResultCodes {
    public static final int LOCATION_SERVICES_ENABLE_REQUEST = 1001;

    private ResultCodes() {
    }
}
