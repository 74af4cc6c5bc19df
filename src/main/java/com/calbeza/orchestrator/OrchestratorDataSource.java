/*
 * Implements ComponentDataProvider as a thin layer over the app's dependency holders, read fresh
 * on each call from AppDep.getDep() or AppDepComponent.getComponentDep(), and over feed classes
 * that send server requests. Getters for lobby configuration first check hasCoreContent() and fall
 * back to null, an empty string or a new empty list, so getCoreContent() is never reached without
 * content. Request methods return nothing: results arrive through the receivers passed in or are
 * handled by the feed classes themselves. Game detail data is published as a UI event rather than
 * returned. The class keeps no fields of its own, so every answer reflects the providers' current
 * state.
 */
package com.calbeza.orchestrator;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.components.because_you_played.BecauseYouPlayed;
import com.calbeza.component.components.casino.prefs.CasinoSortListItem;
import com.calbeza.component.components.categories.CategoryGameList;
import com.calbeza.component.components.categories.GameCategory;
import com.calbeza.component.components.currency_formatter.CurrencyFormatDictionary;
import com.calbeza.component.components.free_spins.BannerType;
import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.components.session_header.RegulatoryHeader;
import com.calbeza.component.components.slots.session_dialogs.GameLaunchListener;
import com.calbeza.component.components.topics.Topic;
import com.calbeza.component.enums.AppMarket;
import com.calbeza.component.enums.GameInfoRequestSource;
import com.calbeza.component.enums.LinkPosition;
import com.calbeza.component.feeds.ExternalRule;
import com.calbeza.component.feeds.FeedConfiguration;
import com.calbeza.component.feeds.GameDetailData;
import com.calbeza.component.feeds.HelpLink;
import com.calbeza.component.feeds.LobbyFeedData;
import com.calbeza.component.feeds.MenuLink;
import com.calbeza.component.feeds.RecentlyPlayedCategorySlider;
import com.calbeza.component.feeds.SearchData;
import com.calbeza.component.interfaces.ComponentDataProvider;
import com.calbeza.component.interfaces.ImageProviderInterface;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.component.interfaces.CompletionReceiver;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.uiEvents.PermissionsResultEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.feeds.ActivityReminderAckFeed;
import com.calbeza.orchestrator.feeds.ActivityReminderDetailsFeed;
import com.calbeza.orchestrator.feeds.FreeSpinsClaimFeed;
import com.calbeza.orchestrator.feeds.FreeSpinsContentFeed;
import com.calbeza.orchestrator.feeds.FreeSpinsEligibilityFeed;
import com.calbeza.orchestrator.feeds.RealityCheckFeed;
import com.calbeza.orchestrator.feeds.RedirectionResponse;
import com.calbeza.orchestrator.feeds.HoldingPageResponse;
import com.calbeza.orchestrator.feeds.RoomsPollFeed;
import com.calbeza.orchestrator.feeds.DateTimeFeed;
import com.calbeza.orchestrator.feeds.GameSessionCheckFeed;
import com.calbeza.orchestrator.feeds.SessionCheckFeed;
import com.calbeza.orchestrator.feeds.SessionEndFeed;
import com.calbeza.orchestrator.feeds.InactivityContinueResponse;
import com.calbeza.orchestrator.feeds.UserLimitsFeed;
import com.calbeza.orchestrator.feeds.IncentiveStatusFeed;
import com.calbeza.orchestrator.feeds.SessionPollFeed;
import com.calbeza.orchestrator.feeds.GameSessionStartFeed;
import com.calbeza.orchestrator.feeds.LogoutFeed;
import com.calbeza.orchestrator.feeds.SessionUpdateFeed;
import com.calbeza.orchestrator.feeds.TopicsGamesFeed;
import com.calbeza.orchestrator.feeds.NetPositionFeed;
import com.calbeza.orchestrator.feeds.NetPositionGameConfigFeed;
import com.calbeza.orchestrator.feeds.WageringSummaryFeed;
import com.calbeza.orchestrator.feeds.PriceDropFeed;
import com.calbeza.orchestrator.feeds.PriceDropModalFeed;
import com.calbeza.orchestrator.feeds.RealityCheckContinueFeed;
import com.calbeza.orchestrator.feeds.RealityCheckDetailsFeed;
import com.calbeza.orchestrator.feeds.GameLaunchUrlFeed;
import com.calbeza.orchestrator.feeds.RealityCheckLogoutFeed;
import com.calbeza.orchestrator.feeds.prizedrop.PrizeDropOptInRequester;
import com.calbeza.orchestrator.feeds.prizedrop.PrizeDropOptOutRequester;
import com.calbeza.orchestrator.feeds.pushNotifications.PushTokenRegistrationRequester;
import com.calbeza.orchestrator.providers.NetworkRequestProvider;

