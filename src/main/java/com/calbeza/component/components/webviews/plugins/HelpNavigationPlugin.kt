/*
 * Recognises URLs that begin with the configured help base URL, builds a
 * UIEventMessage_InAppBrowserUrl for them and returns false. Any other URL returns true.
 */
package com.calbeza.component.components.webviews.plugins

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.webviews.base.BaseWebViewClient
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl
import com.calbeza.component.utilities.UrlWrapper as UrlString

class HelpNavigationPlugin : BaseUrlPlugin() {

    private fun generateHelpWebViewEvent(urlStr: String) {
        UIEventMessage_InAppBrowserUrl(urlStr)
    }

    private fun isNavToHelp(urlStr: UrlString): Boolean =
        urlStr.startsWithIgnoreCase(AppDepComponent.getComponentDep().clientConstantsInterface.baseHelpURL)

    override fun process(url: String, baseWebViewClient: BaseWebViewClient): Boolean {
        val urlStr = init(url)!!

        return if (isNavToHelp(urlStr)) {
            // The event receives the raw url string rather than the wrapper from init, and the
            // prefix test before it ignores case.
            generateHelpWebViewEvent(urlStr = url)
            false
        } else {
            true
        }
    }
}
