package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.component.feeds.FeedError
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.pipeline.PipelineCallback

/**
 * Checks the player's session when the app comes back: the session request refreshes the
 * balances, and a session the server has ended logs the player out.
 */
class SessionValidationOperation : PipelineOperation() {

    override fun execute() {
        dep.authenticationProvider.validateSessionData(object : PipelineCallback {
            override fun onComplete() = this@SessionValidationOperation.onComplete()

            override fun onFailure(error: FeedError) = this@SessionValidationOperation.onFailure(error)
        })
    }
}
