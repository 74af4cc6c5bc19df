/*
 * Connects a web page's Google Pay calls to a native provider inside a web-view fragment. Bus
 * events for Google Pay and for JavaScript evaluation, execution and response sending are only
 * queued by the onEventMessage overloads. uiReadyToBeUpdated later takes them off the queue and
 * dispatches each one by type. Requests go to the googlePayProvider. Responses return to the page
 * either as a window postMessage built with JavascriptMessage or as a direct GooglePayManager
 * call, depending on the MembersPostMessaging feature flag.
 */
package app.webview.bridge

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.webviews.base.BaseWebViewFragment
import com.calbeza.component.components.webviews.plugins.CustomSchemesManager
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import googlepay.GooglePayEventSender
import java.util.Locale
import org.json.JSONObject
import app.webview.events.JavaScriptEvaluator
import app.webview.events.JavaScriptExecutor
import app.webview.events.JavaScriptResponseSender

abstract class GooglePayWebView : BaseWebViewFragment<ViewBinding>() {

    companion object {
        private const val GOOGLE_PAY_SUPPORTED = "GOOGLEPAY_SUPPORTED"
        private const val GOOGLE_PAY_PAYMENT = "GOOGLE_PAY_PAYMENT"
        private const val RESULT_KEY = "result"
        private const val TOKEN_KEY = "encryptedPaymentToken"
        private const val STATUS_KEY = "status"

        /**
         * The result goes into a single-quoted literal and the token into a double-quoted one. The
         * token passes through escapeJavaScriptString, which escapes both kinds of quote.
         */
        private const val MEMBERS_GOOGLEPAY_PAYMENT_RESPONSE =
            "javascript:GooglePayManager.GooglePayPaymentResponseHandler('%s', \"%s\");"
        private const val MEMBERS_GOOGLEPAY_SUPPORTED_RESPONSE =
            "javascript:GooglePayManager.GooglePaySupportedResponseHandler('%s');"
        /**
         * Sent as the status when a supported response carries no message.
         */
        private const val MEMBERS_SUPPORTED_RESPONSE_NOTSUPPORTED = "notsupported"
    }

    private val customSchemesManager: CustomSchemesManager = CustomSchemesManager()

    /**
     * JSONObject.quote escapes backslashes, double quotes and control characters and wraps the
     * value in double quotes. Those outer quotes are stripped, then single quotes and
     * U+2028/U+2029 are escaped, because older JavaScript engines reject the raw separators in
     * string literals. For example, it's becomes it\'s.
     */
    private fun escapeJavaScriptString(value: String): String {
        val quoted = JSONObject.quote(value)
        return quoted.substring(1, quoted.length - 1)
            .replace("'", "\\'")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }

