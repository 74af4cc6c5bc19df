package com.calbeza.logging.builder

import android.os.Build
import loggingconfig.LoggerConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds the parts of a log entry: its time and its fields.
 */
object LogEntryBuilder {

    /**
     * Now, in UTC, as 2024-01-31T12:00:00.000Z.
     */
    val iso8601Timestamp: String
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    /**
     * The app's package, the device and the exception, then the entry's own data.
     */
    fun buildFieldsMap(config: LoggerConfig, throwable: Throwable?, logData: Map<String, String>): Map<String, Any?> {
        val fields = LinkedHashMap<String, Any?>()
        fields["packageName"] = config.context.packageName
        fields["device"] = Build.MODEL
        fields["osVersion"] = Build.VERSION.RELEASE
        throwable?.let {
            fields["exception"] = it.javaClass.name
            fields["exceptionMessage"] = it.message
        }
        fields.putAll(logData)
        return fields
    }
}
