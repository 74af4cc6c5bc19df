/*
 * Forwards a custom-scheme payment-request URL to GooglePayEventSender as a
 * GOOGLEPAY_PAYMENT_REQUEST event and returns false; other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.utilities.UrlWrapper;

import googlepay.GooglePayEventSender;

public final class GooglePayRequestPlugin extends BaseUrlPlugin {
    private static final String URL_QUERY_GOOGLEPAY_REQUEST = "bet365://requestGooglePayPayment";

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        if (urlWrapper.startsWithIgnoreCase(URL_QUERY_GOOGLEPAY_REQUEST)) {
            // The whole URL string is passed on, so any request data is parsed by the receiver,
            // not by this plugin.
            GooglePayEventSender.Companion.invoke(UIEventMessageType.GOOGLEPAY_PAYMENT_REQUEST, urlWrapper.toString());
            intercept = false;
        }
        return intercept;
    }
}
