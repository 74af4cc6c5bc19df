/*
 * Answers a payment-support query by reading the networks and allowCreditCards query parameters
 * and sending both with a GOOGLEPAY_SUPPORTED_REQUEST event. It returns false in that case and
 * true for any other URL.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.utilities.UrlWrapper;

import googlepay.GooglePayEventSender;

public final class GooglePaySupportedPlugin extends BaseUrlPlugin {
    private static final String URL_QUERY_GOOGLEPAY_SUPPORTED = "bet365://queryGooglePaySupported";
    private static final String NETWORKS_ARGUMENT = "networks";
    private static final String ALLOW_CREDIT_CARDS_ARGUMENT = "allowCreditCards";

    private boolean getAllowCreditCardsArgument(UrlWrapper urlWrapper) {
        boolean allowCreditCards = false;
        if(urlWrapper.containsKey(ALLOW_CREDIT_CARDS_ARGUMENT)){
            // Boolean.parseBoolean yields true only for "true" in any letter case, so an empty
            // value, null, or "1" gives false.
            allowCreditCards = Boolean.parseBoolean(urlWrapper.getParamVal(ALLOW_CREDIT_CARDS_ARGUMENT));
        }
        return allowCreditCards;
    }

    private String getNetworkArgument(UrlWrapper urlWrapper) {
        String networks = "";
        if(urlWrapper.containsKey(NETWORKS_ARGUMENT)){
            // An absent networks parameter gives an empty string rather than null.
            networks = urlWrapper.getParamVal(NETWORKS_ARGUMENT);
        }
        return networks;
    }

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        // Unlike the other custom-scheme plugins, this prefix test is case sensitive, so a
        // differently cased query URL is not handled here.
        if (urlWrapper.startsWith(URL_QUERY_GOOGLEPAY_SUPPORTED)) {
            // include networks list and allowCreditCards
            GooglePayEventSender.Companion.invoke(UIEventMessageType.GOOGLEPAY_SUPPORTED_REQUEST, getNetworkArgument(urlWrapper), getAllowCreditCardsArgument(urlWrapper));
            intercept = false;
        }
        return intercept;
    }
}
