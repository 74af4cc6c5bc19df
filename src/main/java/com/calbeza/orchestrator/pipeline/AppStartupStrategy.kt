package com.calbeza.orchestrator.pipeline

import com.calbeza.orchestrator.pipeline.operations.ConnectivityOperation
import com.calbeza.orchestrator.pipeline.operations.CoreContentOperation
import com.calbeza.orchestrator.pipeline.operations.CountryAllowedOperation
import com.calbeza.orchestrator.pipeline.operations.FeaturesEnabledOperation
import com.calbeza.orchestrator.pipeline.operations.LocalizationFetchOperation
import com.calbeza.orchestrator.pipeline.operations.LocationMockOperation
import com.calbeza.orchestrator.pipeline.operations.LocationResetOperation
import com.calbeza.orchestrator.pipeline.operations.NotificationPermissionOperation
import com.calbeza.orchestrator.pipeline.operations.SessionValidationOperation
import com.calbeza.orchestrator.pipeline.operations.TelephonyLocationOperation
import pipeline.Operation
import pipeline.PipelineContext
import pipeline.PipelineOperation
import pipeline.PipelineStrategy
import java.util.concurrent.Callable

/**
 * The startup checks in the order they run: the network, the device's country, whether that
 * country is allowed, then the core content, the enabled features and the localized strings, and
 * last the notification permission; a restart (the app back in the foreground) then checks the
 * player's session. Each runs after the one before it has finished; after a failure the rest are
 * skipped.
 */
class AppStartupStrategy : PipelineStrategy() {

    override fun getOperations(context: PipelineContext): MutableList<Callable<Operation>> {
        val operations = mutableListOf<Callable<Operation>>()
        listOf<PipelineOperation>(
            ConnectivityOperation(),
            LocationResetOperation(),
            LocationMockOperation(),
            TelephonyLocationOperation(),
            CountryAllowedOperation(),
            CoreContentOperation(),
            FeaturesEnabledOperation(),
            LocalizationFetchOperation(),
            NotificationPermissionOperation()
        ).forEach { enqueueOperation(operations, context, it) }
        if ((context as AppLaunchContext).isRestartPipeline) {
            enqueueOperation(operations, context, SessionValidationOperation())
        }
        return operations
    }
}
