package com.calbeza.orchestrator.pipeline;

import com.calbeza.component.feeds.FeedError;

/**
 * Told how a pipeline step that runs outside the pipeline (a session validation) ended.
 */
public interface PipelineCallback {
    void onComplete();

    void onFailure(FeedError error);
}
