package logging

import android.util.Log

/**
 * Traces which URL plugins and page-message handlers look at a URL or message, and which one
 * takes it. Debug log only.
 */
object WebViewPluginLogger {
    private const val TAG = "WebViewPlugin"

    @JvmStatic
    fun logUrl(url: String) {
        Log.d(TAG, "url: $url")
    }

    @JvmStatic
    fun pluginCheck(plugin: String) {
        Log.d(TAG, "check: $plugin")
    }

    @JvmStatic
    fun pluginProcessed(plugin: String) {
        Log.d(TAG, "processed: $plugin")
    }
}
