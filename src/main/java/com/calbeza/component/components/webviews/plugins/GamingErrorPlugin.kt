/*
 * Detects gaming-scheme error URLs, builds a WebViewResultEvent carrying GAMELAUNCH_ERROR and
 * returns false for them. Other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins

import app.webview.events.WebViewResultEvent
import com.calbeza.component.components.webviews.base.BaseWebViewClient
import com.calbeza.component.components.webviews.base.WebViewResult

class GamingErrorPlugin : BaseUrlPlugin() {

    fun generateFinishedWebViewEvent() {
        WebViewResultEvent(WebViewResult.GAMELAUNCH_ERROR)
    }

    override fun process(url: String, baseWebViewClient: BaseWebViewClient?): Boolean {

        val urlStr = init(url)

        if (urlStr.startsWithIgnoreCase("gaming://") && urlStr.containsIgnoreCase("error")) {
            generateFinishedWebViewEvent()
            return false
        } else {
            return true
        }
    }
}
