/*
 * Consumes any URL containing login.aspx, ignoring case and regardless of scheme or host, by
 * returning false without publishing an event; every other URL returns true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.utilities.UrlWrapper;

public final class LoginPagePlugin extends BaseUrlPlugin {
    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        if (urlWrapper.containsIgnoreCase("login.aspx")) {
            intercept = false;
        }
        return intercept;
    }
}
