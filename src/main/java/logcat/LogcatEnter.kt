package logcat

/**
 * Writes to logcat, at debug level, that the calling method has been entered, tagged with the
 * caller's class name.
 */
fun Any.logcatEnter() {
    val caller = Throwable().stackTrace.getOrNull(1)
    android.util.Log.d(javaClass.simpleName, "enter ${caller?.methodName.orEmpty()}")
}
