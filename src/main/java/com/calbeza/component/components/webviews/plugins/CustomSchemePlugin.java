/*
 * Handles URLs on the app's custom scheme by asking CustomSchemesManager to answer a page query
 * about supported schemes, replying through the WebView. It implements the WebView-taking process
 * overload from WebViewUrlPlugin.
 */
package com.calbeza.component.components.webviews.plugins;

import android.webkit.WebView;

import com.calbeza.component.utilities.UrlWrapper;

public final class CustomSchemePlugin extends WebViewUrlPlugin {
    private CustomSchemesManager customSchemesManager;

    public CustomSchemePlugin(CustomSchemesManager customSchemesManager) {
        this.customSchemesManager = customSchemesManager;
    }

    @Override
    public boolean process(WebView view, String url) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        /* Answer the page's query about which custom schemes are supported */
        if (urlWrapper.startsWithIgnoreCase("bet365://")) {
            // Returns false only when the manager serviced the query; other custom-scheme URLs
            // still return true.
            intercept = !customSchemesManager.handleQueryIsSchemeSupported(urlWrapper, view);
        }
        return intercept;
    }
}
