package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.component.feeds.FeedError
import com.calbeza.orchestrator.error.StartupPipelineErrorCode

/**
 * Base of the startup pipeline's operations. An operation ends through onComplete or onFailure,
 * both of which release the pipeline (finish). A failure is stored in the context, so the
 * operations after it are skipped and the listener is told. An operation that waits on the event
 * bus registers itself while it runs.
 */
abstract class PipelineOperation : pipeline.PipelineOperation() {

    open fun onComplete() {
        finish()
    }

    /**
     * Fails with an unhandled-error code when the operation has no error of its own to report.
     */
    open fun onFailure() {
        onFailure(FeedError(StartupPipelineErrorCode.ERROR_DOMAIN, StartupPipelineErrorCode.UNHANDLED_ERROR.errorCode, javaClass.simpleName))
    }

    override fun onFailure(error: FeedError) {
        context.error = error
        super.onFailure(error)
        finish()
    }

    open fun onTimeout() {
        onFailure()
    }

    open fun register() {}

    open fun unregister() {}
}
