/*
 * Handles "GOOGLEPAY_REQUEST_SUPPORTED" by sending a Google Pay supported request event built from
 * the message, then reports false.
 */
package app.webbridge.handlers

import com.calbeza.component.uiEvents.UIEventMessageType

import googlepay.GooglePayEventSender

internal class GooglePaySupportedHandler : ApiHandler(API)  {

    override fun onApiMatching(): Boolean {
        // Sends the page's card networks and whether it allows credit cards.
        GooglePayEventSender.invoke(
            UIEventMessageType.GOOGLEPAY_SUPPORTED_REQUEST,
            jsonMessage.optString("networks"),
            jsonMessage.optBoolean("allowCreditCards")
        )
        return false
    }

    companion object {
        private const val API = "GOOGLEPAY_REQUEST_SUPPORTED"
    }

}
