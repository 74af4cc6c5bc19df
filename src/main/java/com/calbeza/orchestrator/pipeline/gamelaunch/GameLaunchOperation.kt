package com.calbeza.orchestrator.pipeline.gamelaunch

import com.calbeza.component.feeds.FeedError
import com.calbeza.orchestrator.AppDep.Companion.dep
import pipeline.PipelineOperation

/**
 * Base of the game-launch pipeline steps. A step listens on the event bus while it runs, and ends
 * with onComplete or onFailure, which both release the pipeline thread.
 */
abstract class GameLaunchOperation : PipelineOperation() {

    val gameLaunchContext: GameLaunchContext
        get() = context as GameLaunchContext

    override fun start() {
        // Registered only when the step really runs, so a skipped step hears no events.
        if (context.error == null) {
            dep.eventBus.register(this)
        }
        super.start()
    }

    open fun onComplete() {
        dep.eventBus.unregister(this)
        finish()
    }

    open fun onFailure() {
        onFailure(FeedError("GameLaunch", -1, "Game launch operation failed"))
    }

    override fun onFailure(feedError: FeedError) {
        dep.eventBus.unregister(this)
        // The error in the context makes the later steps skip and the listener report failure.
        context.error = feedError
        super.onFailure(feedError)
        finish()
    }
}
