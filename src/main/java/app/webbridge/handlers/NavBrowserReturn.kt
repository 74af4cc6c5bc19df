/*
 * Starts a URL-contains check for "NAV_BROWSERRETURN". It passes the "urlContains" text and the
 * "webviewReturn" value to CurrentUrlEvent with the CHECK_URL_CONTAINS type.
 */
package app.webbridge.handlers

import app.webbridge.javascript.CurrentUrlEvent
import com.calbeza.component.uiEvents.UIEventMessageType

class NavBrowserReturn : ApiHandler(API) {

    override fun onApiMatching(): Boolean {
        val urlContains = jsonMessage.optString("urlContains")
        val webviewReturn = jsonMessage.optString("webviewReturn")

        // Both fields are required. If either is null or empty, no event fires and the method
        // returns true; otherwise it returns false.
        if (!urlContains.isNullOrEmpty() && !webviewReturn.isNullOrEmpty()) {
            CurrentUrlEvent.invoke(
                UIEventMessageType.CHECK_URL_CONTAINS,
                urlContains,
                webviewReturn
            )
        } else {
            return true
        }

        return false
    }

    companion object {
        private const val API = "NAV_BROWSERRETURN"
    }
}
