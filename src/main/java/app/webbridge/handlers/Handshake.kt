/*
 * Replies to the page's "s2p.handshake" message by sending a "p2s.handshake" JavascriptMessage
 * addressed to "window" through JavaScriptResponseSender. The request body is never read.
 */
package app.webbridge.handlers

import app.webview.events.JavaScriptResponseSender
import app.webview.bridge.JavascriptMessage

class Handshake : ApiHandler(API) {

    private fun getJavaScriptResponse(): JavascriptMessage {
        return JavascriptMessage(RESPONSE, "window", true)
    }

    override fun onApiMatching(): Boolean{
        JavaScriptResponseSender.invoke(getJavaScriptResponse())
        return false
    }

    companion object {
        private const val API = "s2p.handshake"
        private const val RESPONSE = "p2s.handshake"
    }
}
