package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.orchestrator.AppDep.Companion.dep

/**
 * Base of the operations that find the device's country. Once one has set a country, the app
 * configuration (market) follows it.
 */
abstract class LocationPipelineOperation : PipelineOperation() {

    protected fun switchAppConfigurationIfRequired() {
        dep.dynamicConstants.switchAppConfigurationOnStartup()
    }
}
