/*
 * Hands the "url" from a "NAV_3RDPARTY" message to the in-app browser URL event.
 */
package app.webbridge.handlers

import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl as ThirdPartyUrlEvent

class Nav3rdParty : ApiHandler(API) {

    override fun onApiMatching(): Boolean{
        val url = jsonMessage.optString("url")

        // With a null or empty url no event fires and the method returns true.
        if (!url.isNullOrEmpty()) {
            ThirdPartyUrlEvent.invoke(url)
            return false
        }
        return true
    }

    companion object {
        private const val API = "NAV_3RDPARTY"
    }
}
