package com.calbeza.component.components.webviews.plugins

import events.WebViewResultEvent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.webviews.base.BaseWebViewClient
import com.calbeza.component.components.webviews.base.WebViewResult
import com.calbeza.component.enums.LogLevel
import com.calbeza.component.utilities.UrlWrapper as UrlString

class HomeRedirectPlugin(val result: WebViewResult) : BaseUrlPlugin(){

    private fun logToSplunk(url: String) {
        AppDepComponent.getComponentDep().orchestratorInterface.logger
            .log(LogLevel.WARN, "WebPlugin_RedirectingToHome triggered by $url", null, null)
    }

    fun generateFinishedWebViewEvent() {
        WebViewResultEvent(result)
    }

    /**
     * Arguments are removed first so a query string cannot hide the ending; e.g.
     * <performantDomain>/casino/?x=1 matches.
     */
    fun isRedirectingToHome(urlStr: UrlString): Boolean {
        val urlArgRemoved = urlStr.removeArguments()
        val performantDomain = AppDepComponent.getComponentDep().clientConstantsInterface.performantDomain
        // The domain only has to appear somewhere. The path must end in one of the four sections,
        // with or without a slash, so /casino/slots does not match.
        return (urlArgRemoved.contains(performantDomain) && (
                urlArgRemoved.endsWithIgnoreCase("/casino/")
                        || urlArgRemoved.endsWithIgnoreCase("/casino")
                        || urlArgRemoved.endsWithIgnoreCase("/vegas/")
                        || urlArgRemoved.endsWithIgnoreCase("/vegas")
                        || urlArgRemoved.endsWithIgnoreCase("/bingo/")
                        || urlArgRemoved.endsWithIgnoreCase("/bingo")
                        || urlArgRemoved.endsWithIgnoreCase("/games/")
                        || urlArgRemoved.endsWithIgnoreCase("/games")))
    }

    /**
     * Logs the full url at WARN, then reports the result given at construction, and returns false.
     */
    override fun process(url: String, membersWebViewClient: BaseWebViewClient): Boolean {
        val urlStr = init(url)!!

        if (isRedirectingToHome(urlStr)) {
            logToSplunk(url)
            generateFinishedWebViewEvent()
            return false
        } else {
            return true
        }
    }
}
