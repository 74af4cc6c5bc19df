/*
 * Supplies the web view client that both fragments create: URL overrides go through OffersPlugin
 * and then NavMembersWebViewPlugin, while intercepted requests use NavMembersWebViewPlugin alone.
 * When a page finishes, a WebViewTitleEvent carrying the page title is built, the event type both
 * fragments subscribe to.
 */
package app.webview

import android.webkit.WebView
import com.calbeza.component.components.webviews.base.BaseWebViewClient
import com.calbeza.component.components.webviews.plugins.BaseUrlPlugin
import com.calbeza.component.components.webviews.plugins.NavMembersWebViewPlugin
import com.calbeza.component.components.webviews.plugins.OffersPlugin
import com.calbeza.component.uiEvents.UIEventMessageType

class OffersWebViewClient : BaseWebViewClient() {
    override fun getOverrideUrlPluginList(): List<BaseUrlPlugin> {
        // A new list is built on each call, in this order.
        val pluginList: MutableList<BaseUrlPlugin> = ArrayList<BaseUrlPlugin>()
        pluginList.add(OffersPlugin())
        pluginList.add(NavMembersWebViewPlugin())
        return pluginList
    }

    override fun getWebInterceptUrlRequestPluginList(): List<BaseUrlPlugin> {
        val pluginList: MutableList<BaseUrlPlugin> = ArrayList<BaseUrlPlugin>()
        pluginList.add(NavMembersWebViewPlugin())
        return pluginList
    }

    override fun onPageFinished(view: WebView, url: String) {
        // A null page title becomes an empty string.
        WebViewTitleEvent(UIEventMessageType.ON_WEBVIEW_PAGE_TITLE_UPDATED, view.title ?: "")
    }

}
