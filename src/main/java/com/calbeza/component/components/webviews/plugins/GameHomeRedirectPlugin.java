/*
 * Detects navigation to the games or casino home page on the configured performant domain,
 * publishes URL_GAMECLOSE and returns false; any other URL returns true.
 */
package com.calbeza.component.components.webviews.plugins;

import android.net.Uri;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;

import app.webview.events.WebViewResultEvent;

public final class GameHomeRedirectPlugin extends BaseUrlPlugin {
    /*
    * Matches the games or casino home pages on the performant domain
    * */
    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        // The host must start with games or casino and end with the performant domain, e.g.
        // games.example.com when the domain is example.com; the comparison is case sensitive.
        if (host != null && (host.startsWith("games") || host.startsWith("casino")) && host.endsWith(getPerformantDomain())) {
            // Only the exact paths /home and /home/it match; /home/ or /home/en do not.
            if (path != null && (path.equals("/home") || path.equals("/home/it"))) {
                generateFinishedWebViewEvent();
                intercept = false;
            }
        }
        return intercept;
    }

    private String getPerformantDomain() {
        return AppDepComponent.getComponentDep().getClientConstantsInterface().getPerformantDomain();
    }

    public void generateFinishedWebViewEvent() {
        WebViewResultEvent.Companion.invoke(WebViewResult.URL_GAMECLOSE);
    }
}
