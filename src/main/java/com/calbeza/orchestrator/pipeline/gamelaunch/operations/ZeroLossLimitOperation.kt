package com.calbeza.orchestrator.pipeline.gamelaunch.operations

import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchOperation

/**
 * Asks whether a logged-in player's loss limit is zero. With one, the provider shows its dialog and
 * the launch stops; without one, or in a market without the provider, the launch goes on.
 */
class ZeroLossLimitOperation : GameLaunchOperation() {

    override fun execute() {
        val provider = dep.zeroLossLimitProvider
        if (provider != null && dep.authenticationProvider.isAuthenticated) {
            provider.checkForZeroLossLimit(object : ResultReceiverWithSuccess() {
                override fun onComplete(wasSuccessful: Boolean) =
                    if (wasSuccessful) this@ZeroLossLimitOperation.onComplete() else this@ZeroLossLimitOperation.onFailure()
            })
        } else {
            onComplete()
        }
    }
}
