package logging;

/**
 * Logs to logcat which URL plugins look at a URL and which one handles it.
 */
public final class WebViewPluginLogger {
    private static final String TAG = "WebViewPlugin";

    private WebViewPluginLogger() {
    }

    public static void logUrl(String url) {
        android.util.Log.d(TAG, "url: " + url);
    }

    public static void pluginCheck(String pluginName) {
        android.util.Log.d(TAG, "checking: " + pluginName);
    }

    public static void pluginProcessed(String pluginName) {
        android.util.Log.d(TAG, "processed by: " + pluginName);
    }
}
