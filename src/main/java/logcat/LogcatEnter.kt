package logcat

import android.util.Log

/**
 * Writes "enter" under the caller's class name; the trace of entered methods is only for debug
 * builds, so it is written at debug level.
 */
fun Any.logcatEnter() {
    Log.d(javaClass.simpleName, "enter")
}
