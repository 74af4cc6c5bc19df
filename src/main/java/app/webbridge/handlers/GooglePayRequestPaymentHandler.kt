/*
 * Handles "GOOGLEPAY_REQUEST_PAYMENT" by forwarding the whole incoming message, serialized to a
 * string, as a Google Pay payment request event, then reports false.
 */
package app.webbridge.handlers

import com.calbeza.component.uiEvents.UIEventMessageType

import googlepay.GooglePayEventSender

internal class GooglePayRequestPaymentHandler : ApiHandler(API)  {

    override fun onApiMatching(): Boolean {
        GooglePayEventSender.invoke(
            UIEventMessageType.GOOGLEPAY_PAYMENT_REQUEST,
            jsonMessage.toString()
        )
        return false
    }

    companion object {
        private const val API = "GOOGLEPAY_REQUEST_PAYMENT"
    }

}