import footer2.NativeFooter;
import banner.IncentiveBannerData;
import members.MembersConfigurationDictionary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;

public final class OrchestratorDataSource implements ComponentDataProvider {

    /**
     * Reads the category list from the categories provider on each call with no caching.
     * hasGameCategoryDictionaryElements calls isEmpty on this result directly, so it relies on the
     * provider returning a list rather than null.
     */
    @Override
    public List<GameCategory> getGameCategoryDictionaryElements() {
        return AppDep.getDep().getCategoriesAllProvider().getGameCategoryDictionaryElements();
    }

    @Override
    public boolean hasGameCategoryDictionaryElements() {
        return !getGameCategoryDictionaryElements().isEmpty();
    }

    /**
     * Hands the featured games straight to the GameDictionary companion helper, which builds the
     * pod list.
     */
    @Override
    public List<GameDictionary> getFeaturedGamepods(List<? extends GameDictionary> featuredGames) {
        return GameDictionary.Companion.getFeaturedGamepods(featuredGames);
    }

    /**
     * The result is not returned but posted as a GAME_DETAIL_DATA_OBTAINED UI event, so only
     * listeners for that message type receive it. Whatever the dictionary lookup gives for the
     * token, including an unmatched one, is stored unchanged alongside the request source.
     */
    @Override
    public void obtainGameDetailData(String gameToken, GameInfoRequestSource gameInfoRequestSource) {

        GameDictionary featuredGame = AppDepComponent.getComponentDep().getGamesDictionaryProvider().getGameDictionaryFromToken(gameToken);
        GameDetailData gameDetailData = new GameDetailData();
        gameDetailData.setGameDictionary(featuredGame);
        gameDetailData.setGameInfoRequestSource(gameInfoRequestSource);

        PermissionsResultEvent.Companion.invoke(UIEventMessageType.GAME_DETAIL_DATA_OBTAINED, gameDetailData);
    }

    /**
     * Two cases: with the gaming-session feature off the answer is always true; with it on, it
     * mirrors the active slots session flag, so feature on and no active session gives false and
     * no preload.
     */
    @Override
    public boolean shouldPreloadGame() {
        if(isGamingSessionEnabled()) {
            //Pre-load based on valid active session
            return hasGameActiveSession();
        } else {
            //Preload with no checking for valid game session
            return true;
        }
    }

    @Override
    public GameDictionary getGameDictionaryFromGameToken(String gameToken) {
        return AppDep.getDep().getGamesDictionaryProvider().getGameDictionaryFromToken(gameToken);
    }

    @Override
    public GameDictionary getGameDictionaryFromGameId(int gameId) {
        return AppDep.getDep().getGamesDictionaryProvider().getGameDictionaryFromGameId(gameId);
    }

    /**
     * Returns null when no recently played provider is registered. The provider is looked up
     * twice, once for the check and once for the call.
     */
    @Override
    public RecentlyPlayedCategorySlider getRecentlyPlayedCategorySlider() {
        return AppDep.getDep().getRecentlyPlayedGamesProvider() != null
                ? AppDep.getDep().getRecentlyPlayedGamesProvider().getRecentlyPlayedCategorySlider()
                : null;
    }

    @Override
    public Deque<String> getRecentlyPlayedGamesList() {
        return AppDep.getDep().getRecentlyPlayedPrefs().getRecentlyPlayedList();
    }

