/*
 * Coordinates presenting, preloading, reloading and closing the gameplay web view by reacting to
 * queued UI events and posting UI event messages. The @EventSubscriber methods only enqueue bus
 * events; handleIncomingEvents later drains the queue, acts on known types and then passes each
 * event to the base class. Many paths call checkGamePlayStatus, which posts a status request and
 * hands the reply to a listener, often a GamePlayStatusHandler that routes back into this class.
 * Non-demo launches run the factory's launch pipeline before requesting a launch URL, and the
 * static closedWebViewDueToRC records a game closed for an auth alert so AUTH_ALERT_CONTINUED can
 * present or preload it again.
 */
package com.calbeza.orchestrator.managers;

import android.os.Bundle;
import android.os.ResultReceiver;

import app.eventbus.EventSubscriber;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.components.gameinfo.GameInfoEvent;
import com.calbeza.component.components.members_menu.MembersMenuEvent;
import com.calbeza.component.components.offers.OfferActionResult;
import com.calbeza.component.components.offers.OfferDialogEvent;
import com.calbeza.component.components.prize_drops.PrizeDropProvider;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.components.webviews.gameplay.GamePlayWebViewFragment;
import com.calbeza.component.feeds.FeedError2;
import com.calbeza.component.feeds.FeedError;
import com.calbeza.component.feeds.FeedError2;
import com.calbeza.component.interfaces.CompletionReceiver;
import com.calbeza.component.interfaces.GameLauncher;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.uiEvents.ChildSupportDialogEvents;
import com.calbeza.component.uiEvents.GameplayStatusEvent;
import com.calbeza.component.uiEvents.MiscUiEvent;
import com.calbeza.component.uiEvents.SimpleUIEventMessage;
import com.calbeza.component.uiEvents.UIEventBus;
import com.calbeza.component.uiEvents.UIEventMessageType;
import app.uievent.UiEventMessage;
import com.calbeza.component.enums.LogLevel;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.enums.ClosedWebViewDueToRC;
import com.calbeza.orchestrator.feeds.GameLaunchUrlFeed;
import com.calbeza.orchestrator.providers.UIEventProvider;
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent;
import com.calbeza.orchestrator.uiEvents.PlayTrackingEvent;

import banner.MercenaryIncentive;

import pipeline.PipelineListener;

import app.webview.events.WebViewResultEvent;
import app.webview.events.WebviewFragmentNavigator;

import arguments.WebViewArguments;

import java.util.ArrayList;
import java.util.List;

