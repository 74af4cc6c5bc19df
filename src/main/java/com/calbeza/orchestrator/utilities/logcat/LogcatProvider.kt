package com.calbeza.orchestrator.utilities.logcat

/**
 * Switches for the debug logcat output. Each is off unless its system property
 * ("logcat.<name>") is "true".
 */
object LogcatProvider {
    enum class Features {
        SplunkLogcatLogger,
        PipelineLogger,
        EventCacheLogger;

        fun isEnabled(): Boolean = System.getProperty("logcat.$name") == "true"
    }
}
