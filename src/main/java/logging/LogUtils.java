package logging;

/**
 * Writes straight to logcat.
 */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /**
     * Logs the caller's stack when asked to.
     */
    public static void logcatStackTrace(boolean enabled) {
        if (enabled) {
            android.util.Log.d(TAG, "stack trace", new Throwable());
        }
    }
}
