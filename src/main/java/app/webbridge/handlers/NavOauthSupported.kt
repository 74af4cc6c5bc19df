/*
 * Tells the page whether OAuth is supported. It records the requested provider type on the
 * oauthProvider, works out a support flag, and evaluates a reply whose shape depends on that type
 * through JavaScriptEvaluator.
 */
package app.webbridge.handlers

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.webview.events.JavaScriptEvaluator
import app.webview.bridge.JavascriptMessage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.components.webviews.oath.NavOauthProvider

class NavOauthSupported : ApiHandler(API, "members") {

    override fun onApiMatching(): Boolean{

        val jsonMessage = jsonMessage
        val callback = jsonMessage.optString("callback")
        // The integer "type" from the page is mapped to an OauthProviderType by fromInt.
        val type = NavOauthProvider.OauthProviderType.fromInt(jsonMessage.optInt("type"))
        // The type is stored before the callback check, so it is set even when no reply is sent.
        AppDepComponent.componentDep.oauthProvider?.oauthProviderType = type
        if (callback.isNotEmpty()) {
            val scheme = AppDepComponent.componentDep.resources.getString(StringResources.app_scheme)

            // The provider's isSupported is preferred. The installed-app check on the app_scheme
            // string runs only when that lookup yields null, for example when there is no
            // oauthProvider.
            val javaScriptResponse = createJavaScriptResponse(callback, AppDepComponent.componentDep.oauthProvider?.isSupported ?: validateOnlyOneAppHandlesScheme(scheme) , type, scheme)
            JavaScriptEvaluator.invoke(javaScriptResponse)

            return false
        }
        // An empty callback sends nothing and returns true.
        return true
    }

    private fun createJavaScriptResponse(callback: String, result: Boolean, type: NavOauthProvider.OauthProviderType, scheme: String): String {
        val javaScriptResponse = when (type) {
            NavOauthProvider.OauthProviderType.DEFAULT , NavOauthProvider.OauthProviderType.MIT_ID -> {
                val jm = JavascriptMessage(callback, "window", true)
                jm.addParameter("result", result)
                jm
            }
            NavOauthProvider.OauthProviderType.TRUSTLY -> {
                val jm = JavascriptMessage(NAV_OAUTH_SUPPORTED_CALLBACK, callback, false, false)
                jm.addParameter("result", result)
                jm.addParameter("callbackurl","$scheme://oauth//external/callback")
                jm
            }
        }
        return javaScriptResponse.asEvaluateJavaScriptString
    }

    // True when exactly one installed activity resolves the app's scheme
    private fun validateOnlyOneAppHandlesScheme(scheme: String): Boolean{
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = android.net.Uri.parse("$scheme://")
        }
        val apps : List<ResolveInfo> = AppDepComponent.componentDep.appContext.packageManager.queryIntentActivities(intent,PackageManager.MATCH_ALL)
        // Zero matches or several matches both give false.
        return apps.size == 1
    }

    companion object {
        private const val API = "NAV_OAUTH_SUPPORTED"
        private const val NAV_OAUTH_SUPPORTED_CALLBACK = "NAV_OAUTH_SUPPORTED_CALLBACK"

    }
}
