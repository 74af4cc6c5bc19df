package com.calbeza.orchestrator.pipeline.gamelaunch

import com.calbeza.component.feeds.FeedError
import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.orchestrator.AppDep.Companion.dep
import pipeline.PipelineOperation

/**
 * Base of the game-launch pipeline steps. A step listens on the event bus while it runs, and ends
 * with onComplete or onFailure, which both release the pipeline thread.
 */
abstract class GameLaunchOperation : PipelineOperation(), EventBusSubscriber {

    val gameLaunchContext: GameLaunchContext
        get() = context as GameLaunchContext

    override fun register() = dep.eventBus.register(this)

    override fun unregister() = dep.eventBus.unregister(this)

    override fun start() {
        // Registered only when the step really runs, so a skipped step hears no events.
        if (context.error == null) {
            register()
        }
        super.start()
    }

    open fun onComplete() {
        unregister()
        finish()
    }

    open fun onFailure() {
        onFailure(FeedError("GameLaunch", -1, "Game launch operation failed"))
    }

    override fun onFailure(feedError: FeedError) {
        unregister()
        // The error in the context makes the later steps skip and the listener report failure.
        context.error = feedError
        super.onFailure(feedError)
        finish()
    }
}
