package logging

import com.calbeza.component.enums.LogLevel

/**
 * The logger the host app supplies. The companion writes straight to logcat.
 */
interface Logger2 {
    fun log(level: LogLevel, message: String?, throwable: Throwable?)

    fun log(level: LogLevel, message: String?, throwable: Throwable?, extras: Map<String, String>?)

    companion object {
        private const val TAG = "Logger2"

        fun logcatError(message: String) {
            android.util.Log.e(TAG, message)
        }
    }
}
