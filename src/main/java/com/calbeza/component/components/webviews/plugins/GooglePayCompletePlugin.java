/*
 * Consumes the custom-scheme payment completion URL without publishing anything. process returns
 * false when the URL starts with that prefix, ignoring case, and true otherwise.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.utilities.UrlWrapper;

public final class GooglePayCompletePlugin  extends BaseUrlPlugin {
    private static final String URL_GOOGLEPAY_COMPLETE = "bet365://completeGooglePayPayment";

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        UrlWrapper urlWrapper = init(url);
        boolean intercept = !urlWrapper.startsWithIgnoreCase(URL_GOOGLEPAY_COMPLETE);
        return intercept;
    }
}
