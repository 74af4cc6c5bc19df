package com.calbeza.orchestrator.auth.listener;

/**
 * Receives whether a step the library waited for went ahead.
 */
public abstract class ResultReceiverWithSuccess {
    public abstract void onComplete(boolean wasSuccessful);
}
