/*
 * Treats any URL containing /nativelogin, ignoring case and with no scheme check, as handled. It
 * publishes MEMBERSCLOSE, the same result as MembersClosePlugin, and returns false; other URLs
 * return true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.utilities.UrlWrapper;

import app.webview.events.WebViewResultEvent;

public final class NativeLoginPlugin extends BaseUrlPlugin {
    private static final String URL_PARAM_NATIVE_LOGIN = "/nativelogin";

    @Override
    public boolean process(String url, BaseWebViewClient webViewClient) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        if (urlWrapper.containsIgnoreCase(URL_PARAM_NATIVE_LOGIN)) {
            generateFinishedWebViewEvent();
            intercept = false;
        }
        return intercept;
    }

    public void generateFinishedWebViewEvent() {
        // Listeners receive plain MEMBERSCLOSE, so they cannot tell this case apart from a members
        // close URL.
        WebViewResultEvent.Companion.invoke(WebViewResult.MEMBERSCLOSE);
    }
}
