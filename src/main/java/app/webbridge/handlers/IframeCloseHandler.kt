/*
 * Handles "IFRAME_CLOSE" by posting a WebViewResult.IFRAME_COMPLETE result event and reporting
 * false.
 */
package app.webbridge.handlers

import com.calbeza.component.components.webviews.base.WebViewResult

import app.webview.events.WebViewResultEvent

internal class IframeCloseHandler : ApiHandler(API){

    override fun onApiMatching():Boolean {
        // Sends the same result value that IframeCompleteHandler sends.
        WebViewResultEvent.invoke( WebViewResult.IFRAME_COMPLETE)
        return false
    }

    companion object {
        const val API = "IFRAME_CLOSE"
    }
}
