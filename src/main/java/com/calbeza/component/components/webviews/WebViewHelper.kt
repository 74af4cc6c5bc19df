package com.calbeza.component.components.webviews

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calbeza.component.AppDepComponent
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl

class WebViewHelper {
    interface ProgressChangedListener {
        fun onProgressChanged(progress: Int)
    }

    interface FullScreenRequestListener {
        fun onFullScreenModeChanged(fullScreen: Boolean)
    }

    // Custom implementation of WebChromeClient needed to allow opening new windows and urls
    inner class WebChromeClientWrapper (var progressBarDelegate: ProgressChangedListener?, var webViewClient: WebViewClient, var onFullScreenRequestListener: FullScreenRequestListener) : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            // Allow geolocation only for origins that are not external links
            callback.invoke(origin, !isExternalLink(origin), false)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBarDelegate?.onProgressChanged(newProgress)
        }

        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val newWebview = WebView(view.context)
            newWebview.webViewClient = PopupWebViewClient(newWebview, view, webViewClient)
            newWebview.settings.javaScriptEnabled = true

            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebview
            resultMsg.sendToTarget()
            return true
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            super.onShowCustomView(view, callback)
            callback.onCustomViewHidden()
            onFullScreenRequestListener.onFullScreenModeChanged(true)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            onFullScreenRequestListener.onFullScreenModeChanged(false)
        }
    }

    // Custom implementation of WebViewClient especially for the newly created pop up web view
    inner class PopupWebViewClient(
        private val tmpWebView: WebView,
        private val parentWebView: WebView,
        private val wrappedClient: WebViewClient
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url : String = request.url.toString()

            // If the wrapped client does not handle the URL
            if (!wrappedClient.shouldOverrideUrlLoading(parentWebView, request)) {
                if (isHelpLink(url) and !isHelpLink(parentWebView.url ?: "")) {
                    // Opening a new in app browser window to display the URL
                    launchInAppBrowserUrl(url)
                } else if (isChromeTabsSupported() && isExternalLink(url)) {
                    // Chrome tabs are supported so display the URL by default browser
                    AppDepComponent.getComponentDep().utilityInterface.openExternalUrl(url)
                } else {
                    // Display the URL on current window
                    parentWebView.clearHistory() // Clear the web view history
                    parentWebView.loadUrl(parentWebView.url ?: "") // Reload the current url first
                    parentWebView.loadUrl(url) // Load with the correct url
                }
            }

            // Destroy this tmp webview as it is no longer required to display anything
            tmpWebView.destroy()

            return true
        }
    }

    // Checks if the url provided is an external link
    private fun isExternalLink(url: String): Boolean {
        return AppDepComponent.getComponentDep().clientConstantsInterface.isExternalLink(url)
    }

    // Checks if the url provided is a help link
    private fun isHelpLink(url: String): Boolean {
        val hasHelpUrl = Uri.parse(url)
        val baseHelpUrl = Uri.parse(AppDepComponent.getComponentDep().clientConstantsInterface.baseHelpURL)
        val baseResponsibleGamblingUrl = Uri.parse(AppDepComponent.getComponentDep().clientConstantsInterface.baseResponsibleGamblingURL)

        // Return true if the url matches with one of the help urls
        return (hasHelpUrl.host != null &&
                (hasHelpUrl.host.equals(baseHelpUrl.host, ignoreCase = true) || hasHelpUrl.host.equals(baseResponsibleGamblingUrl.host, ignoreCase = true)))
    }

    // Opens up a new in app browser window to display the help url provided
    private fun launchInAppBrowserUrl(url: String) {
        UIEventMessage_InAppBrowserUrl.invoke(url)
    }

    private fun isChromeTabsSupported() : Boolean {
        // Uses a base url to test whether a view intent can be handled
        val chromeTest = Intent(Intent.ACTION_VIEW)
        chromeTest.data = Uri.parse(BET365_TEST_SITE)
        return AppDepComponent.getComponentDep().utilityInterface.isIntentAvailable(chromeTest)
    }

    fun setupWebChromeClient(webView: WebView, webViewClient: WebViewClient, progressBarDelegate: ProgressChangedListener?, onFullScreenRequestListener: FullScreenRequestListener) {
        webView.webChromeClient = WebChromeClientWrapper(progressBarDelegate = progressBarDelegate, webViewClient = webViewClient, onFullScreenRequestListener = onFullScreenRequestListener)
    }

    companion object {
        private const val BET365_TEST_SITE = "http://www.sportsbook.example"
    }
}