    /**
     * Unlike getRecentlyPlayedCategorySlider, this dereferences the recently played provider
     * without a null check, so that provider must be registered before this is called.
     */
    @Override
    public BecauseYouPlayed getBecauseYouPlayedData() {
        return AppDep.getDep().getRecentlyPlayedGamesProvider().getBecauseYouPlayedData();
    }

    @Override
    public CasinoSortListItem getCasinoSelectedSortListItem() {
        return AppDep.getDep().getCasinoHomePageProvider().getSelectedSortListItem();
    }

    @Override
    public List<GameDictionary> getGamesAllData() {
        return AppDep.getDep().getGamesAllProvider().getGamesAllData();
    }

    @Override
    public boolean hasCoreContent() {
        return AppDep.getDep().getCoreContentProvider().hasCoreContent();
    }

    /**
     * Every caller in this class reaches this only after hasCoreContent() is true, either directly
     * or through a guarded getter.
     */
    private FeedConfiguration getCoreContent() {
        return AppDep.getDep().getCoreContentProvider().getCoreContent();
    }

    @Override
    public SearchData getSearchData() {
        return AppDep.getDep().getCoreContentProvider().getSearchData();
    }

    @Override
    public boolean hasSearchData() {
        return AppDep.getDep().getCoreContentProvider().hasSearchData();
    }

    @Override
    public List<GameDictionary> getGameListForCategory(GameCategory category, boolean addCategoryDefaultGame) {
        return CategoryGameList.Companion.getGameListForCategory(category, addCategoryDefaultGame);
    }

    @Override
    public List<GameDictionary> getGameListForTopic(Topic topic, boolean addTopicDefaultGame) {
        return TopicsGamesFeed.getGameListForTopic(topic, addTopicDefaultGame);
    }

    /**
     * The unchecked cast lets a wildcard list be passed to the helper, which takes
     * List<GameDictionary>; the cast itself copies nothing.
     */
    @Override
    public List<GameDictionary> getGamePods(List<? extends GameDictionary> gameList) {
        return GameDictionary.Companion.getGamepods((List<GameDictionary>) gameList);
    }

    /**
     * The five pod parameters are combined into one image URL by NetworkRequestProvider, and the
     * image provider then loads that URL into the view and reports to the callback.
     */
    @Override
    public void loadPodImage(final String id, final String contentMD5, final String category, final String placeHolder, final String frameForBorder, @NonNull final ImageView imageView, final ImageProviderInterface.ImageLoadCallback callback) {
        AppDep.getDep().imageProvider.loadImage(NetworkRequestProvider.getGamePodImageUrl(id, contentMD5, category, placeHolder, frameForBorder), imageView, callback);
    }

    /**
     * Yields null, not an empty string, when core content has not arrived.
     */
    @Override
    public String getImageLocation() {
        return hasCoreContent() ? getCoreContent().getImageLocation() : null;
    }

    @Override
    public void fetchImage(String imageUrl, ImageProviderInterface.ImageLoadCallback imageLoadCallback) {
        AppDep.getDep().imageProvider.fetchImage(imageUrl, imageLoadCallback);
    }

    @Override
    public boolean hasEnabledFeaturesContent() {
        return AppDep.getDep().getEnabledFeaturesProvider().hasEnabledFeaturesContent();
    }

    /**
     * Requires core content and a non-null category list; an empty category list still counts as
     * content here, whereas hasGameCategoryDictionaryElements would report false for it.
     */
    @Override
    public boolean hasCasinoHomePageContent() {
        return (hasCoreContent() && getGameCategoryDictionaryElements() != null);
    }

    @Override
    public boolean hasCategoryGamesContent(String categoryId) {
        return AppDep.getDep().getEventCache().hasCategoryGamesContent(categoryId);
    }

    /**
     * Both the games home page content and the core content must be present.
     * getFeaturedPageContent below does no such check, so callers should test this first.
     */
    @Override
    public boolean hasFeaturedPageContent() {

        return AppDep.getDep().getGamesHomePageProvider().hasGamesHomePageContent() && hasCoreContent();
    }

    @Override
    public LobbyFeedData getFeaturedPageContent() {

        return AppDep.getDep().getGamesHomePageProvider().getGamesHomePageContent();
    }

