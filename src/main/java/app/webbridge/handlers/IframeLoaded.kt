/*
 * Answers the page's "IFRAME_LOADED" message by sending an "IFRAME_HOSTED" JavascriptMessage
 * addressed to "window" through JavaScriptResponseSender, and returns false.
 */
package app.webbridge.handlers

import app.webview.events.JavaScriptResponseSender
import app.webview.bridge.JavascriptMessage

class IframeLoaded : ApiHandler(API) {

    private fun getJavaScriptResponse(): JavascriptMessage {
        return JavascriptMessage(RESPONSE, "window", true)
    }

    override fun onApiMatching(): Boolean{
        JavaScriptResponseSender.invoke(getJavaScriptResponse())
        return false
    }

    companion object {
        private const val API = "IFRAME_LOADED"
        private const val RESPONSE = "IFRAME_HOSTED"

    }
}
