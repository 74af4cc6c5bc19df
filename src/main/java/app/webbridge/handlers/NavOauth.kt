/*
 * Starts OAuth for "NAV_OAUTH" by passing the page's callback and url to the optional
 * oauthProvider.
 */
package app.webbridge.handlers

import com.calbeza.component.AppDepComponent
import com.calbeza.component.enums.LogLevel
import java.net.MalformedURLException
import java.net.URL

class NavOauth : ApiHandler(API, "members") {

    override fun onApiMatching(): Boolean{
        val callback = jsonMessage.optString("callback")
        val url = jsonMessage.optString("url")
        // The URL is built only to validate it. A malformed value is logged at ERROR with the url
        // and returns false without starting OAuth.
        try {
            URL(url)
        } catch (e: MalformedURLException) {
            AppDepComponent.componentDep.orchestratorInterface.logger.log(LogLevel.ERROR, "For the NAV_OAUTH post message, members are sending an invalid url: $url", null, null)
            return false
        }
        if (url.isNotEmpty()) {
            // When oauthProvider is null nothing is started, yet false is still returned.
            AppDepComponent.componentDep.oauthProvider?.handleOauth(callback, url)
            return false
        }
        return true
    }

    companion object {
        private const val API = "NAV_OAUTH"

    }
}