    /**
     * Asynchronous: balances come back through the receiver passed in.
     */
    @Override
    public void fetchUserBalances(ResultReceiverWithSuccess receiver) {
        AppDep.getDep().getUserDataProvider().requestUserBalances(receiver);
    }

    @Override
    public void fetchUserDetails(CompletionReceiver receiver) {
        AppDep.getDep().getUserDataProvider().requestUserDetails(receiver);
    }

    @Override
    public void checkForUnreadMessages() {
        AppDep.getDep().getUserDataProvider().requestUnreadMessages();
    }

    /**
     * Preloading goes through the orchestrator interface from AppDep, while stopPreloadingGame
     * reaches it through AppDepComponent.
     */
    @Override
    public void preloadGame(GameDictionary gameDictionary) {
        AppDep.getDep().getOrchestratorInterface().getGamePlayManagerInterface().preloadGame(gameDictionary);
    }

    @Override
    public void stopPreloadingGame() {
        AppDepComponent.getComponentDep().getOrchestratorInterface().getGamePlayManagerInterface().stopPreloadingGame();
    }

    /**
     * Returns an empty string without core content, while getResponsibleGamblingURL returns null
     * in the same case, so callers must handle each differently.
     */
    @Override
    public String getPromotionRootURL() {
        return !hasCoreContent() ? "" : getCoreContent().getPromotionRootURL();
    }

    /**
     * This and the request methods that follow each send one request through a feed object, Kotlin
     * object INSTANCE or companion, and return at once; the response handling lives in those feed
     * classes.
     */
    @Override
    public void incentiveStatusRequest(String incentiveId) {
        IncentiveStatusFeed.INSTANCE.sendRequestMessage(incentiveId);
    }

    @Override
    public void requestInactivityCheckSession() {
        SessionCheckFeed.Companion.sendRequestMessage();
    }

    @Override
    public void requestDateTime() {
        DateTimeFeed.Companion.sendRequestMessage();
    }

    /**
     * The five session settings are passed through in the same order to the session start feed.
     */
    @Override
    public void requestStartGamingSession(int sessionLength, int sessionActivity, double transferAmount, int timeRestriction, int productId) {
        GameSessionStartFeed.Companion.sendRequestMessage(sessionLength, sessionActivity, transferAmount, timeRestriction, productId);
    }

    @Override
    public void gamingSessionCheck() {
        GameSessionCheckFeed.Companion.sendRequestMessage();
    }

    @Override
    public void requestNetPositionGameConfig(String gameToken, boolean reloadGame, boolean checkOffers) {
        NetPositionGameConfigFeed.Companion.sendRequestMessage(gameToken, reloadGame, checkOffers);
    }

    @Override
    public void requestNetPosition() {
        NetPositionFeed.Companion.sendRequestMessage();
    }

    @Override
    public void requestWageringSummaryDetails() {
        WageringSummaryFeed.Companion.sendRequestMessage();
    }

    @Override
    public void roomsStartPolling() {
        RoomsPollFeed.INSTANCE.sendRequestMessage();
    }

    /**
     * The event name and id are sent unchanged to the session update feed.
     */
    @Override
    public void gamingSessionUpdate(String eventName, int eventId) {
        SessionUpdateFeed.Companion.sendRequestMessage(eventName, eventId);
    }

    @Override
    public void requestLogout(boolean gameLaunchUrl) {
        LogoutFeed.Companion.sendRequestMessage(gameLaunchUrl);
    }

    @Override
    public String getResponsibleGamblingURL() {
        return !hasCoreContent() ? null : getCoreContent().getResponsibleGamblingURL();
    }

    /**
     * The launch URL is delivered through the completion handler, not returned.
     */
    @Override
    public void requestGameLaunchUrl(String gameToken, boolean demoMode, CompletionReceiver completionHandler) {
        GameLaunchUrlFeed.Companion.sendRequestMessage(gameToken, demoMode, completionHandler);
    }

    /**
     * Pairs with gamingSessionStopPolling; both act on the shared SessionPollFeed companion.
     */
    @Override
    public void gamingSessionStartPolling() {
        SessionPollFeed.Companion.startPolling();
    }

