/*
 * Catches any URL containing /SagalaError, ignoring case and with no scheme check, publishes a
 * GAMELAUNCH_ERROR result and returns false; other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.utilities.UrlWrapper;

import app.webview.events.WebViewResultEvent;

public final class GameLaunchErrorPlugin extends BaseUrlPlugin {
    private static final String URL_PARAM_GAMELAUNCH_ERROR = "/SagalaError";

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        // There is no prefix test here, unlike the gaming close plugins, so an ordinary https page
        // whose path holds this text also matches.
        if (urlWrapper.containsIgnoreCase(URL_PARAM_GAMELAUNCH_ERROR)) {
            generateFinishedWebViewEvent();
            intercept = false;
        }
        return intercept;
    }

    public void generateFinishedWebViewEvent() {
        WebViewResultEvent.Companion.invoke(WebViewResult.GAMELAUNCH_ERROR);
    }
}
