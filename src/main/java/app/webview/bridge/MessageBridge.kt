/*
 * Takes JSON text posted from a web page through JavascriptInterface methods and parses it. Each
 * parsed object is run through an ordered chain of ApiHandler plugins, together with the interface
 * names it is treated as arriving on. The chain is built in the constructor, and the two OAuth
 * handlers are added only when the OAuth provider reports support. Text that is not valid JSON is
 * logged at warn level and dropped.
 */
package app.webview.bridge

import com.calbeza.component.AppDepComponent
import com.calbeza.component.Log
import com.calbeza.component.enums.LogLevel
import app.webbridge.handlers.ApiHandler
import app.webbridge.handlers.CustomSchemesOpenHandler
import app.webbridge.handlers.CustomSchemesSupportedHandler
import app.webbridge.handlers.IframeCloseHandler
import app.webbridge.handlers.IframeCompleteHandler
import app.webbridge.handlers.Nav3rdParty
import app.webbridge.handlers.NavMembers
import app.webbridge.handlers.NavOauth
import app.webbridge.handlers.NavOauthSupported
import app.webbridge.handlers.SessionExpired
import org.json.JSONException
import org.json.JSONObject

open class MessageBridge {

    companion object {
        private const val JSON_EXCEPTION_MESSAGE = "postMessage invalid message JSON"

        const val MEMBERS_NOTIFICATIONS_INTERFACE = "members"
        const val ANDROID_NOTIFICATIONS_INTERFACE = "AndroidNotificationsInterface"
    }

    /**
     * The list is public and mutable, so code holding the bridge can append handlers. List order
     * is processing order.
     */
    val postMessagePluginList: MutableList<ApiHandler> = mutableListOf()

    init {
        postMessagePluginList.add(IframeCompleteHandler())
        postMessagePluginList.add(IframeCloseHandler())
        postMessagePluginList.add(SessionExpired())
        postMessagePluginList.add(CustomSchemesSupportedHandler())
        postMessagePluginList.add(Nav3rdParty())
        postMessagePluginList.add(CustomSchemesOpenHandler())
        postMessagePluginList.add(NavMembers())

        val oauthProvider = AppDepComponent.componentDep.oauthProvider
        // A null provider or an unsupported one leaves both OAuth handlers out.
        if (oauthProvider?.isSupported == true) {
            postMessagePluginList.add(NavOauthSupported())
            postMessagePluginList.add(NavOauth())
        }
    }

    private fun handleNotification(jsonMessageObj: JSONObject) {
        // The one-argument postMessage tags a message with both the members and
        // AndroidNotificationsInterface names.
        this.handleNotification(
            jsonMessageObj, listOf(
                MEMBERS_NOTIFICATIONS_INTERFACE,
                ANDROID_NOTIFICATIONS_INTERFACE
            )
        )
    }

    /**
     * Post message for the default <code>members</code> handler.
     */
    @android.webkit.JavascriptInterface
    fun postMessage(message: String) {

        // WebView calls JavascriptInterface methods on a background thread, not the main thread.
        try {
            val jsonMessageObj = JSONObject(message)

            handleNotification(jsonMessageObj)
        } catch (e: JSONException) {
            Log.log(
                LogLevel.WARN,
                JSON_EXCEPTION_MESSAGE,
                e,
                Log.createExtraParam(Log.ExtraParam.JSON_MESSAGE, message)
            )
        }
    }

    private fun handleNotification(jsonMessageObj: JSONObject, interfaces: List<String>) {
        for (postMessagePlugin in postMessagePluginList) {
            // Any handler returning false stops every handler after it, so a message may reach
            // only a prefix of the chain.
            if (!postMessagePlugin.process(jsonMessageObj, interfaces)) {
                break
            }
        }
    }

    /**
     * Post message for any handler name.
     */
    @android.webkit.JavascriptInterface
    fun postMessage(handler: String, message: String) {
        try {
            val jsonMessageObj = JSONObject(message)

            // Here only the caller-supplied handler name is passed as the interface.
            this.handleNotification(jsonMessageObj, listOf(handler))
        } catch (e: JSONException) {
            Log.log(
                LogLevel.WARN,
                JSON_EXCEPTION_MESSAGE,
                e,
                Log.createExtraParam(Log.ExtraParam.JSON_MESSAGE, message)
            )
        }
    }
}
