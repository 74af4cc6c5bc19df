package com.calbeza.orchestrator.network;

/**
 * A feed's callback for DownloadTask: onSuccess gets the answer parsed as T, onFailure the error
 * parsed as E (null when there was no answer to parse). The type arguments a feed gives here are the
 * classes DownloadTask parses into. Java, so that each feed may declare the parameters nullable or
 * not.
 */
public abstract class DownloadCallback<T, E> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(E error);

    public void onCancelled() {
    }
}
