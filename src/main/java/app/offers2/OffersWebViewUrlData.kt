/*
 * Wraps an offers URL and an optional deep-link flag, and turns them into web view fragment
 * arguments.
 */
package app.offers2

import android.os.Bundle
import arguments.WebViewArguments as WebViewBundleFactory

class OffersWebViewUrlData(val url: String) {
    private var isDeepLink: Boolean = false

    fun asDeepLink(): OffersWebViewUrlData {
        // Changes this instance and returns it, so the call can be chained.
        isDeepLink = true
        return this
    }

    /**
     * Builds a new Bundle on each read, using the flag as it is at that moment.
     */
    val asParameterBundle: Bundle get() = WebViewBundleFactory.setUrlToLoad(Bundle(), url, isDeepLink)
}
