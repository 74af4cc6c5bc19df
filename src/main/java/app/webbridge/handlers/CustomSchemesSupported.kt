/*
 * Answers the page's query about which URL schemes external apps can open. It reads a callback
 * name and a "schemes" JSON array, and keeps each scheme that the CustomSchemesManager field
 * accepts. It then evaluates the kept list, with the platform ID, as a JavascriptMessage through
 * JavaScriptExecutor.
 */
package app.webbridge.handlers

import app.webview.events.JavaScriptExecutor
import app.webview.bridge.JavascriptMessage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.Log
import com.calbeza.component.components.webviews.plugins.CustomSchemesManager
import com.calbeza.component.enums.LogLevel
import org.json.JSONException

class CustomSchemesSupported : ApiHandler(API) {

    private val customSchemesManager = CustomSchemesManager()

    private fun getJavaScriptResponse(callback: String, schemes: Array<String>): String {
        val message = JavascriptMessage(callback)
        message.addParameter("schemes", schemes)
        message.addParameter("appPlatformId", AppDepComponent.componentDep.dynamicConstantsInterface.getPlatformID().toString())
        return message.asEvaluateJavaScriptString
    }

    override fun onApiMatching(): Boolean{

        val callback = (jsonMessage.optString("callback") ?: "")
        if (callback.isNotEmpty()) {
            val schemes = try{
                jsonMessage.getJSONArray("schemes")
            }catch (e : JSONException){
                Log.log(LogLevel.WARN, UNEXPECTED_JSON_PROVIDED, e, Log.createExtraParam(Log.ExtraParam.JSON_MESSAGE, jsonMessage.toString()))
                null
            }
            // A missing or non-array "schemes" value is logged as a warning with the raw message,
            // and handling ends with false, so no callback runs.
            schemes ?: return false

            var schemesToAnswer : Array<String> = arrayOf()
            // Input order is kept. For example, ["a","b","c"] with only "b" handled yields ["b"],
            // and an empty result still reaches the callback.
            for (i in 0 until schemes.length()){
                val scheme = schemes.optString(i)
                if (customSchemesManager.externalAppHandlesScheme(scheme)) {
                    schemesToAnswer += scheme
                }
            }
            JavaScriptExecutor.invoke(getJavaScriptResponse(callback, schemesToAnswer))
            return false
        }
        // An empty callback skips all work and returns true.
        return true
    }

    companion object {
        const val UNEXPECTED_JSON_PROVIDED = "Unexpected json provided"
        const val API = "customSchemes_schemesSupported"

    }
}
