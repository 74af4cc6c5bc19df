/*
 * Handles "IFRAME_COMPLETE" by posting WebViewResult.IFRAME_COMPLETE as a web view result event
 * and reporting false.
 */
package app.webbridge.handlers

import com.calbeza.component.components.webviews.base.WebViewResult

import app.webview.events.WebViewResultEvent

internal class IframeCompleteHandler : ApiHandler(API) {

	override fun onApiMatching():Boolean {
		WebViewResultEvent.invoke( WebViewResult.IFRAME_COMPLETE)
		return false
	}

	companion object {
		const val API = "IFRAME_COMPLETE"
	}
}
