package logginglib

import android.util.Log
import com.calbeza.component.enums.LogLevel
import crashlog.CrashReport
import loggingconfig.LoggerConfig

/**
 * The logging library behind Logger. Entries go to logcat while logAlsoToConsole is on; the
 * network level is the lowest level the app would send on.
 */
class LoggerLib(config: LoggerConfig) {

    var logAlsoToConsole = false

    var minNetworkLogLevel = LogLevel.DEBUG

    /**
     * What each entry's fields are read from.
     */
    val dataProvider: LoggerConfig? = config

    fun log(level: LogLevel, message: String?, throwable: Throwable?, extras: Map<String, String>?) {
        if (!logAlsoToConsole) return
        val text = if (extras.isNullOrEmpty()) message.orEmpty() else "${message.orEmpty()} $extras"
        when (level) {
            LogLevel.DEBUG -> Log.d(TAG, text, throwable)
            LogLevel.WARN -> Log.w(TAG, text, throwable)
            LogLevel.ERROR, LogLevel.FATAL -> Log.e(TAG, text, throwable)
        }
    }

    fun logRaw(level: LogLevel, crashReport: CrashReport) {
        log(level, crashReport.message, null, crashReport.logData)
    }

    companion object {
        private const val TAG = "Logger"
    }
}
