/*
 * Stops navigation to any URL beginning with the configured base help URL, publishes a
 * REDIRECTING_TO_HELP result carrying the original URL and returns false. Other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.utilities.UrlWrapper;

import app.webview.events.WebViewResultEvent;

public final class HelpRedirectPlugin extends BaseUrlPlugin {
    /**
     * Being static, it can be called without a plugin instance. The base help URL is read from
     * client constants on each call, and the prefix match is case sensitive.
     */
    public static boolean isNavToHelp(UrlWrapper urlWrapper) {
        String barebackURL = AppDepComponent.getComponentDep().getClientConstantsInterface().getBaseHelpURL();
        return urlWrapper.startsWith(barebackURL);
    }

    @Override
    public boolean process(String url, BaseWebViewClient webView) {
        UrlWrapper urlWrapper = init(url);
        if (isNavToHelp(urlWrapper)) {
            generateFinishedWebViewEvent(url);
            return false; // don't proceed
        }
        return true; // proceed
    }

    public void generateFinishedWebViewEvent(String url) {
        WebViewResultEvent.Companion.invoke(WebViewResult.REDIRECTING_TO_HELP, url);
    }
}
