/*
 * Gathers in one interface the content and request calls used by the lobby components. It covers
 * feed data such as games, categories, topics, menu and help links, footer and regulatory headers.
 * It also covers requests for free spins, reality checks, inactivity, game launch and preload,
 * gaming sessions, net position, prize drops, incentives, push tokens and user data. Read-side
 * data mostly comes as has/get pairs, with the getter often marked @NotNull. Methods that take a
 * receiver, listener or callback argument all return void, so they give the caller nothing back
 * directly.
 */
package com.calbeza.component.interfaces;

import android.widget.ImageView;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.components.because_you_played.BecauseYouPlayed;
import com.calbeza.component.components.casino.prefs.CasinoSortListItem;
import com.calbeza.component.components.categories.GameCategory;
import com.calbeza.component.components.currency_formatter.CurrencyFormatDictionary;
import com.calbeza.component.components.free_spins.BannerType;
import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.components.session_header.RegulatoryHeader;
import com.calbeza.component.components.slots.session_dialogs.GameLaunchListener;
import com.calbeza.component.components.topics.Topic;
import com.calbeza.component.enums.AppMarket;
import com.calbeza.component.enums.GameInfoRequestSource;
import com.calbeza.component.feeds.ExternalRule;
import com.calbeza.component.feeds.HelpLink;
import com.calbeza.component.feeds.LobbyFeedData;
import com.calbeza.component.feeds.MenuLink;
import com.calbeza.component.feeds.RecentlyPlayedCategorySlider;
import com.calbeza.component.feeds.SearchData;

import java.util.Deque;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import footer2.NativeFooter;
import banner.IncentiveBannerData;
import members.MembersConfigurationDictionary;

public interface ComponentDataProvider {

    // =========================================================================================
    /*
    *   BecauseYouPlayed
    */
    BecauseYouPlayed getBecauseYouPlayedData();

    // =========================================================================================
    /*
    *   CasinoHomePage
    */
    boolean hasCasinoHomePageContent();

    /**
     * Starts polling for rooms; it takes no arguments and returns void.
     */
    void roomsStartPolling();

    // =========================================================================================
    /*
    *   CategorySwiper
    */
    @NotNull
    String getPromotionRootURL();

    // =========================================================================================
    /*
    *   Core
    */
    boolean hasCoreContent();

    /**
     * A non-null Deque of strings, so callers can read from either end as well as iterate in
     * order.
     */
    @NotNull
    Deque<String> getRecentlyPlayedGamesList();

    /**
     * Pairs with hasFeaturedPageContent further down; the getter itself is declared non-null.
     */
    @NotNull
    LobbyFeedData getFeaturedPageContent();

    /**
     * Returns a non-null AdapterItem; hasFreeSpinsContent further down is the matching has method.
     */
    @NotNull
    AdapterItem getFreeSpinsDisplayableItem();

    /**
     * Returns a non-null AdapterItem; hasNewPlayerOfferContent further down is the matching has
     * method.
     */
    @NotNull
    AdapterItem getNewPlayerOfferDisplayableItem();

    /**
     * Each has method in this group pairs with a non-null list getter on the next declaration.
     */
    boolean hasMenuRegulatoryLinksDictionaryElements();

    @NotNull
    List<MenuLink> getMenuRegulatoryLinksDictionaryElements();

    boolean hasPositionedMenuLinksDictionaryElements();

    @NotNull
    List<MenuLink> getPositionedMenuLinksDictionaryElements();

    /**
     * Unlike the two menu link lists, the help links getter has no has method before it.
     */
    @NotNull
    List<HelpLink> getHelpLinksDictionaryElements();

    boolean hasSearchData();

    SearchData getSearchData();

    /**
     * Two lookups that return the same GameDictionary type: by string token here and by int id
     * next, both declared non-null.
     */
    @NotNull
    GameDictionary getGameDictionaryFromGameToken(@NotNull String gameToken);

