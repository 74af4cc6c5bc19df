/*
 * Base for plugins that need the WebView itself; subclasses implement the WebView overload, while
 * the client-based process just returns true and passes every URL.
 */
package com.calbeza.component.components.webviews.plugins;

import android.webkit.WebView;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;

public abstract class WebViewUrlPlugin extends BaseUrlPlugin {
    public abstract boolean process(WebView webView, String url);

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        return true;
    }
}
