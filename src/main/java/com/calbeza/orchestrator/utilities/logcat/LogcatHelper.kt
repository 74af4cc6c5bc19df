/*
 * Logs the location steps of the pipeline under the "Location" tag. It shares the PipelineLogger
 * switch with Logcat, so both traces turn on together. logcatLocationInfo adds the current client
 * constants to the operation's name.
 */
package com.calbeza.orchestrator.utilities.logcat

import android.util.Log
import com.calbeza.orchestrator.AppDep
import pipeline.Operation

/**
 * Logcat lines of the location steps of the startup pipeline, written only while
 * LogcatProvider.Features.PipelineLogger is on.
 */
object LogcatHelper {
    private const val TAG = "Location"

    @JvmStatic
    fun logcatInfo(message: String) {
        if (LogcatProvider.Features.PipelineLogger.isEnabled()) {
            Log.d(TAG, message)
        }
    }

    @JvmStatic
    fun logcatLocationInfo(operation: Operation) {
        // The constants are read from the app-wide dependency holder at call time, so the line
        // shows their values at the moment the operation logs.
        val clientConstants = AppDep.dep.clientConstantsProvider
        logcatInfo("${operation.javaClass.simpleName}: country ${clientConstants.geoLookupCountryCode}, admin area ${clientConstants.adminArea}, checked ${clientConstants.locationChecked}")
    }

    @JvmStatic
    fun onSkipOperation(operation: Operation) = logcatInfo("skip ${operation.javaClass.simpleName}")
}
