package crashlog

import com.calbeza.logging.builder.LogParametersBuilder

/**
 * What is known about a crash: the app, when it happened, the message and fields of the log
 * entry, and the stack trace. It travels to UncaughtExceptionActivity as JSON.
 */
class CrashReport(
    val productId: Int,
    val appVersion: String?,
    val appVariant: String?,
    val level: String,
    val timestamp: String,
    val message: String,
    val fields: Map<String, Any?>,
    val logData: Map<String, String>,
    val stacktrace: String
) {
    /**
     * The report as URL-encoded parameters, after the ones the builder adds for the client.
     */
    fun getParametersString(builder: LogParametersBuilder): String {
        val parameters = LinkedHashMap<String, String>()
        parameters["productId"] = productId.toString()
        appVersion?.let { parameters["appVersion"] = it }
        appVariant?.let { parameters["appVariant"] = it }
        parameters["level"] = level
        parameters["timestamp"] = timestamp
        parameters["message"] = message
        fields.forEach { (key, value) -> parameters[key] = value.toString() }
        parameters.putAll(logData)
        parameters["stacktrace"] = stacktrace
        return builder.build(parameters)
    }
}
