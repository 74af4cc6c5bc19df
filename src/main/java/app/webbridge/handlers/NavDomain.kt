/*
 * Handles "NAV_DOMAIN" by signalling that the iframe finished and then asking for an
 * APP_CONFIGURATION_REVERT to the given url. A missing url is logged at ERROR instead.
 */
package app.webbridge.handlers

import app.webbridge.javascript.DomainEvents
import app.webview.events.WebViewResultEvent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.webviews.base.WebViewResult
import com.calbeza.component.enums.LogLevel
import com.calbeza.component.uiEvents.UIEventMessageType

class NavDomain : ApiHandler(API) {

    override fun onApiMatching(): Boolean {
        val url = jsonMessage.optString("url")
        if (!url.isNullOrEmpty()) {
            // The IFRAME_COMPLETE result is posted before the revert event that carries the url.
            WebViewResultEvent.invoke(WebViewResult.IFRAME_COMPLETE)
            DomainEvents.invoke(UIEventMessageType.APP_CONFIGURATION_REVERT, url)
        }else{
            AppDepComponent.componentDep.orchestratorInterface.logger.log(LogLevel.ERROR, "Received NAV_DOMAIN post message but unable to extract URL", null, null)
        }
        // False is returned on both paths, including the logged failure.
        return false
    }

    companion object {
        private const val API = "NAV_DOMAIN"
    }
}