    @Override
    public void requestInactivityContinue() {
        InactivityContinueResponse.Companion.sendRequestMessage();
    }

    /**
     * True only when core content exists and it carries a footer; getNativeFooter relies on this
     * check.
     */
    @Override
    public boolean hasNativeFooter() {
        return hasCoreContent() && getCoreContent().getNativeFooter() != null;
    }

    @Override
    public void requestSessionLimit() {
        UserLimitsFeed.INSTANCE.sendRequestMessage();
    }

    @Override
    public NativeFooter getNativeFooter() {
        return !hasNativeFooter() ? null : getCoreContent().getNativeFooter();
    }

    @Override
    public MembersConfigurationDictionary getMembersConfigurationDictionary() {
        return !hasCoreContent() ? null : getCoreContent().getMembersConfigurationDictionary();
    }

    @Override
    public void requestRealityCheckContinue() {
        RealityCheckContinueFeed.Companion.sendRequestMessage();
    }

    @Override
    public void requestRealityCheckLogout() {
        RealityCheckLogoutFeed.Companion.sendRequestMessage();
    }

    @Override
    public void requestRealityCheckDetails() {
        RealityCheckDetailsFeed.Companion.sendRequestMessage();
    }

    @Override
    public void requestRealityCheckWinLoss() {
        RealityCheckFeed.Companion.sendRequestMessage();
    }

    @Override
    public void requestRedirection() {
        RedirectionResponse.Companion.sendRequestMessage();
    }

