/*
 * Turns pipeline callbacks into debug logcat lines tagged "Pipeline", naming each strategy or
 * operation by the simple name of its runtime class. Every entry point goes through log, which
 * checks the PipelineLogger switch on each call. The message text is still built before that check
 * runs.
 */
package com.calbeza.orchestrator.utilities.logcat

import android.util.Log
import com.calbeza.component.feeds.FeedError
import pipeline.Operation
import pipeline.OperationProvider

/**
 * Logcat trace of the pipelines: which strategy runs, and which operations run, are skipped or
 * fail. Written only while LogcatProvider.Features.PipelineLogger is on.
 */
object Logcat {
    private const val TAG = "Pipeline"

    private fun log(message: String) {
        if (LogcatProvider.Features.PipelineLogger.isEnabled()) {
            Log.d(TAG, message)
        }
    }

    /**
     * An anonymous strategy class has an empty simple name, so the line then reads only "pipeline
     * ".
     */
    @JvmStatic
    fun onCreatePipeline(operationStrategy: OperationProvider) = log("pipeline ${operationStrategy.javaClass.simpleName}")

    @JvmStatic
    fun onCreateOperation(operation: Operation) = log("created ${operation.javaClass.simpleName}")

    @JvmStatic
    fun onExecuteOperation(operation: Operation) = log("execute ${operation.javaClass.simpleName}")

    @JvmStatic
    fun onSkipOperation(operation: Operation) = log("skip ${operation.javaClass.simpleName}")

    /**
     * A null error logs "error null", since the safe call renders as null in the template.
     */
    @JvmStatic
    fun onError(feedError: FeedError?) = log("error ${feedError?.errorDescription}")

    @JvmStatic
    fun onComplete(feedError: FeedError?) = log(if (feedError == null) "completed" else "completed with ${feedError.errorDescription}")
}
