/*
 * Defines the contract for URL plugins: process takes a URL and its web-view client and returns a
 * pass or handled flag, and init wraps the raw URL in a UrlWrapper for the checks subclasses make.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.utilities.UrlWrapper;

public abstract class BaseUrlPlugin {
    public abstract boolean process(String url, BaseWebViewClient baseWebViewClient);

    public UrlWrapper init(String url){
        UrlWrapper urlWrapper = new UrlWrapper(url);
        interceptUrl(urlWrapper);
        return urlWrapper;
    }

    private void interceptUrl(UrlWrapper urlWrapper) {
    }
}