    /**
     * With the flag on, the payload goes to JavaScriptResponseSender as a string-passed window
     * postMessage. With it off, GooglePayManager's handler is called directly through
     * evaluateJavascript. In both paths the result travels as the text true or false.
     */
    private fun postMessageGooglePayPaymentResponse(token: String, result: Boolean) {
        if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.MembersPostMessaging)) {
            val message = JavascriptMessage(
                handler = "window",
                message = GOOGLE_PAY_PAYMENT,
                passAsString = true
            )
            // Parameters keep insertion order, so the payload lists message, result, then
            // encryptedPaymentToken, and result is a quoted string rather than a boolean.
            message.addParameter(RESULT_KEY, result.toString())
            message.addParameter(TOKEN_KEY, token)

            JavaScriptResponseSender.invoke(message)
        } else {
            // Locale.US keeps the formatted call the same whatever the device locale is.
            evaluateJavascript(
                String.format(
                    Locale.US,
                    MEMBERS_GOOGLEPAY_PAYMENT_RESPONSE,
                    result.toString(),
                    escapeJavaScriptString(token)
                )
            )
        }
    }

    /**
     * Follows the same flag split as the payment response, with status as its only parameter.
     */
    private fun postMessageGooglePaySupported(status: String) {
        if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.MembersPostMessaging)) {
            val message = JavascriptMessage(
                handler = "window",
                message = GOOGLE_PAY_SUPPORTED,
                passAsString = true
            )
            message.addParameter(STATUS_KEY, status)

            JavaScriptResponseSender.invoke(message)
        } else {
            evaluateJavascript(
                String.format(
                    Locale.US,
                    MEMBERS_GOOGLEPAY_SUPPORTED_RESPONSE,
                    escapeJavaScriptString(status)
                )
            )
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so the flag is already in place while the base
        // class's onCreate runs.
        setReceiveEventsInBackground(true)

        super.onCreate(savedInstanceState)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: GooglePayEventSender) {
        // Nothing is done here except queueing. The event is acted on only when uiReadyToBeUpdated
        // drains the queue.
        addToUIEventQueue(eventMessage)
    }

    override fun onResume() {
        super.onResume()

        // Each resume asks the provider again for a payment response that is still waiting.
        AppDepComponent.componentDep.googlePayProvider.queryPaymentResponseWaiting()
    }

    override fun uiReadyToBeUpdated() {

        // The loop ends only if reading uiEvent removes the head of the queue. Otherwise
        // hasUIEvents would stay true. Each event is passed to the typed overload below.
        while (hasUIEvents()) {
            val pollFirst = uiEvent
            uiReadyToBeUpdated(pollFirst)
        }
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: JavaScriptExecutor<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: JavaScriptEvaluator<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: JavaScriptResponseSender<*>) {
        addToUIEventQueue(eventMessage)
    }

    override fun uiReadyToBeUpdated(uiEventMessage: UIEvent) {
        // Each type is cast to the event class that carries it. A type arriving on a different
        // class would throw ClassCastException. Types not listed here go to the base class.
        when (uiEventMessage.uiEventType) {
            UIEventMessageType.NAV_OAUTH_EVALUATE_JAVASCRIPT ->
                evaluateJavascript((uiEventMessage as JavaScriptEvaluator<*>).response)

            UIEventMessageType.CUSTOM_SCHEME_SUPPORTED_RESPONSE ->
                evaluateJavascript((uiEventMessage as JavaScriptExecutor<*>).response)

            UIEventMessageType.WEBVIEW_SEND_POST_MESSAGE ->
                evaluateJavascript((uiEventMessage as JavaScriptResponseSender<*>).response)

            // openScheme turns the response into the Intent that is launched as a new activity.
            UIEventMessageType.CUSTOM_SCHEME_SUPPORTED_OPEN ->
                startActivity(
                    customSchemesManager.openScheme(
                        (uiEventMessage as JavaScriptExecutor<*>).response
                    )
                )

            UIEventMessageType.GOOGLEPAY_SUPPORTED_REQUEST -> {
                val messageSender = uiEventMessage as GooglePayEventSender
                val message = messageSender.message

                // With a null message no readiness check is made, so no supported response follows
                // from this request.
                if (message != null) AppDepComponent.componentDep.googlePayProvider.isReadyToPay(
                    message,
                    messageSender.creditCardsAllowed
                )
            }

            UIEventMessageType.GOOGLEPAY_SUPPORTED_RESPONSE -> {
                val messageSender = uiEventMessage as GooglePayEventSender
                // A missing message is reported to the page as notsupported.
                postMessageGooglePaySupported(messageSender.message ?: MEMBERS_SUPPORTED_RESPONSE_NOTSUPPORTED)
            }

            UIEventMessageType.GOOGLEPAY_PAYMENT_REQUEST -> {
                val messageSender = uiEventMessage as GooglePayEventSender
                // The message is passed even when it is null. activity is null if the fragment is
                // not attached.
                AppDepComponent.componentDep.googlePayProvider.requestPayment(messageSender.message, activity)
            }

            UIEventMessageType.GOOGLEPAY_PAYMENT_RESPONSE_SUCCESS -> {
                val messageSender = uiEventMessage as GooglePayEventSender
                // A success with no message still reports true, with an empty token.
                postMessageGooglePayPaymentResponse(messageSender.message ?: "", true)
            }

            // A failure always sends an empty token with result false.
            UIEventMessageType.GOOGLEPAY_PAYMENT_RESPONSE_FAIL ->
                postMessageGooglePayPaymentResponse("", false)

            else -> super.uiReadyToBeUpdated(uiEventMessage)
        }
    }
}
