/*
 * Intercepts URLs containing "step/oauth/login", ignoring case, and returns false after handing
 * them to JavaScript. Other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins

import app.webview.bridge.JavascriptMessage
import app.webview.events.JavaScriptEvaluator
import com.calbeza.component.components.webviews.base.BaseWebViewClient

class OAuthLoginPlugin : BaseUrlPlugin() {

    override fun process(url: String, baseWebViewClient: BaseWebViewClient?): Boolean {
        val urlStr = init(url)

        if (urlStr.containsIgnoreCase("step/oauth/login")) {
            // Builds a NAV_OAUTH_EVENT message for the named callback, attaches the original url
            // as parameter "url", and passes its evaluate string to JavaScriptEvaluator.
            JavascriptMessage("NAV_OAUTH_EVENT", "ns_hostprotocollib_protocol.WebkitProtocol.Callback", false, false).apply {
                addParameter("url", url )
                JavaScriptEvaluator(asEvaluateJavaScriptString)
            }
            return false
        } else {
            return true
        }
    }
}