public final class GamePlayManager
        extends UIEventProvider
        implements GameLauncher {

    /**
     * Supplies a new GameLaunchManager for each non-demo presentGame call.
     */
    private final GameLaunchManagerFactory gameLaunchManagerFactory;

    /**
     * Static, so shared by every instance; written by updateClosedWebViewDueToRCValue and read and
     * reset by handleAuthRCContinued.
     */
    private static ClosedWebViewDueToRC closedWebViewDueToRC = ClosedWebViewDueToRC.NONE;

    public GamePlayManager(GameLaunchManagerFactory gameLaunchManagerFactory) {
        register();

        this.gameLaunchManagerFactory = gameLaunchManagerFactory;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleIncomingEvents() {
        // Drains every queued event; types not listed in the switch still reach the base handler
        // below.
        while (hasUIEvents()) {
            final UIEvent event = getUiEvent();

            switch (event.getUIEventType()) {
                case DIALOG_PRIORITY_CHANGED:
                case MEMBERS_SHOW_WAGERING_SUMMARY:
                    pauseGamePlayWebViewFragment();
                    break;

                case DIALOG_DISMISSED:

                    // Resumes only when no other dialog is waiting, so dismissing one of several
                    // queued dialogs leaves the game paused.
                    if (!AppDep.getDep().getDialogProvider().hasDialogsInQueue()) {
                        resumeGamePlayWebViewFragment();
                    }

                    break;

                case WEBVIEW_CLOSE_WITH_RESULT:
                    handleWebViewFinishEventMessage((WebViewResultEvent) event);
                    break;

                case FORCE_RELOAD_GAME_PLAY_WEBVIEW_FRAGMENT:
                    // Mode 1 makes the status reply go to reloadGameFromStatus.
                    checkGamePlayStatus(new GamePlayStatusHandler(this, 1));
                    break;

                case PREGAME_OFFER_DIALOG_ACTION_RESULT:
                    handlePregameOfferDialogActionResult(
                            ((OfferDialogEvent) event).getOfferDialogActionResult());
                    break;

                case GAME_INFO_CLOSE:
                    onGameInfoClosedByUser();
                    break;

                case AUTH_ALERT_CONTINUED:
                    // The bundle may be null, in which case handleAuthRCContinued receives null
                    // and does nothing.
                    Bundle dataObject = (Bundle) event.getDataObject();
                    handleAuthRCContinued(dataObject != null
                            ? (GameDictionary) dataObject.getParcelable("GAME_DICTIONARY_KEY")
                            : null);
                    break;
            }

            super.handleIncomingEvents(event);
        }
    }

    public void handleWebViewFinishEventMessage(final WebViewResultEvent webViewResultEvent) {
        final WebViewResult webViewResult = webViewResultEvent.getWebViewResult();

        // Runs before the switch so the auth-alert state is recorded for every result, including
        // those the switch ignores.
        updateClosedWebViewDueToRCValue(webViewResult);

        switch (webViewResult) {
            case AUTHENTICATE:
            case GAMECLOSE_DUE_TO_GAMEPLAYWEBVIEW_FRAGMENT_BACK_PRESSED:
                updateUserState();
                break;

            case GEOLOCATION_STATE_UPDATED_TO_NOT_VALID:
            case URL_GAMECLOSE:
            case GAMECLOSE_DUE_TO_SESSION_EXPIRED:
            case IFRAME_COMPLETE:
                // Mode 0 routes the status reply to handleWebViewFinishStatus, which refreshes
                // user state only when no game is preloaded.
                checkGamePlayStatus(new GamePlayStatusHandler(this, 0));
                break;

            case GAMELAUNCH_ERROR:
                handleGameLaunchError();
                break;
        }

        // The fragment is closed for every result; any status check started above reports back
        // asynchronously afterwards.
        closeGamePlayWebViewFragment();
    }

    @Override
    public void checkGamePlayStatus(GamePlayStatusListener gamePlayStatusCallback) {
        // The reply bundle is read without a null check and must carry the preload flag, URL and
        // both game tokens; with a null Handler the ResultReceiver runs onReceiveResult on
        // whichever thread sends the result.
        GameplayStatusEvent.Companion.invoke(UIEventMessageType.GAMEPLAY_STATUS_CHECK, new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                boolean isGamePlayPreloaded = resultData.getBoolean("GAMEPLAY_IS_PRELOADED");
                String webViewUrl = resultData.getString("WEBVIEW_URL");
                String viewingGameToken = resultData.getString("CURRENTLY_VIEWING_GAME_TOKEN");
                String loadedGameToken = resultData.getString("CURRENTLY_LOADED_GAME_TOKEN");

                gamePlayStatusCallback.onReceiveGamePlayStatus(viewingGameToken, loadedGameToken, isGamePlayPreloaded, webViewUrl);
            }
        });
    }

    public void handleGameLaunchError() {
        // Through dispatchGameLaunchError the application error is shown only when no game is
        // preloaded.
        checkGamePlayStatus((currentlyViewingGameToken, currentlyLoadedGameToken, isGamePlayPreloaded, webViewUrl) -> dispatchGameLaunchError(currentlyViewingGameToken, currentlyLoadedGameToken, isGamePlayPreloaded, webViewUrl));
    }

    @Override
    public void preloadGame(GameDictionary gameDictionary) {
        if (isGamePreloadAllowed(gameDictionary)) {
            requestGameLaunchUrlAndPreload(gameDictionary);
        }
    }

    @Override
    public boolean isGamePreloadAllowed(GameDictionary gameDictionary) {
        // Preloading needs all three: an authenticated user, play allowed on the profile, and a
        // valid last geolocation state.
        return AppDep.getDep().getAuthenticationProvider().isAuthenticated()
                && AppDep.getDep().getUserProfileProvider().isPlayAllowed()
                && AppDep.getDep().getGeoLocationConfigurationProvider().isLastGeolocationStateValid();
    }

    @Override
    public void presentGame(final GameDictionary gameDictionary, final boolean isDemoMode) {
        // Demo mode skips the launch pipeline; otherwise the game is shown only after the pipeline
        // succeeds, and both outcomes post the pipeline completion event with true or false.
        if (isDemoMode) {
            showGame(gameDictionary, isDemoMode);
        } else {
            gameLaunchManagerFactory.createGameLaunchManager().performGameLaunchProcedure(gameDictionary, new PipelineListener() {
                @Override
                public void success() {
                    PipelineStatusEvent.Companion.invoke(UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_COMPLETION, true);

                    showGame(gameDictionary, isDemoMode);
                }

                @Override
                public void failure(FeedError error) {
                    PipelineStatusEvent.Companion.invoke(UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_COMPLETION, false);
                }
            });
        }
    }

    /**
     * Preloads again only if a preload was active, then always shows the game with the demo flag
     * off.
     */
    public void reloadGame(final GameDictionary gameDictionary) {
        checkGamePlayStatus((currentlyViewingGameToken, currentlyLoadedGameToken, isGamePlayPreloaded, webViewUrl) -> {
            if (isGamePlayPreloaded) {
                preloadGame(gameDictionary);
            }

            showGame(gameDictionary, false);
        });
    }

    @Override
    public void stopPreloadingGame() {
        GameplayStatusEvent.Companion.invoke(UIEventMessageType.GAMEPLAY_PRELOAD_STOP);
    }

    private void requestGameLaunchUrlAndPreload(final GameDictionary gameDictionary) {
        // Preload always requests a non-demo launch URL; the reply's "DataObject" parcel carries
        // the URL on success.
        AppDep.getDep().getContentProvider().requestGameLaunchUrl(gameDictionary.getGameToken(), false, new CompletionReceiver() {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                if (isGameLaunchUrlReceived(resultCode, resultData)) {
                    GameLaunchUrlFeed urlFeed = resultData.getParcelable("DataObject");
                    preloadGamePlay(getGamePlayBundle(gameDictionary, urlFeed.getLaunchUrl()));
                } else {
                    logError(resultCode, resultData, gameDictionary);
                }
            }
        });
    }

    private void requestGameLaunchUrlAndPresent(final GameDictionary gameDictionary, final boolean isDemoMode) {
        AppDep.getDep().getContentProvider().requestGameLaunchUrl(gameDictionary.getGameToken(), isDemoMode, new CompletionReceiver() {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                if (isGameLaunchUrlReceived(resultCode, resultData)) {
                    // The prize-drop modal request is sent before the screen is presented.
                    requestPrizeDropsModalContent(gameDictionary);

                    GameLaunchUrlFeed urlFeed = resultData.getParcelable("DataObject");
                    presentGamePlay(gameDictionary, isDemoMode, getGamePlayBundle(gameDictionary, urlFeed.getLaunchUrl()));
                } else {
                    logError(resultCode, resultData, gameDictionary);
                }
            }
        });
    }

    private boolean isGameLaunchUrlReceived(int resultCode, Bundle resultData) {
        // Success needs a TRUE result code and a non-null bundle; anything else is sent to
        // logError.
        return ResultReceiverWithSuccess.SuccessResult.getByValue(resultCode) == ResultReceiverWithSuccess.SuccessResult.TRUE &&
                resultData != null;
    }

    private void logError(int resultCode, Bundle resultData, GameDictionary gameDictionary) {
        // Only a FALSE result carrying a FeedError2 with code "forbidden_to_play", matched
        // case-insensitively, is logged at WARN; other failures pass silently.
        if (ResultReceiverWithSuccess.SuccessResult.getByValue(resultCode) == ResultReceiverWithSuccess.SuccessResult.FALSE && resultData != null) {
            FeedError2 feedError = resultData.getParcelable("DataObject");
            if (feedError != null) {
                String errorCode = feedError.getErrorCode();
                if ("forbidden_to_play".equalsIgnoreCase(errorCode)) {
                    AppDep.getDep().getLogger().log(LogLevel.WARN, "Unable to get launch url, gameToken:" + gameDictionary.getGameToken() + ", errorCode:" + errorCode, null);
                }
            }
        }
    }

    private void setIsFromOffer(boolean isFromOffer) {
        AppDepComponent.getComponentDep().getOfferDialogProvider().setIsFromOffer(isFromOffer);
    }

    private boolean isLobby(GameDictionary gameDictionary) {
        return AppDepComponent.getComponentDep().getGamesDictionaryProvider().isLobby(gameDictionary);
    }

    private boolean isIncentive(GameDictionary gameDictionary) {
        return MercenaryIncentive.Companion.isIncentive(gameDictionary);
    }

    /**
     * Only the preload flag is used; the tokens and URL are ignored.
     */
    private static void dispatchGameLaunchError(String currentlyViewingGameToken, String currentlyLoadedGameToken, boolean isGamePlayPreloaded, String webViewUrl) {
        if (!isGamePlayPreloaded) {
            SimpleUIEventMessage.Companion.invoke(UIEventMessageType.CSP_ERROR_SHOW_APPLICATION_ERROR);
        }
    }

    void reloadGameFromStatus(String currentlyViewingGameToken, String currentlyLoadedGameToken, boolean isGamePlayPreloaded, String webViewUrl) {
        // Looks up the game by the loaded token and drops the cached web view instance before
        // reloadGame runs a new status check.
        GameDictionary gameDictionary = AppDep.getDep().getGamesDictionaryProvider().getGameDictionaryFromToken(currentlyLoadedGameToken);

        GamePlayWebViewFragment.clearWebViewInstance();
        reloadGame(gameDictionary);
    }

    void handleWebViewFinishStatus(String currentlyViewingGameToken, String currentlyLoadedGameToken, boolean isGamePlayPreloaded, String webViewUrl) {
        if (!isGamePlayPreloaded) {
            updateUserState();
        }
    }

    private void onGameInfoClosedByUser() {
        setIsFromOffer(false);
    }

    /**
     * The bundle carries the launch URL, the game token under "GameToken" and the whole dictionary
     * under "GAME_DICTIONARY_KEY".
     */
    public Bundle getGamePlayBundle(GameDictionary gameDictionary, String urlToLoad) {
        Bundle bundle = WebViewArguments.setUrlToLoad(new Bundle(), urlToLoad);
        bundle.putString("GameToken", gameDictionary.getGameToken());
        bundle.putParcelable("GAME_DICTIONARY_KEY", gameDictionary);

        return bundle;
    }

    private void requestPrizeDropsModalContent(GameDictionary gameDictionary) {
        // Requests prize-drop modals only when the feature flag is on and the game's ID is in the
        // banner's non-empty list, e.g. list [12, 40] and game ID 40 sends the request.
        boolean shouldRequest = AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.PrizeDropGoService);

        if (shouldRequest) {
            List<Integer> prizeDropGameIdList = new ArrayList<>();

            PrizeDropProvider prizeDropProvider = AppDepComponent.getComponentDep().getPrizeDropProvider();
            if (prizeDropProvider != null && prizeDropProvider.getPrizeDropsBannerDisplayableItem() != null) {
                prizeDropGameIdList = prizeDropProvider.getPrizeDropsBannerDisplayableItem().getAvailablePrizeGameIdList();
            }

            boolean shouldRequestForThisGame = prizeDropGameIdList != null && !prizeDropGameIdList.isEmpty();
            if (shouldRequestForThisGame && gameDictionary.getGameId() != null && prizeDropGameIdList.contains(gameDictionary.getGameId())) {
                AppDepComponent.getComponentDep().getContentProviderInterface().prizeDropModalsRequest();
            }
        }
    }

    private void preloadGamePlay(Bundle bundle) {
        GameplayStatusEvent.Companion.invoke(UIEventMessageType.GAMEPLAY_PRELOAD_GAME, bundle);
    }

    private void presentGamePlay(final GameDictionary gameDictionary, final boolean isDemoMode, final Bundle bundle) {
        GameplayStatusEvent.Companion.invoke(UIEventMessageType.GAMEPLAY_PRESENT_SCREEN, bundle);

        // Play tracking skips demo launches, lobbies and incentive games.
        if (!isDemoMode && !isLobby(gameDictionary) && !isIncentive(gameDictionary)) {
            PlayTrackingEvent.Companion.invoke(gameDictionary.getGameToken());
        }
    }

    private void pauseGamePlayWebViewFragment() {
        WebviewFragmentNavigator.Companion.invoke(UIEventMessageType.PAUSE_GAME_PLAY_WEBVIEW_FRAGMENT);
    }

    private void resumeGamePlayWebViewFragment() {
        WebviewFragmentNavigator.Companion.invoke(UIEventMessageType.RESUME_GAME_PLAY_WEBVIEW_FRAGMENT);
    }

    private void closeGamePlayWebViewFragment() {
        WebviewFragmentNavigator.Companion.invoke(UIEventMessageType.CLOSE_GAME_PLAY_WEBVIEW_FRAGMENT);
    }

    private void handleAuthRCContinued(GameDictionary gameDictionary) {
        if (gameDictionary != null) {
            // GAME presents the game in non-demo mode, GAME_PRELOADED preloads it, and NONE does
            // nothing; the state is reset only when a dictionary was supplied.
            switch (closedWebViewDueToRC) {
                case GAME:
                    presentGame(gameDictionary, false);
                    break;

                case GAME_PRELOADED:
                    preloadGame(gameDictionary);
                    break;
            }

            closedWebViewDueToRC = ClosedWebViewDueToRC.NONE;
        }
    }


    @EventSubscriber
    public void onEventMessage(GameInfoEvent gameInfoEvent) {
        // Each subscriber only queues the event; nothing is processed until handleIncomingEvents
        // runs.
        addToUIEventQueue(gameInfoEvent);
    }

    @EventSubscriber
    public void onEventMessage(MembersMenuEvent membersMenuEvent) {
        addToUIEventQueue(membersMenuEvent);
    }

    @EventSubscriber
    public void onEventMessage(OfferDialogEvent offerDialogEvent) {
        addToUIEventQueue(offerDialogEvent);
    }

    @EventSubscriber
    public void onEventMessage(UiEventMessage uiEventMessage) {
        addToUIEventQueue(uiEventMessage);
    }

    @EventSubscriber
    public void onEventMessage(ChildSupportDialogEvents categorizedGamesListEvent) {
        addToUIEventQueue(categorizedGamesListEvent);
    }

    @EventSubscriber
    public void onEventMessage(MiscUiEvent miscUiEvent) {
        addToUIEventQueue(miscUiEvent);
    }

    @EventSubscriber
    public void onEventMessage(UIEventBus uiEventBus) {
        addToUIEventQueue(uiEventBus);
    }

    @EventSubscriber
    public void onEventMessage(WebViewResultEvent webViewResultEvent) {
        addToUIEventQueue(webViewResultEvent);
    }

    private void updateUserState() {
        // Skipped for unauthenticated users; GAMEPLAY_IS_FINISHED is posted only after balances
        // are fetched successfully.
        if (AppDep.getDep().getAuthenticationProvider().isAuthenticated()) {
            AppDep.getDep().getContentProvider().fetchUserBalances(new ResultReceiverWithSuccess() {
                @Override
                public void onReceiveResult(int resultCode, Bundle data) {
                    if ((ResultReceiverWithSuccess.SuccessResult.getByValue(resultCode) == ResultReceiverWithSuccess.SuccessResult.TRUE)) {
                        GameplayStatusEvent.Companion.invoke(UIEventMessageType.GAMEPLAY_IS_FINISHED);
                    }
                }
            });
        }
    }

    private void handlePregameOfferDialogActionResult(OfferActionResult offerActionResult) {
        // Only RELOAD_GAME drops the cached gameplay web view instance; other offer results change
        // nothing here.
        if (OfferActionResult.RELOAD_GAME == offerActionResult) {
            GamePlayWebViewFragment.clearWebViewInstance();
        }
    }

    private void updateClosedWebViewDueToRCValue(WebViewResult webViewResult) {
        // MEMBERSCLOSE keeps the previous value; any other result that is not an auth-alert close
        // resets it. Example: an auth-alert close sets GAME, a later MEMBERSCLOSE keeps GAME until
        // AUTH_ALERT_CONTINUED uses it.
        if (webViewResult == WebViewResult.TMP_GAMECLOSE_DUE_TO_AUTH_ALERT) {
            closedWebViewDueToRC = ClosedWebViewDueToRC.GAME;
        } else if (webViewResult == WebViewResult.TMP_GAMECLOSE_PRELOADED_DUE_TO_AUTH_ALERT) {
            closedWebViewDueToRC = ClosedWebViewDueToRC.GAME_PRELOADED;
        } else if (webViewResult != WebViewResult.MEMBERSCLOSE) {
            closedWebViewDueToRC = ClosedWebViewDueToRC.NONE;
        }
    }

    private void showGame(GameDictionary gameDictionary, boolean isDemoMode) {
        // Users not allowed to play get the account-access notification instead of a launch URL
        // request. A logged-out player plays for free.
        if (isDemoMode || AppDep.getDep().getUserProfileProvider().isPlayAllowed()) {
            // The computed demo flag also reaches presentGamePlay, so a launch by a logged-out
            // player is not play-tracked.
            requestGameLaunchUrlAndPresent(gameDictionary, isDemoMode || !AppDep.getDep().getAuthenticationProvider().isAuthenticated());
        } else {
            AuthNotificationsEventBus.Companion.invoke(UIEventMessageType.NOTIFICATION_ACCOUNT_ACCESS_GAMING);
        }
    }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

}