    @NotNull
    GameDictionary getGameDictionaryFromGameId(int gameId);

    @NotNull
    List<GameDictionary> getGamesAllData();

    List<ExternalRule> getExternalRulesDictionaryElements();

    boolean hasGameCategoryDictionaryElements();

    @NotNull
    List<GameCategory> getGameCategoryDictionaryElements();

    boolean hasTopicDictionaryElements();

    @NotNull
    List<Topic> getTopicDictionaryElements();

    /**
     * The three free spins requests return void; claim and eligibility each take a BannerType.
     */
    boolean hasFreeSpinsContent();
    void requestFreeSpinsContent();
    void requestClaimFreeSpins(BannerType type);
    void requestCheckEligibility(BannerType type);

    IncentiveBannerData getIncentiveBanner();

    boolean hasNewPlayerOfferContent();

    MembersConfigurationDictionary getMembersConfigurationDictionary();

    String getImageLocation();

    String getResponsibleGamblingURL();

    @NotNull
    NativeFooter getNativeFooter();

    boolean hasNativeFooter();

    List<RegulatoryHeader> getRegulatoryHeaderList();

    boolean hasPipelineCompleted();

    /**
     * The same CurrencyFormatDictionary type is also served by
     * UserSession.getCurrencyFormatDictionary.
     */
    CurrencyFormatDictionary getCurrencyFormatDictionary();

    boolean hasEnabledFeaturesContent();

    boolean hasFeaturedPageContent();

    /**
     * Content is checked per category id string here; every other has method in this interface
     * takes no argument.
     */
    boolean hasCategoryGamesContent(String categoryId);

    /**
     * Needs a non-null ImageView, which comes after the manifest URL and four name and id strings,
     * with the ImageLoadCallback last.
     */
    void loadPodImage(String manifestImageUrl,
                      String casinoProductName,
                      String productName,
                      String categoryId,
                      String gameId,
                      @NotNull ImageView imageView,
                      ImageProviderInterface.ImageLoadCallback callback);

    /**
     * Accepts a list of any GameDictionary subtype and returns a non-null List of GameDictionary,
     * as getGamePods below also does.
     */
    @NotNull
    List<GameDictionary> getFeaturedGamepods(List<? extends GameDictionary> games);

    CasinoSortListItem getCasinoSelectedSortListItem();

    RecentlyPlayedCategorySlider getRecentlyPlayedCategorySlider();

    @NotNull
    List<GameDictionary> getGamePods(List<? extends GameDictionary> games);

    /**
     * Category and topic lists each take a boolean, named resetRandomness here and hasRandomness
     * on the topic variant.
     */
    List<GameDictionary> getGameListForCategory(GameCategory category, boolean resetRandomness);

    List<GameDictionary> getGameListForTopic(Topic topic, boolean hasRandomness);

    // =========================================================================================
    /*
    *   Header
    */
    boolean isHeaderInfoAvailable(@NotNull AppMarket market);

    // =========================================================================================
    /*
    *   RealityCheck
    */
    void requestRealityCheckDetails();
    /**
     * These three and requestRealityCheckDetails above all take no arguments and return void.
     */
    void requestRealityCheckWinLoss();
    void requestRealityCheckLogout();
    void requestRealityCheckContinue();

    // =========================================================================================
    /*
    *   Messages
    */
    void checkForUnreadMessages();

    // =========================================================================================
    /*
    *   SessionInactivity
    */
    void requestInactivityContinue();
    /**
     * Like requestInactivityContinue above, it takes no arguments and returns void.
     */
    void requestInactivityCheckSession();

    // =========================================================================================
    /*
    *   Loading
    */
    void requestLogout(boolean timeout);

    /**
     * Takes the game token, an isPreload flag and a CompletionReceiver; the method itself returns
     * void.
     */
    void requestGameLaunchUrl(String gameToken, boolean isPreload, CompletionReceiver requestCallback);

