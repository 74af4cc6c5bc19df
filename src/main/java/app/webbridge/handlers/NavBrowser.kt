/*
 * Opens the "url" from a "NAV_BROWSER" message through the utility interface's openExternalUrl.
 */
package app.webbridge.handlers

import com.calbeza.component.AppDepComponent

class NavBrowser : ApiHandler(API) {

    override fun onApiMatching(): Boolean {
        val url = jsonMessage.optString("url")
        // A null or empty url skips opening and returns true.
        if (!url.isNullOrEmpty()) {
            AppDepComponent.componentDep.utilityInterface.openExternalUrl(url)
            return false
        }
        return true
    }

    companion object {
        private const val API = "NAV_BROWSER"
    }
}
