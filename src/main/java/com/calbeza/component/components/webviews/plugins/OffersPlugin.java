/*
 * Routes gaming offer URLs to call-to-action handlers. process stores the wrapped URL in the
 * urlStr field, which the private helpers read, so they depend on process having set it first. An
 * offerviewed URL is tagged for analytics, an offer URL with an offerid runs the action its
 * numeric type selects through CtaProvider, and the bare games-site URL is swallowed.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.analytics.AnalyticsTags;
import com.calbeza.component.components.call_to_action.CTAType;
import com.calbeza.component.components.call_to_action.CtaOptInRequest;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.utilities.UrlWrapper;

import java.util.HashMap;

import com.calbeza.orchestrator.providers.CtaProvider;
import app.webview.events.WebViewResultEvent;

/***
 * The Gaming Client need to be able to process a range of parameters related to offer actions.
 * These parameters are processed and passed on to the {@link CtaProvider}.
 */
public final class OffersPlugin extends BaseUrlPlugin {
    private static final String URL_OFFER = "gaming://offer";
    private static final String URL_OFFER_TYPE = "type";
    private static final String URL_OFFER_ID = "offerid";
    private static final String URL_OFFER_OPT_IN_ID = "optinid";
    private static final String URL_OFFER_BET_IDENTIFIER = "gameid";
    private static final String URL_OFFER_VIEWED = "gaming://offerviewed";
    /**
     * Replaced on each process call and read by the helper methods; null until the first call.
     */
    private UrlWrapper urlStr;

    private CtaProvider getCTAProvider(){
        return AppDepComponent.getComponentDep().getOrchestratorInterface().getCtaProvider();
    }

    private CTAType getCTAType() {
        CTAType type = CTAType.NONE;
        String strType = urlStr.getParamVal(URL_OFFER_TYPE);
        if (strType != null) {
            // A non-numeric or missing "type" gives NONE.
            try {
                int intType = Integer.parseInt(strType);
                type = CTAType.getByValue(intType);
            } catch (NumberFormatException e) {
                type = CTAType.NONE;
            }
        }
        return type;
    }

    private boolean isOffer() {
        return urlStr.startsWith(URL_OFFER);
    }

    private boolean isOfferViewed() {
        return urlStr.startsWith(URL_OFFER_VIEWED);
    }

    private boolean isCTA() {
        // An offer URL counts as a call to action only when it carries an offerid parameter.
        return urlStr != null && urlStr.containsKey(URL_OFFER_ID);
    }

    private boolean isRedirectToGamesSite(){
        String baseUrl = AppDepComponent.getComponentDep().getClientConstantsInterface().getBaseWebProductURL();
        boolean isRedirectToGamesSite = urlStr.toString().equals(baseUrl);
        if (!isRedirectToGamesSite) {
            baseUrl += "home";
            isRedirectToGamesSite = urlStr.toString().equals(baseUrl);
        }

        return isRedirectToGamesSite;
    }

    /**
     * Process parameters associated with an action request.
     *
     * @param webView {@link BaseWebViewClient} from the base class.
     * @param url String received from the webView interception.
     * @return false if the URL was handled here, else true.
     */
    @Override
    public boolean process(String url, BaseWebViewClient webView) {
        // Extract URL
        urlStr = init(url);

        // The offerid value serves as the promotion name for analytics and CTA calls; a missing
        // value becomes an empty string.
        String promotionName = promotionName(urlStr);
        promotionName = promotionName != null ? promotionName : "";
        if (isOffer()) {
            // Checked first because an offerviewed URL also passes isOffer; it is only tagged and
            // reported as handled.
            if (isOfferViewed()) {
                tagOfferViewed(promotionName);
                return false;
            }

            // Process CTAtype
            if (isCTA()) {
                if (AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.CasinoTypeHomePage)) {
                    // When the CasinoTypeHomePage feature is on, the offers view close event is
                    // published before the action runs, even if the type turns out to be NONE.
                    WebViewResultEvent.Companion.invoke(WebViewResult.CASINO_OFFERS_CLOSE);
                }
                // Returns false when processOffer handled the type and true for NONE, so an
                // unrecognised action is left unhandled.
                return !processOffer(promotionName, getCTAType());
            }
        } else if (isRedirectToGamesSite()) {
            // The base site URL is swallowed here and no event is published.
            return false;
        }

        // Also reached for an offer URL without offerid, which is left unhandled.
        return true;
    }

    private boolean processOffer(String promotionName, CTAType type){
        String promotionPage = AnalyticsTags.Screens.OFFERS.getTag();

        switch (type) {
            // Both game launch types open game info, using the gameid parameter as the token.
            case LAUNCH_GAME_WITH_TOKEN:
            case LAUNCH_GAME:
                getCTAProvider().openGameInfo(getGameToken(), promotionPage, promotionName);
                return true;
            case LAUNCH_LOBBY:
                getCTAProvider().launchBingoLobby(promotionPage, promotionName);
                return true;
            case JOIN:
                getCTAProvider().join(promotionPage, promotionName);
                return true;
            case DEPOSIT:
                getCTAProvider().deposit(promotionPage, promotionName);
                return true;
            case OPT_IN:
                // The opt-in request takes its offer id from the optinid parameter, not from
                // offerid.
                CtaOptInRequest request = new CtaOptInRequest();
                request.setOfferId(getOptInId());
                getCTAProvider().optIn(request, promotionPage, promotionName);
                return true;
            case NONE:
            default:
                return false;
        }
    }

    private String getGameToken(){
        return urlStr.getParamVal(URL_OFFER_BET_IDENTIFIER);
    }

    private String getOptInId(){return urlStr.getParamVal(URL_OFFER_OPT_IN_ID);}

    private String promotionName(UrlWrapper urlWrapper){
        return urlWrapper.getParamVal(URL_OFFER_ID);
    }

    private void tagOfferViewed(String promotionName){
        HashMap<String, String> eventAttributes = new HashMap<>();
        // The promotion name is stored under the PROMOTION_PAGE attribute of a PROMO_DETAIL_VIEWED
        // event.
        eventAttributes.put(AnalyticsTags.AttributeKeys.PROMOTION_PAGE.getKey(), promotionName == null ? "" : promotionName);
        AppDepComponent.getComponentDep().getAnalyticsHandler().tagEvent(AnalyticsTags.Events.PROMO_DETAIL_VIEWED.getTag(), eventAttributes);
    }

}
