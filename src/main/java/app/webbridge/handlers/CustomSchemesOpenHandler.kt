/*
 * Handles the custom scheme open message. A message without a callback is left unhandled (true).
 * Otherwise the "scheme" string is forwarded to JavaScriptExecutor with the
 * CUSTOM_SCHEME_SUPPORTED_OPEN type.
 */
package app.webbridge.handlers

import com.calbeza.component.Log
import com.calbeza.component.enums.LogLevel
import com.calbeza.component.uiEvents.UIEventMessageType

import org.json.JSONException

import app.webview.events.JavaScriptExecutor

internal class CustomSchemesOpenHandler : ApiHandler(API) {

    companion object {
        const val API = "customSchemes_schemesSupported_openScheme"
        private const val ERROR_MESSAGE = "Unexpected json provided"
    }

    override fun onApiMatching(): Boolean {
        // The callback only gates handling; its value is not passed on.
        if (jsonMessage.optString("callback").isEmpty()) {
            return true
        }

        val scheme: String? = try {
            jsonMessage.optString("scheme")
        } catch (ex: JSONException) {
            Log.log(LogLevel.WARN, ERROR_MESSAGE, ex,
                Log.createExtraParam(Log.ExtraParam.JSON_MESSAGE, jsonMessage.toString()))
            null
        }
        // A missing "scheme" arrives here as an empty string from optString and is still
        // forwarded.
        scheme?.let {
            JavaScriptExecutor.invoke(UIEventMessageType.CUSTOM_SCHEME_SUPPORTED_OPEN, it)
        }
        return false
    }
}
