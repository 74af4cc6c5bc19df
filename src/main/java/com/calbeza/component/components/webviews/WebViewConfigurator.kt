/*
 * Applies a fixed configuration to a WebView. It enables JavaScript, file access, DOM storage and
 * multi-window popups, sets content debugging from a client constant, accepts third-party cookies
 * and makes touches pull focus to the view. setup runs these steps in order, then sets the primary
 * colour as background and a hardware layer. setAccept3dPartyCookies and setupKeyboardFocusMode
 * are public and can be called again later.
 */
package com.calbeza.component.components.webviews

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources

class WebViewConfigurator() {

        fun setup(webView: WebView){
            setupWebViewSettings(webView)
            setupDebugMode()
            setAccept3dPartyCookies(webView, true)
            setupOnTouchListener(webView)
            webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), ColorResources.legacyColorPrimary))
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
        }

        private fun setupDebugMode(){
            // setWebContentsDebuggingEnabled is static, so it affects every WebView in the
            // process, not only the one passed to setup.
            WebView.setWebContentsDebuggingEnabled(AppDepComponent.getComponentDep().clientConstantsInterface.webContentsDebuggingEnabled)
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun setupOnTouchListener(view: WebView) {
            view.setOnTouchListener { touchedView, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN ->
                        // Ensure WebView gains focus on touch down
                        if (!touchedView.hasFocus()) {
                            touchedView.requestFocus()
                            touchedView.requestFocusFromTouch()
                        }
                    // Calling performClick on ACTION_UP is what the suppressed
                    // ClickableViewAccessibility lint asks for.
                    MotionEvent.ACTION_UP ->
                        touchedView.performClick()
                }

                // Return false to allow the event to continue processing
                false
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun setupWebViewSettings(view: WebView) {
            view.settings.javaScriptEnabled = true
            view.settings.allowFileAccess = true
            // Together with setSupportMultipleWindows below, this lets window.open reach a
            // WebChromeClient's onCreateWindow.
            view.settings.javaScriptCanOpenWindowsAutomatically = true
            view.settings.domStorageEnabled = true

            // Allow multiple windows to open for pop up urls
            view.settings.setSupportMultipleWindows(true)

            // Disable initial focus on the web view
            view.settings.setNeedInitialFocus(false)
        }

        /**
         * This affects only the given WebView. CookieManager's global first-party cookie
         * acceptance is left unchanged here.
         */
        fun setAccept3dPartyCookies(webView: WebView, accept: Boolean) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept)
        }

    // Makes the web view focusable and requests focus so keyboard input is received
    fun setupKeyboardFocusMode(webView: WebView){
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.requestFocus()
        webView.requestFocus(View.FOCUS_DOWN)
        webView.requestFocusFromTouch()
    }

}
