package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.error.StartupPipelineErrorCode

/**
 * Fails the startup at once when the device has no network.
 */
class ConnectivityOperation : PipelineOperation() {

    override fun execute() {
        if (dep.utility.isNetworkAvailable) {
            onComplete()
        } else {
            onFailure(StartupPipelineErrorCode.connectivityFailError())
        }
    }
}
