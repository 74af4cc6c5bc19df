/*
 * For a gaming-scheme URL containing sessionExpired, reads its url parameter, publishes
 * MEMBERSCLOSE_FOR_REAUTHENTICATION with that value and returns false; other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.utilities.UrlWrapper;

import app.webview.events.WebViewResultEvent;

public final class SessionExpiredPlugin extends BaseUrlPlugin {
    private final String URL_PARAM_SESSION_EXPIRED = "sessionExpired";
    private final String URL_PARAMETER = "url";
    private final String URL_GAMING_PREFIX = "gaming://";

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        if (urlWrapper.startsWithIgnoreCase(URL_GAMING_PREFIX) && urlWrapper.containsIgnoreCase(URL_PARAM_SESSION_EXPIRED)) {
            // The url parameter is passed on as read. If it is absent, the event gets whatever
            // getParamVal returns for a missing key, a value that OffersPlugin guards as possibly
            // null.
            String redirectUrl = urlWrapper.getParamVal(URL_PARAMETER);
            generateFinishedWebViewEvent(redirectUrl);
            intercept = false;
        }
        return intercept;
    }

    public void generateFinishedWebViewEvent(String redirectUrl) {
        WebViewResultEvent.Companion.invoke(WebViewResult.MEMBERSCLOSE_FOR_REAUTHENTICATION, redirectUrl);
    }
}
