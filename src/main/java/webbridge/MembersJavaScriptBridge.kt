package webbridge

import app.webbridge.handlers.ClipboardWriteHandler
import app.webbridge.handlers.GooglePayRequestPaymentHandler
import app.webbridge.handlers.GooglePaySupportedHandler
import app.webbridge.handlers.IframeLoaded
import app.webbridge.handlers.NavBrowser
import app.webbridge.handlers.NavBrowserReturn
import app.webbridge.handlers.NavDomain
import app.webview.bridge.MessageBridge

/**
 * The bridge of the members pages: the shared handlers plus browser and domain navigation, the
 * clipboard, the iframe host answer and Google Pay.
 */
class MembersJavaScriptBridge : MessageBridge() {

    init {
        postMessagePluginList.add(IframeLoaded())
        postMessagePluginList.add(NavBrowser())
        postMessagePluginList.add(NavBrowserReturn())
        postMessagePluginList.add(NavDomain())
        postMessagePluginList.add(ClipboardWriteHandler())
        postMessagePluginList.add(GooglePaySupportedHandler())
        postMessagePluginList.add(GooglePayRequestPaymentHandler())
    }
}
