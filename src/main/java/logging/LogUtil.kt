package logging

/**
 * Writes straight to logcat.
 */
object LogUtil {
    fun logcatInfo(message: String, tag: String) {
        android.util.Log.i(tag, message)
    }
}