    /**
     * A regulated feature flag; shouldPreloadGame uses it to decide whether an active session is
     * needed before preloading.
     */
    @Override
    public boolean isGamingSessionEnabled() {
        return AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.SlotsGamingSession);
    }

    @Override
    public void requestHoldingPage() { HoldingPageResponse.Companion.sendRequestMessage(); }

    @Override
    public CurrencyFormatDictionary getCurrencyFormatDictionary() {
        return AppDep.getDep().getUserDataProvider().getCurrencyFormatDictionary();
    }

    @Override
    public void requestActivityReminderDetails() {
        ActivityReminderDetailsFeed.Companion.sendRequestMessage();
    }

    @Override
    public void requestActivityReminderAcknowledge() {
        ActivityReminderAckFeed.Companion.sendRequestMessage();
    }

    /**
     * Checks that the provider is registered before asking whether its offer is valid; the
     * short-circuit keeps isValid from running on a missing provider.
     */
    @Override
    public boolean hasNewPlayerOfferContent() {
        return AppDepComponent.getComponentDep().getNewPlayerOfferProvider() != null
                && AppDepComponent.getComponentDep().getNewPlayerOfferProvider().isValid();
    }

    /**
     * A new empty list is built on each call without core content, so callers can iterate without
     * a null check.
     */
    @Override
    public List<HelpLink> getHelpLinksDictionaryElements() {
        return !hasCoreContent() ? getEmptyList() : getCoreContent().getHelpLinksDictionaryElements();
    }

    @Override
    public List<ExternalRule> getExternalRulesDictionaryElements() {
        return !hasCoreContent() ? getEmptyList() : getCoreContent().getExternalRulesDictionaryElements();
    }

    @Override
    public void requestCheckEligibility(BannerType bannerType) {
        FreeSpinsEligibilityFeed.Companion.sendRequestMessage(bannerType);
    }

    @Override
    public void requestClaimFreeSpins(BannerType bannerType) {
        FreeSpinsClaimFeed.Companion.sendRequestMessage(bannerType);
    }

    @Override
    public void registerPushToken(String pushToken, String pushPlatformType) {
        PushTokenRegistrationRequester.Companion.sendRequestMessage(pushToken, pushPlatformType);
    }

    @Override
    public void requestFreeSpinsContent() {
        FreeSpinsContentFeed.Companion.sendRequestMessage();
    }

    @NonNull
    @Override
    public AdapterItem getNewPlayerOfferDisplayableItem() {
        return AppDepComponent.getComponentDep().getNewPlayerOfferProvider().getNewPlayerOfferDisplayableItem();
    }


    /**
     * Start and stop act on the same NetPositionFeed companion, so a stop ends polling begun here.
     */
    @Override
    public void netPositionStartPolling() {
        NetPositionFeed.Companion.startPolling();
    }

    @Override
    public void netPositionStopPolling() {
        NetPositionFeed.Companion.stopPolling();
    }

    /**
     * The listener is handed to the slots active session provider, which drives the session start
     * process.
     */
    @Override
    public void gamingSessionStartProcess(GameLaunchListener gameLaunchListener) {
        AppDepComponent.getComponentDep().getSlotsActiveSessionProvider().startActiveSessionProcess(gameLaunchListener);
    }

    @Override
    public void gamingSessionStopPolling() {
        SessionPollFeed.Companion.stopPolling();
    }

    /**
     * Whether the session ended is reported through the receiver.
     */
    @Override
    public void gamingSessionEnd(ResultReceiverWithSuccess resultReceiverWithSuccess) {
        SessionEndFeed.Companion.sendRequestMessage(resultReceiverWithSuccess);
    }

    /**
     * Returns null, not an empty list, without core content; isHeaderInfoAvailable checks for both
     * null and empty.
     */
    @Override
    public List<RegulatoryHeader> getRegulatoryHeaderList() {
        return hasCoreContent() ? getCoreContent().getRegulatoryHeaderList() : null;
    }

    @Override
    public boolean hasPipelineCompleted() {
        return AppDep.getDep().getPipelineStatusProvider().hasPipelineCompleted();
    }

    /**
     * A product feature flag, separate from the regulated flags used for sessions and net
     * position.
     */
    @Override
    public boolean isDualDropEnabled() {
        return AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.ProductFeature.DualDropBanner);
    }

    /**
     * Polling is allowed only while the featured page fragment is resumed.
     */
    @Override
    public boolean isOKToPollDualDrop() {
        return AppDep.getDep().getFeaturedPageProvider().isFeaturedPageFragmentResumed();
    }

    /**
     * Three conditions in order: the regulated flag, core content, then a net position header in
     * that content. Short-circuiting keeps getCoreContent from running before hasCoreContent is
     * true.
     */
    @Override
    public boolean isNetPositionEnabled() {
        return AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.NetPositionHeader)
                    && hasCoreContent()
                    && getCoreContent().getNetPositionHeader() != null;
    }

    /**
     * All three must hold; for example, one header in the list but a market other than the current
     * one gives false, and an empty list gives false whatever the market.
     */
    @Override
    public boolean isHeaderInfoAvailable(@NonNull AppMarket appMarket) {
        List<RegulatoryHeader> regulatoryHeaderList = getRegulatoryHeaderList();
        return regulatoryHeaderList != null
                && !regulatoryHeaderList.isEmpty()
                && AppMarket.Companion.isCurrentAppMarket(appMarket);
    }

    @Override
    public boolean isNetPositionRequired() {
        return AppDepComponent.getComponentDep().getNetPositionProvider().isNetPositionRequired();
    }

    /**
     * Opt-in and opt-out each send the prize drop id to their own requester object.
     */
    @Override
    public void prizeDropOptInRequest(int prizeDropId) {
        PrizeDropOptInRequester.INSTANCE.sendRequestMessage(prizeDropId);
    }

    @Override
    public void prizeDropOptOutRequest(int prizeDropId) {
        PrizeDropOptOutRequester.INSTANCE.sendRequestMessage(prizeDropId);
    }

    /**
     * Modal and banner requests use the PriceDrop feed objects.
     */
    @Override
    public void prizeDropModalsRequest() {
        PriceDropModalFeed.INSTANCE.sendRequestMessage();
    }

    @Override
    public void prizeDropBannerRequest() {
        PriceDropFeed.INSTANCE.sendRequestMessage();
    }

    /**
     * Same guard pattern as hasNewPlayerOfferContent: provider present, then valid.
     */
    @Override
    public boolean hasFreeSpinsContent() {
        return AppDepComponent.getComponentDep().getFreeSpinsProvider() != null
                && AppDepComponent.getComponentDep().getFreeSpinsProvider().isValid();
    }

    /**
     * Dereferences the free spins provider without a check, so hasFreeSpinsContent should be true
     * before calling.
     */
    @Override
    public AdapterItem getFreeSpinsDisplayableItem() {
        return AppDepComponent.getComponentDep().getFreeSpinsProvider().getFreeSpinsDisplayableItem();
    }

    @Override
    public IncentiveBannerData getIncentiveBanner() {
        // Reads home page content directly, not through hasFeaturedPageContent, so core content is
        // not required here; the banner list itself is assumed non-null once the content exists.
        LobbyFeedData lobbyFeedData = AppDep.getDep().getGamesHomePageProvider().getGamesHomePageContent();
        if (lobbyFeedData != null && !lobbyFeedData.getIncentiveBanner().isEmpty()) {
            // Only the first incentive banner is returned. Missing home page content or an empty
            // banner list gives null.
            return lobbyFeedData.getIncentiveBanner().get(0);
        }
        return null;
    }

    /**
     * Without core content a new empty list is returned; with it, positioned links are filtered
     * down to the regulatory position.
     */
    @Override
    public List<MenuLink> getMenuRegulatoryLinksDictionaryElements() {
        return !hasCoreContent() ? getEmptyList() : getRegulatoryMenuLinksDictionaryElementsFromPositionedMenuLinks();
    }

    @Override
    public boolean hasMenuRegulatoryLinksDictionaryElements() {
        // Calls the getter twice, and each call filters the positioned links into a new list.
        return getMenuRegulatoryLinksDictionaryElements() != null && !getMenuRegulatoryLinksDictionaryElements().isEmpty();
    }

    @Override
    public List<MenuLink> getPositionedMenuLinksDictionaryElements() {
        return !hasCoreContent() ? getEmptyList() : getCoreContent().getPositionedMenuLinksDictionaryElements();
    }

    @Override
    public boolean hasPositionedMenuLinksDictionaryElements() {
        // Calls the getter twice; each call reads the core content again.
        return getPositionedMenuLinksDictionaryElements() != null && !getPositionedMenuLinksDictionaryElements().isEmpty();
    }

    @Override
    public boolean hasTopicDictionaryElements() {
        // The extra hasCoreContent check matters little, since the getter already returns an empty
        // list without core content, which then fails the isEmpty test.
        return hasCoreContent() && getTopicDictionaryElements() != null && !getTopicDictionaryElements().isEmpty();
    }

    @Override
    public List<Topic> getTopicDictionaryElements() {
        return !hasCoreContent() ? getEmptyList() : getCoreContent().getTopicDictionaryElements();
    }

    /**
     * Returns a new raw ArrayList on each call; the raw type lets the same helper be returned as a
     * list of help links, rules, menu links or topics.
     */
    private List getEmptyList() {
        return new ArrayList();
    }

    /**
     * Keeps the positioned links whose position is regulatory, in their original order; for
     * example [A regulatory, B other, C regulatory] gives [A, C]. A null positioned list or
     * missing core content leaves the empty list.
     */
    private List<MenuLink> getRegulatoryMenuLinksDictionaryElementsFromPositionedMenuLinks() {
        List filteredList = getEmptyList();
        if (hasCoreContent()) {
            Collection linkList = getPositionedMenuLinksDictionaryElements();
            if (linkList != null) {
                filteredList = (List<MenuLink>) linkList.stream()
                        .filter(feedElement -> isRegulatoryLink((MenuLink)feedElement))
                        .collect(Collectors.toList());
            }
        }
        return filteredList;
    }

    /**
     * Package-private and static, so it needs no instance; it delegates to the position check.
     */
    static boolean isRegulatoryLink(MenuLink menuLink) {
        return checkRegulatoryPosition(menuLink);
    }

    /**
     * Compares the enum constant by identity; a link with no position gives false, while a null
     * link would throw.
     */
    private static boolean checkRegulatoryPosition(MenuLink element) {
        return element.getPosition() == LinkPosition.LINK_POSITION_REGULATORY;
    }

    /**
     * Reads the active slots session flag from the component dependency holder; shouldPreloadGame
     * calls it only when the gaming-session feature is on.
     */
    private boolean hasGameActiveSession() {
        return AppDepComponent.getComponentDep().getSlotsActiveSessionProvider().getHasActiveSlotsSession();
    }
}
