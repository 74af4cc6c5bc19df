package com.calbeza.component.components.webviews.oath

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import urlevents.OAuthOpenUrlEvent

/**
 * Sign-in through an outside OAuth page that the members pages ask for: the page is opened in the
 * browser, and the provider comes back to the app through the app's scheme.
 */
class NavOauthProvider {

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

    /**
     * The page's answer comes back through the app's scheme, so the callback is not kept.
     */
    fun handleOauth(callback: String, url: String) {
        OAuthOpenUrlEvent(url)
    }

    fun openUrl(event: OAuthOpenUrlEvent, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
    }
}
