package com.calbeza.orchestrator.network;

/**
 * A DownloadCallback whose failure answer is parsed into the same type as its success answer.
 */
public abstract class BundleCallback<T> extends DownloadCallback<T, T> {
}