    /**
     * preloadGame and stopPreloadingGame match the GameLauncher members of the same name in their
     * parameters.
     */
    void preloadGame(GameDictionary game);

    boolean shouldPreloadGame();

    void stopPreloadingGame();

    void gamingSessionCheck();

    void requestRedirection();

    boolean isGamingSessionEnabled();

    /**
     * Takes a GameLaunchListener, whose parameter is named gameLaunchManager.
     */
    void gamingSessionStartProcess(GameLaunchListener gameLaunchManager);

    /**
     * Four of the ids are ints, while gameTokenId is a double.
     */
    void requestStartGamingSession(int productId, int gameId, double gameTokenId, int contextId, int channelId);

    void gamingSessionStartPolling();

    /**
     * Takes the game id as a String, not the int used by requestStartGamingSession; it sits
     * between the gaming session start and stop polling calls.
     */
    void gamingSessionUpdate(String gameId, int position);

    void gamingSessionStopPolling();

    /**
     * Ending the session reports through the ResultReceiverWithSuccess passed in.
     */
    void gamingSessionEnd(ResultReceiverWithSuccess resultCallback);

    // =========================================================================================
    /*
    *   Dual Drop
    */
    boolean isDualDropEnabled();

    // =========================================================================================
    /*
    *   Net Position
    */
    boolean isNetPositionEnabled();
    boolean isNetPositionRequired();
    void requestNetPosition();
    /**
     * Takes a product name and two flags, isLynxBroadcast and selfExclude.
     */
    void requestNetPositionGameConfig(String productName, boolean isLynxBroadcast, boolean selfExclude);
    /**
     * Start half of the net position polling pair; netPositionStopPolling follows.
     */
    void netPositionStartPolling();
    void netPositionStopPolling();

    // =========================================================================================
    /*
    *   Activity Reminder Request
    */
    void requestActivityReminderDetails();
    void requestActivityReminderAcknowledge();

    // =========================================================================================
    /*
    *   Session Limit Request
    */
    void requestSessionLimit();

    // =========================================================================================
    /*
    *   Request Date Time
    */
    void requestDateTime();

    // =========================================================================================
    /*
    *   Wagering Summary
    */
    void requestWageringSummaryDetails();

    // =========================================================================================
    /*
    *   Holding Page
    */
    void requestHoldingPage();

    // =========================================================================================
    /*
    *   Get Game Detail Data via gameToken
    */
    void obtainGameDetailData(String gameToken, GameInfoRequestSource requestSource);

    // =========================================================================================
    /*
    *   Prize Drop - Modals
    */
    void prizeDropModalsRequest();

    // =========================================================================================
    /*
    *   Prize Drop - Banner
    */
    void prizeDropBannerRequest();

    // =========================================================================================
    /*
    *   Prize Drop - Opt In
    */
    void prizeDropOptInRequest(int prizeDropId);

    // =========================================================================================
    /*
    *   Prize Drop - Opt Out
    */
    void prizeDropOptOutRequest(int prizeDropId);

    //=========================================================================================
    /*
    *  FCM
    * */
    void registerPushToken(@NotNull String token, @NotNull String source);

    // =========================================================================================
    /*
    *   Incentives
    */
    void incentiveStatusRequest(String context);

    // =========================================================================================
    /*
    *   User Details
    */
    boolean isOKToPollDualDrop();

    /**
     * Unlike loadPodImage, it takes no ImageView, only the manifest URL and the callback.
     */
    void fetchImage(String manifestImageUrl, ImageProviderInterface.ImageLoadCallback callback);

    /**
     * fetchUserBalances takes a ResultReceiverWithSuccess and fetchUserDetails takes a non-null
     * CompletionReceiver, the same argument types as UserSession.requestUserBalances and
     * requestUserDetails.
     */
    void fetchUserBalances(ResultReceiverWithSuccess resultCallback);

    void fetchUserDetails(@NotNull CompletionReceiver callback);
}
