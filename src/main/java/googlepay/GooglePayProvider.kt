package googlepay

import android.app.Activity
import android.content.Intent
import com.calbeza.component.uiEvents.UIEventMessageType
import stubs.googlepay.GooglePayWallet

/**
 * Answers a page's Google Pay requests through the wallet: whether it can pay with the given card
 * networks, and the outcome of a payment request, which the page gets when this screen resumes.
 */
class GooglePayProvider {

    /**
     * The token of a finished payment request not yet given to the page; "" for a failed one.
     */
    private var pendingPaymentToken: String? = null

    fun isReadyToPay(networks: String, creditCardsAllowed: Boolean?) {
        val isReady = GooglePayWallet.isReadyToPay(networks, creditCardsAllowed == true)
        GooglePayEventSender(UIEventMessageType.GOOGLEPAY_SUPPORTED_RESPONSE, if (isReady) SUPPORTED else NOT_SUPPORTED)
    }

    fun requestPayment(paymentRequest: String?, activity: Activity?) {
        pendingPaymentToken = activity?.let { GooglePayWallet.requestPayment(paymentRequest) } ?: ""
        queryPaymentResponseWaiting()
    }

    /**
     * A payment screen's result reaching the activity is handed to the page.
     */
    fun handlePaymentResult(resultCode: Int, data: Intent?) {
        if (pendingPaymentToken == null && resultCode != Activity.RESULT_OK) pendingPaymentToken = ""
        queryPaymentResponseWaiting()
    }

    fun queryPaymentResponseWaiting() {
        val token = pendingPaymentToken ?: return
        pendingPaymentToken = null
        if (token.isNotEmpty()) {
            GooglePayEventSender(UIEventMessageType.GOOGLEPAY_PAYMENT_RESPONSE_SUCCESS, token)
        } else {
            GooglePayEventSender(UIEventMessageType.GOOGLEPAY_PAYMENT_RESPONSE_FAIL)
        }
    }

    private companion object {
        const val SUPPORTED = "supported"
        const val NOT_SUPPORTED = "notsupported"
    }
}
