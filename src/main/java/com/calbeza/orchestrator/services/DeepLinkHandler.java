/*
 * Routes a stored deep-link Uri to a screen, menu event or Mars offer request according to its
 * host. A host is acted on only if it appears in the supported list from dynamic constants, or in
 * a built-in default list when that is null. handleDeepLink takes the link from client constants
 * and clears it there, while handleMars takes one from a Mars feed. Both pass through
 * handlePendingDeepLink, which dispatches by host and then clears the pending link. The games,
 * offers, members and featured handlers lowercase the whole link before reading it, and most
 * handlers then check whether the first path segment asks for search.
 */
package com.calbeza.orchestrator.services;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.members_menu.MembersMenuEvent;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl;
import com.calbeza.component.enums.LogLevel;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.feeds.Mars;
import com.calbeza.orchestrator.logging.Logger;
import com.calbeza.orchestrator.PresentationLayer;
import com.calbeza.orchestrator.providers.ClientConstantsProvider;
import app.offers2.OffersWebViewUrlData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DeepLinkHandler {

    public static final String ACTION_LAUNCH_GAME = "launchgame";
    public static final String ACTION_SHOW_GAME_INFO = "showgameinfo";
    public static final String ACTION_SHOW_OFFER = "showoffer";
    public static final String ACTION_SHOW_TOPIC = "showtopic";
    public static final String FAVOURITES = "favourites";
    public static final String FEATURED = "featured";
    public static final String GAMES = "games";
    /**
     * Used only as an entry in the supported list that turns on Mars offer links; it is never
     * matched as a host in the dispatch switch.
     */
    public static final String MARS = "MARS";
    public static final String MEMBERS = "members";
    public static final String OAUTH = "oauth";
    public static final String OFFERS = "offers";
    public static final String PARAM_GAME_ID = "gameid";
    public static final String PARAM_GAME_TOKEN = "gametoken";
    public static final String PARAM_TOPIC_ID = "topic";
    public static final String SEARCH = "search";
    public static final String PARAM_URL = "url";
    public static final String PATH_ACTION = "action";
    public static final String UNSPECIFIED_DEEPLINK_HOST = "unspecified";

    // DEFAULT supported deeplinks if unable to retrieve from dynamicConstants
    private List<String> defaultSupportedHostPaths = Arrays.asList(FEATURED, GAMES, FAVOURITES, OFFERS, MEMBERS, MARS, OAUTH);
    /**
     * Link awaiting dispatch. The handlers read it from here rather than taking it as a parameter,
     * so they must run only while it is non-null, before handlePendingDeepLink clears it.
     */
    private Uri pendingDeepLink;

    //region Utility methods

    private String getMARSPath(){
        // Lowercased so it can be compared with the lowercased link path; its length is also used
        // to cut the offer id off the path.
        return AppDep.getDep().getDynamicConstants().getMARSPath().toLowerCase(Locale.getDefault());
    }

    private String getMobileHost(){
        // Lowercased so it can be compared with the lowercased host of the pending link.
        return Uri.parse(AppDep.getDep().getClientConstantsProvider().getBaseMobileURL()).getHost().toLowerCase(Locale.getDefault());
    }

    private List<String> getSupportedHostPaths(){
        List<String> supportedDeepLinks = AppDep.getDep().getDynamicConstants().getSupportedDeepLinks();

        // A null list falls back to the defaults. An empty list is used as is, so no host matches
        // and no link is handled.
        return supportedDeepLinks == null ? defaultSupportedHostPaths : supportedDeepLinks;
    }
    //endregion

    //region HandleMethods

    private void handleFavouritesDeepLink(PresentationLayer presentationLayer, FragmentManager fragmentManager) {
        presentationLayer.showHomeScreenFavourites(fragmentManager);
        handleSearchDeepLink(presentationLayer);
    }

    private void handleFeaturedDeepLink(PresentationLayer presentationLayer, FragmentManager fragmentManager) {
        // Lowercasing the whole link makes the host, path, parameter names and parameter values
        // case-insensitive, so the game id and token reach the screen lowercased.
        pendingDeepLink = Uri.parse(pendingDeepLink.toString().toLowerCase(Locale.getDefault()));

        String gameId = null, gameToken = null;
        boolean shouldLaunchGame = false;

        String query = pendingDeepLink.getQuery();

        if (query != null) {
            String action = pendingDeepLink.getQueryParameter(PATH_ACTION);

            // The game id and token are read only for the show-info and launch actions; any other
            // action leaves both null.
            if (ACTION_SHOW_GAME_INFO.equalsIgnoreCase(action) || ACTION_LAUNCH_GAME.equalsIgnoreCase(action)) {
                gameId = pendingDeepLink.getQueryParameter(PARAM_GAME_ID);
                gameToken = pendingDeepLink.getQueryParameter(PARAM_GAME_TOKEN);
            }

            // Only launchgame sets the launch flag, so showgameinfo passes the game id without
            // launching it.
            shouldLaunchGame = ACTION_LAUNCH_GAME.equalsIgnoreCase(action);
        }

        presentationLayer.showHomeScreenFeatured(fragmentManager, gameId, gameToken, shouldLaunchGame);
        handleSearchDeepLink(presentationLayer);
    }

    /**
     * The last path segment is the category name; the query may carry action, gameid, gameToken and topic.
     */
    private void handleGamesCategoriesDeepLink(PresentationLayer presentationLayer, FragmentManager fragmentManager) {
        pendingDeepLink = Uri.parse(pendingDeepLink.toString().toLowerCase(Locale.getDefault()));

        String categoryName = pendingDeepLink.getLastPathSegment();

        String gameId = null, gameToken = null, topicId = null;

        // Actions are read only when a category segment and an action parameter exist. The switch
        // compares case-sensitively, which works because the link is already lowercased; any other
        // action leaves all three ids null.
        if (categoryName != null && !categoryName.isEmpty() && pendingDeepLink.getQuery() != null && pendingDeepLink.getQueryParameter(PATH_ACTION) != null) {
            switch (pendingDeepLink.getQueryParameter(PATH_ACTION)) {
                case ACTION_SHOW_GAME_INFO:
                    gameId = pendingDeepLink.getQueryParameter(PARAM_GAME_ID);
                    gameToken = pendingDeepLink.getQueryParameter(PARAM_GAME_TOKEN);
                    break;

                case ACTION_SHOW_TOPIC:
                    // Topic links are ignored while AppRedesign is enabled.
                    if (!AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesign)) {
                        topicId = pendingDeepLink.getQueryParameter(PARAM_TOPIC_ID);
                    }
                    break;
            }
        }

        presentationLayer.showHomeScreenGames(fragmentManager, categoryName, gameId, gameToken, topicId);
        handleSearchDeepLink(presentationLayer);
    }

    private void handleMarsOfferId() {
        // The offer id is whatever follows the MARS path prefix. For a prefix /offer/ and a path
        // /offer/abc, the id is abc.
        String offerId = pendingDeepLink.getPath().substring(getMARSPath().length());
        Bundle bundle = new Bundle();
        bundle.putString(Mars.BundleKey.OFFER_ID.name(), offerId);
        Mars.sendRequestMessage(bundle);
    }

    private boolean handleMembersDeepLink() {
        pendingDeepLink = Uri.parse(pendingDeepLink.toString().toLowerCase(Locale.getDefault()));

        boolean wasMembersLinkHandled = false;

        String membersSectionURL = pendingDeepLink.getQueryParameter(PARAM_URL);

        try {
            if (membersSectionURL != null) {
                // The url parameter is percent-decoded as UTF-8 before it is used to build the
                // members URL.
                membersSectionURL = URLDecoder.decode(membersSectionURL, StandardCharsets.UTF_8.name());
            }
        } catch (UnsupportedEncodingException e) {
            AppDep.getDep().getLogger().log(LogLevel.WARN, "Unable to decode url", e, Logger.createExtraParam(Logger.ExtraParam.url, membersSectionURL));
            // A failed decode leaves the url null, so the link is reported as unhandled.
            membersSectionURL = null;
        }

        if (membersSectionURL != null) {
            ClientConstantsProvider clientConstantsProvider = AppDep.getDep().getClientConstantsProvider();

            // The decoded section URL is first turned into a base members URL and then into a
            // complete URL, which is posted as a members menu event.
            String baseMembersURL = clientConstantsProvider.getBaseMembersURL(membersSectionURL);

            String membersSectionCompleteURL = clientConstantsProvider.getCompleteMembersURL(baseMembersURL);

            MembersMenuEvent.Companion.invoke(membersSectionCompleteURL);

            wasMembersLinkHandled = true;
        }

        // False when the url parameter is absent, so handlePendingDeepLink reports the link as
        // unhandled. This route does not check for search.
        return wasMembersLinkHandled;
    }

    private void handleOffersDeepLink(PresentationLayer presentationLayer, FragmentManager fragmentManager){
        pendingDeepLink = Uri.parse(pendingDeepLink.toString().toLowerCase(Locale.getDefault()));
        String url = null;
        // The url is taken only for the showoffer action; otherwise null is passed to the offers
        // URL provider.
        if (pendingDeepLink.getQuery() != null && ACTION_SHOW_OFFER.equalsIgnoreCase(pendingDeepLink.getQueryParameter(PATH_ACTION))) {
            url = pendingDeepLink.getQueryParameter(PARAM_URL);
        }

        handleShowOffersPage(presentationLayer, fragmentManager, url);
        handleSearchDeepLink(presentationLayer);
    }

    private void handleSearchDeepLink(@NonNull PresentationLayer presentationLayer) {
        List<String> pathSegments = pendingDeepLink.getPathSegments();

        if(pathSegments.size() > 0 && SEARCH.equalsIgnoreCase(pathSegments.get(0))){
            presentationLayer.showSearchFragment(true);
        }
    }

    private void handleShowOffersPage(PresentationLayer presentationLayer, FragmentManager fragmentManager, @Nullable final String url){
        OffersWebViewUrlData offersWebViewUrlData = AppDepComponent.getComponentDep().getOffersWebViewUrlDataProvider().getAsOffersWebViewUrlData(url).asDeepLink();
        // With CasinoTypeHomePage enabled, the offers URL opens in the in-app browser as casino
        // offers instead of on the home screen offers tab.
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.CasinoTypeHomePage)) {
            UIEventMessage_InAppBrowserUrl.Companion.invoke(offersWebViewUrlData.getUrl(), UIEventMessage_InAppBrowserUrl.InAppBrowserType.CASINO_OFFERS);
        } else {
            presentationLayer.showHomeScreenOffers(fragmentManager, offersWebViewUrlData);
        }
    }

    private boolean isHelpLink(String link){
        Uri linkURI = Uri.parse(link);
        Uri helpURI = Uri.parse(AppDep.getDep().getClientConstantsProvider().getBaseHelpURL());

        // A link counts as help only when its host matches the host of the base help URL, ignoring
        // case; a link with no host never matches.
        return linkURI.getHost() != null && linkURI.getHost().equalsIgnoreCase(helpURI.getHost());
    }
    //endregion

    //region Public Methods
    public String getPendingDeepLinkString(){
        // Returns an empty string rather than null when nothing is pending.
        return pendingDeepLink != null ? pendingDeepLink.toString() :  "";
    }

    public void handleDeepLink(PresentationLayer presentationLayer, FragmentManager fragmentManager) {
        String deepLinkString = AppDep.getDep().getClientConstantsProvider().getDeepLink();

        // The stored link is cleared in client constants so it is consumed once. If none is
        // stored, any link already set through setPendingDeepLink is handled instead.
        if (deepLinkString != null && !deepLinkString.isEmpty()) {
            pendingDeepLink = Uri.parse(deepLinkString);
            AppDep.getDep().getClientConstantsProvider().setDeepLink("");
        }

        handlePendingDeepLink(presentationLayer, fragmentManager);
    }

    public void handleMars(Mars mars, PresentationLayer presentationLayer, FragmentManager fragmentManager) {
        // The app URL is tried first. Only when it goes unhandled does the web URL open, in the
        // in-app browser for help links and externally otherwise.
        pendingDeepLink = Uri.parse(mars.getAppUrl());

        if(!handlePendingDeepLink(presentationLayer, fragmentManager)) {
            String url = mars.getWebUrl();

            if (isHelpLink(url)) {
                UIEventMessage_InAppBrowserUrl.Companion.invoke(url);
            } else {
                AppDep.getDep().getUtility().openExternalUrl(url);
            }
        }
    }

    public boolean handlePendingDeepLink(PresentationLayer presentationLayer, FragmentManager fragmentManager) {
        boolean didHandleDeepLink = false;
        if (pendingDeepLink != null) {
            // A link with no host is keyed as unspecified, which matches no case in the switch
            // below.
            String hostPath = UNSPECIFIED_DEEPLINK_HOST;

            if(pendingDeepLink.getHost() != null){
                hostPath = pendingDeepLink.getHost().toLowerCase(Locale.getDefault());
            }
            List<String> supportedHostPaths = getSupportedHostPaths();
            // A host needs both a place in the supported list and a case below; a supported host
            // without a case, such as oauth, is left unhandled.
            if(supportedHostPaths.contains(hostPath)){
                switch (hostPath){
                    case GAMES:
                        handleGamesCategoriesDeepLink(presentationLayer, fragmentManager);
                        didHandleDeepLink = true;
                        break;
                    case OFFERS:
                        // While HideOffersTab is enabled, offers links are left unhandled and the
                        // result stays false.
                        if(!AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.HideOffersTab)){
                            handleOffersDeepLink(presentationLayer, fragmentManager);
                            didHandleDeepLink = true;
                        }
                        break;
                    case MEMBERS:
                        didHandleDeepLink = handleMembersDeepLink();
                        break;
                    case FEATURED:
                        handleFeaturedDeepLink(presentationLayer, fragmentManager);
                        didHandleDeepLink = true;
                        break;
                    case FAVOURITES:
                        // Favourites links are ignored while AppRedesign is enabled.
                        if (!AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesign)) {
                            handleFavouritesDeepLink(presentationLayer, fragmentManager);
                            didHandleDeepLink = true;
                        }
                        break;
                }
            }

            // Checked even after a host case has run, so a link can produce both a screen and a
            // Mars request when the mobile host equals a handled host. The lowercased path is
            // matched against the lowercased MARS prefix, and the MARS entry must be in the
            // supported list.
            if(supportedHostPaths.contains(MARS) && getMobileHost().equals(hostPath) && pendingDeepLink.getPath().toLowerCase(Locale.getDefault()).startsWith(getMARSPath())) {
                handleMarsOfferId();
                didHandleDeepLink = true;
            }
        }

        // Cleared whether or not the link was handled, so each link is processed once and callers
        // learn the outcome only from the return value.
        setPendingDeepLink(null);
        return didHandleDeepLink;
    }

    public void setPendingDeepLink(Uri deepLink) {
        pendingDeepLink = deepLink;
    }
    //endregion
}
