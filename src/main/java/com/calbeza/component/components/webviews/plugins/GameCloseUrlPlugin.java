/*
 * Turns a gaming-scheme URL that contains "close" into a URL_GAMECLOSE web-view result and reports
 * it handled by returning false; other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.utilities.UrlWrapper;

import app.webview.events.WebViewResultEvent;

public final class GameCloseUrlPlugin extends BaseUrlPlugin {
    private static final String URL_GAMING_PREFIX = "gaming://";
    private static final String URL_PARAM_CLOSE = "close";

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        // HelpClosePlugin and MembersClosePlugin use this same prefix-and-substring test but
        // publish different results for the same URL.
        if (urlWrapper.startsWithIgnoreCase(URL_GAMING_PREFIX) && urlWrapper.containsIgnoreCase(URL_PARAM_CLOSE)) {
            generateFinishedWebViewEvent();
            intercept = false;
        }
        return intercept;
    }

    public void generateFinishedWebViewEvent() {
        WebViewResultEvent.Companion.invoke(WebViewResult.URL_GAMECLOSE);
    }
}
