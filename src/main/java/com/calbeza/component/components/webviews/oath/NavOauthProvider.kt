package com.calbeza.component.components.webviews.oath

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.webview.events.JavaScriptEvaluator
import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import urlevents.OAuthOpenUrlEvent
import app.webview.bridge.JavascriptMessage

/**
 * Sign-in through an outside OAuth page that the members pages ask for: the page is opened in the
 * browser, and the provider comes back to the app through the app's scheme, whose address is
 * handed to the page's callback.
 */
class NavOauthProvider : AbstractComponent() {

    enum class OauthProviderType(val value: Int) {
        DEFAULT(0), MIT_ID(1), TRUSTLY(2);

        companion object {
            /**
             * Unknown values give DEFAULT.
             */
            @JvmStatic
            fun fromInt(value: Int): OauthProviderType = values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }

    var oauthProviderType: OauthProviderType = OauthProviderType.DEFAULT

    /**
     * Supported when exactly one installed app, this one, handles the app's scheme, so the
     * provider's redirect comes back here.
     */
    val isSupported: Boolean
        get() {
            val dep = AppDepComponent.getComponentDep()
            val scheme = dep.resources.getString(StringResources.app_scheme)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://"))
            return dep.appContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).size == 1
        }

    private var callback: String? = null

    fun handleOauth(callback: String, url: String) {
        this.callback = callback
        OAuthOpenUrlEvent(url)
    }

    fun onNewIntent(intent: Intent?) {
        intent?.data?.takeIf { it.host == OAUTH_HOST }?.let { respond(it.toString()) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        intent?.data?.let { respond(it.toString()) }
    }

    private fun respond(callbackUrl: String) {
        val callback = callback?.takeIf { it.isNotEmpty() } ?: return
        this.callback = null
        val message = JavascriptMessage(callback, "window", true)
        message.addParameter("url", callbackUrl)
        JavaScriptEvaluator(message.asEvaluateJavaScriptString)
    }

    override fun isShutdownRequired(): Boolean = false

    override fun shutdownProcess() {
        callback = null
    }

    override fun reInitialise() {}

    fun openUrl(event: OAuthOpenUrlEvent, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
    }

    private companion object {
        const val OAUTH_HOST = "oauth"
    }
}
