/*
 * Answers a page asking which custom schemes an external app can open. It reads the callback name
 * and the "schemes" array, asks CustomSchemesManager about each entry, and evaluates a JavaScript
 * callback carrying one Boolean per scheme. Without a callback it returns true and does nothing
 * else.
 */
package app.webbridge.handlers

import com.calbeza.component.Log
import com.calbeza.component.components.webviews.plugins.CustomSchemesManager
import com.calbeza.component.enums.LogLevel

import org.json.JSONArray
import org.json.JSONException

import app.webview.bridge.JavascriptMessage
import app.webview.events.JavaScriptExecutor

internal class CustomSchemesSupportedHandler : ApiHandler(API) {

    companion object {
        const val API = "customSchemes_schemesSupported"
        const val UNEXPECTED_JSON_PROVIDED = "Unexpected json provided"
    }

    private val customSchemesManager = CustomSchemesManager()

    /**
     * Wraps the results as the "schemes" parameter of a JavascriptMessage addressed to callback
     * and returns it as a string ready for evaluateJavascript.
     */
    private fun getJavaScriptResponse(callback: String, schemes: Array<Boolean>) : String {
        val message = JavascriptMessage(callback).apply{
            addParameter("schemes", schemes)
        }

        return message.asEvaluateJavaScriptString
    }

    override fun onApiMatching(): Boolean {
        var callback :String
        (jsonMessage.optString("callback") ?: "").let {
            if (it.isNotEmpty()){
                callback = it
            } else {
                return true
            }
        }

        // getJSONArray throws when "schemes" is missing or is not an array. That case is logged
        // with the full message, no response is sent, and the handler still returns false.
        val jsonArray : JSONArray? = try {
            jsonMessage.getJSONArray("schemes")
        } catch (ex: JSONException) {
            Log.log(LogLevel.WARN, UNEXPECTED_JSON_PROVIDED, ex,
                Log.createExtraParam(Log.ExtraParam.JSON_MESSAGE, jsonMessage.toString()))
            null
        }

        jsonArray?.let{
            // Results keep the input order: schemes ["a","b"] yield [handles(a), handles(b)]. A
            // non-string entry is read through optString.
            var order = arrayOf<Boolean>()
            for (i in 0 until it.length()) {
                order += customSchemesManager.externalAppHandlesScheme(it.optString(i))
            }
            JavaScriptExecutor.invoke(getJavaScriptResponse(callback, order))
        }

        return false
    }
}
