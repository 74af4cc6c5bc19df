package com.calbeza.component.interfaces;

import com.calbeza.component.feeds.FeedError;

/**
 * Told how an operation ended.
 */
public interface OperationCallback {
    void success();

    void failure(FeedError errorResponse);
}
