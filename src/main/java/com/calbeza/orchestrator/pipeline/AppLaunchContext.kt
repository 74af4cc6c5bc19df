package com.calbeza.orchestrator.pipeline

import pipeline.PipelineContext

/**
 * The startup pipeline's context. A restart run (the app coming back to the foreground, or a
 * market switch) leaves the splash screen's location messages out.
 */
class AppLaunchContext(val isRestartPipeline: Boolean) : PipelineContext()
