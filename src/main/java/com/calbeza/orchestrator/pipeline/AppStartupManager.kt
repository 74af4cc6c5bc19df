package com.calbeza.orchestrator.pipeline

import pipeline.PipelineListener
import pipeline.PipelineProvider

/**
 * Runs the startup pipeline: at launch, and again (as a restart) when the app comes back to the
 * foreground or switches market. The listener hears once the last operation has run.
 */
class AppStartupManager : PipelineProvider() {

    fun performStartupProcedure(listener: PipelineListener) {
        runPipeline(AppLaunchContext(false), AppStartupStrategy(), listener)
    }

    fun performRestartProcedure(listener: PipelineListener) {
        runPipeline(AppLaunchContext(true), AppStartupStrategy(), listener)
    }
}
