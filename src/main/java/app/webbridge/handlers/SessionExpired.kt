/*
 * On "SESSION_EXPIRED", closes the members view for reauthentication by posting
 * MEMBERSCLOSE_FOR_REAUTHENTICATION with the message's "url", which is passed even when empty.
 */
package app.webbridge.handlers

import app.webview.events.WebViewResultEvent
import com.calbeza.component.components.webviews.base.WebViewResult

class SessionExpired : ApiHandler(API) {

    override fun onApiMatching(): Boolean{
        val url = jsonMessage.optString("url")
        WebViewResultEvent.invoke(WebViewResult.MEMBERSCLOSE_FOR_REAUTHENTICATION, url)
        return false
    }

    companion object {
        const val API = "SESSION_EXPIRED"
    }
}
