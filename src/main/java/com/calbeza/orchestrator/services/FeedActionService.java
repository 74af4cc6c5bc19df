/*
 * Routes service requests to the app's feed objects. Each download method starts a feed request
 * and passes it the shared downloadStatus callback. Each success or failure event method hands a
 * result Bundle, or nothing, back to the feed that ran the download, and that feed publishes the
 * outcome. The callback never touches the feeds itself: it turns every outcome into a
 * ServiceMessageType message, with or without a Bundle, and posts it through the injected
 * ServiceMessageHandler, so results come back through that handler instead of to the caller. The
 * startup and restart sequences go through the app startup manager and report to a separate
 * pipeline listener. Apart from these two callbacks and the handler, the class holds no state; any
 * download state lives in the feed objects.
 */
package com.calbeza.orchestrator.services;

import android.os.Bundle;

import com.calbeza.component.feeds.FeedError;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.error.ErrorHandler;
import com.calbeza.orchestrator.feeds.AccountLimitFeed;
import com.calbeza.orchestrator.feeds.AccountLimitNotificationSeenFeed;
import com.calbeza.orchestrator.feeds.AccountLimitsPollFeed;
import com.calbeza.orchestrator.feeds.ActivityReminderAckFeed;
import com.calbeza.orchestrator.feeds.ActivityReminderDetailsFeed;
import com.calbeza.orchestrator.feeds.AltAuthValidationFeed;
import com.calbeza.orchestrator.feeds.AuthenticationMethodsFeed;
import com.calbeza.orchestrator.feeds.AuthenticationStateFeed;
import com.calbeza.orchestrator.feeds.BecauseYouPlayedFeed;
import com.calbeza.orchestrator.feeds.CategoriesAllFeed;
import com.calbeza.orchestrator.feeds.ChildSupportAcceptFeed;
import com.calbeza.orchestrator.feeds.ChildSupportFeed;
import com.calbeza.orchestrator.feeds.CoreContentFeed;
import com.calbeza.orchestrator.feeds.CountryAllowedResponse;
import com.calbeza.orchestrator.feeds.CurrencyFormattingConfigFeed;
import com.calbeza.orchestrator.feeds.DateTimeFeed;
import com.calbeza.orchestrator.feeds.FeaturesEnabledFeed;
import com.calbeza.orchestrator.feeds.FreeSpinsClaimFeed;
import com.calbeza.orchestrator.feeds.FreeSpinsContentFeed;
import com.calbeza.orchestrator.feeds.FreeSpinsEligibilityFeed;
import com.calbeza.orchestrator.feeds.GameLaunchUrlFeed;
import com.calbeza.orchestrator.feeds.Mars;
import com.calbeza.orchestrator.feeds.MyOffersFeed;
import com.calbeza.orchestrator.feeds.MyOffersFeed2;
import com.calbeza.orchestrator.feeds.GamesAllFeed;
import com.calbeza.orchestrator.feeds.GamesHomePageFeed;
import com.calbeza.orchestrator.feeds.HoldingPageResponse;
import com.calbeza.orchestrator.feeds.SessionCheckFeed;
import com.calbeza.orchestrator.feeds.InactivityContinueResponse;
import com.calbeza.orchestrator.feeds.IncentiveStatusFeed;
import com.calbeza.orchestrator.feeds.LocalizedStringsFeed;
import com.calbeza.orchestrator.feeds.LogoutFeed;
import com.calbeza.orchestrator.feeds.SubsequentOffersFeed;
import com.calbeza.orchestrator.feeds.UnclaimedOffersFeed;
import com.calbeza.orchestrator.feeds.NetPositionFeed;
import com.calbeza.orchestrator.feeds.NetPositionGameConfigFeed;
import com.calbeza.orchestrator.feeds.PregameOffersNotInterestedFeed;
import com.calbeza.orchestrator.feeds.PregameOffersClaimFeed;
import com.calbeza.orchestrator.feeds.UserDetailsFeed;
import com.calbeza.orchestrator.feeds.PostOfferAcknowledgeFeed;
import com.calbeza.orchestrator.feeds.WageringSummaryFeed;
import com.calbeza.orchestrator.feeds.prizedrop.PrizeDropOptOutRequester;
import com.calbeza.orchestrator.feeds.prizedrop.PrizeDropOptInRequester;
import com.calbeza.orchestrator.feeds.pushNotifications.PushTokenRegistrationRequester;
import com.calbeza.orchestrator.feeds.OfferCancelFeed;
import com.calbeza.orchestrator.feeds.WithholdingTaxFeed;
import com.calbeza.orchestrator.feeds.OfferClaimFeed;
import com.calbeza.orchestrator.feeds.OffersNotInterestedFeed;
import com.calbeza.orchestrator.feeds.ZeroLossLimitSetFeed;
import com.calbeza.orchestrator.feeds.OfferOptInAction;
import com.calbeza.orchestrator.feeds.PriceDropFeed;
import com.calbeza.orchestrator.feeds.PriceDropModalFeed;
import com.calbeza.orchestrator.feeds.RealityCheckContinueFeed;
import com.calbeza.orchestrator.feeds.RealityCheckDetailsFeed;
import com.calbeza.orchestrator.feeds.RealityCheckLogoutFeed;
import com.calbeza.orchestrator.feeds.RealityCheckFeed;
import com.calbeza.orchestrator.feeds.RedirectionResponse;
import com.calbeza.orchestrator.feeds.RoomsPollFeed;
import com.calbeza.orchestrator.feeds.GameSessionCheckFeed;
import com.calbeza.orchestrator.feeds.SessionEndFeed;
import com.calbeza.orchestrator.feeds.UserLimitsFeed;
import com.calbeza.orchestrator.feeds.SessionPollFeed;
import com.calbeza.orchestrator.feeds.GameSessionStartFeed;
import com.calbeza.orchestrator.feeds.SessionUpdateFeed;
import com.calbeza.orchestrator.feeds.SetAltAuthFeed;
import com.calbeza.orchestrator.feeds.TopicsGamesFeed;
import com.calbeza.orchestrator.feeds.UnreadMessageCountFeed;
import com.calbeza.orchestrator.feeds.UserBalancesFeed;
import com.calbeza.orchestrator.feeds.RemoveAltAuthFeed;
import com.calbeza.orchestrator.feeds.LocationCheckFeed;
import com.calbeza.orchestrator.managers.WebSocketConnection;
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent;
import pipeline.PipelineListener;

/**
 * Dispatches service actions to the feeds' downloads and their success and failure events.
 */
public final class FeedActionService {

    /**
     * Outcome callback for the startup and restart sequences only; feed downloads report through
     * downloadStatus instead. The same instance is handed out on every call, so it must not carry
     * per-run state.
     */
    private final PipelineListener pipelineListener = new PipelineListener() {
        @Override
        public void success() {
            // Completion is announced as a UI event with a null payload, so subscribers receive
            // the message type and no data to read.
            PipelineStatusEvent.Companion.invoke(UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_SUCCESSFUL_COMPLETION, null);
        }

        @Override
        public void failure(FeedError error) {
            // A new ErrorHandler is built for each failure rather than kept in a field, and the
            // FeedError is passed to it exactly as the pipeline reported it.
            new ErrorHandler().handleError(error);
        }
    };

    /**
     * Callback handed to every feed download and to the web socket connect. Each of its four
     * methods only posts the message type the feed picked, plus the Bundle when one is supplied,
     * to the handler. The feed therefore decides which message follows a given outcome.
     */
    private final DownloadStatus2 downloadStatus = new DownloadStatus2() {
        @Override
        public void failure(ServiceMessageType failureMessage) {
            // The serviceMessageHandler field is read when the callback fires, not when this
            // object is created. That is why declaring the field further down works. Nothing in
            // this class starts a download during construction, so the field is always assigned
            // before any callback can run.
            serviceMessageHandler.sendMessageToSelf(failureMessage);
        }

        @Override
        public void failure(ServiceMessageType failureMessage, Bundle data) {
            // The Bundle goes to the handler unchanged. The one-argument overloads send the
            // message type alone, for outcomes that carry no data.
            serviceMessageHandler.sendMessageToSelf(failureMessage, data);
        }

        @Override
        public void success(ServiceMessageType successMessage) {
            serviceMessageHandler.sendMessageToSelf(successMessage);
        }

        @Override
        public void success(ServiceMessageType successMessage, Bundle data) {
            serviceMessageHandler.sendMessageToSelf(successMessage, data);
        }
    };

    /**
     * The only injected dependency, and the single route by which feed outcomes leave this class;
     * it is final and set once in the constructor.
     */
    private final ServiceMessageHandler serviceMessageHandler;

    /**
     * The handler is stored as given, with no null check; a null handler fails only when the first
     * downloadStatus callback fires.
     */
    public FeedActionService(final ServiceMessageHandler serviceMessageHandler) {
        this.serviceMessageHandler = serviceMessageHandler;
    }

    /**
     * Download methods without a Bundle call feeds that take only the callback. Those with a
     * Bundle pass it on unchanged. Nothing is returned: the outcome reaches downloadStatus, which
     * turns it into a handler message.
     */
    public void performGamesHomePageDownload() {
        GamesHomePageFeed.Companion.performDownload(downloadStatus);
    }

    public void performUserDetailsDownload(final Bundle data) {
        // Members reached through Companion are called through the Java view of a Kotlin companion
        // object. This feed takes the callback first and the Bundle second.
        UserDetailsFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performUserBalancesDownload(final Bundle data) {
        UserBalancesFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performTopicsGamesDownload(final Bundle data) {
        // TopicsGamesFeed is called statically and takes the Bundle before the callback. Argument
        // order differs between feeds, so each call follows that feed's own parameter list rather
        // than one common pattern.
        TopicsGamesFeed.performDownload(data, downloadStatus);
    }

    public void performGamesHomePageDownloadSuccessEvent(final Bundle data) {
        // Success event methods hand the result Bundle to the same feed that ran the download, so
        // building and sending the event is the feed's job; GamesHomePageFeed is used by both
        // methods of this pair.
        GamesHomePageFeed.Companion.sendSuccessEvent(data);
    }

    public void performUserBalancesDownloadSuccessEvent(final Bundle data) {
        // This class never reads or checks an event Bundle, so whatever the caller passes, null
        // included, reaches the feed as is.
        UserBalancesFeed.Companion.sendSuccessEvent(data);
    }

    public void performUserDetailsDownloadSuccessEvent(final Bundle data) {
        UserDetailsFeed.Companion.sendSuccessEvent(data);
    }

    public void performTopicsGamesDownloadSuccessEvent(final Bundle data) {
        // TopicsGamesFeed uses its own names, downloadedSuccessfully here and downloadFailure for
        // failures, instead of the sendSuccessEvent and sendFailureEvent used by most other feeds.
        TopicsGamesFeed.downloadedSuccessfully(data);
    }

    public void performUserUnreadMessageCountDownload() {
        UnreadMessageCountFeed.Companion.performDownload(downloadStatus);
    }

    public void performUserUnreadMessageCountDownloadSuccessEvent(final Bundle data) {
        // The unread message count download takes no input, but its success and failure events
        // both carry a Bundle.
        UnreadMessageCountFeed.Companion.sendSuccessEvent(data);
    }

    public void performGamesAllDownload() {
        // GamesAllFeed is reached through INSTANCE, the Java handle of a Kotlin object
        // declaration, so this call and its event methods all work on one shared object.
        GamesAllFeed.INSTANCE.performDownload(downloadStatus);
    }

    public void performGamesAllSuccessEvent(final Bundle data) {
        GamesAllFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performCategoriesAllDownload() {
        // CategoriesAllFeed follows the GamesAllFeed shape: no request Bundle, a Bundle on
        // success, and a failure method that takes no argument.
        CategoriesAllFeed.INSTANCE.performDownload(downloadStatus);
    }

    public void performCategoriesAllSuccessEvent(final Bundle data) {
        CategoriesAllFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performBecauseYouPlayedDownload(final Bundle data) {
        // BecauseYouPlayedFeed takes a request Bundle and sends a Bundle with its success event,
        // but its failure method further down takes none.
        BecauseYouPlayedFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performBecauseYouPlayedSuccessEvent(final Bundle data) {
        BecauseYouPlayedFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performOfferOptInDownload(final Bundle data) {
        // OfferOptInAction takes the Bundle before the callback. Its success and failure methods
        // both accept a Bundle.
        OfferOptInAction.Companion.performDownload(data, downloadStatus);
    }

    public void performOfferOptInDownloadSuccessEvent(final Bundle data) {
        OfferOptInAction.Companion.sendSuccessEvent(data);
    }

    public void performOfferOptInDownloadFailureEvent(final Bundle data) {
        // This failure method is called directly with a Bundle, so a caller can hand the feed data
        // about the failure as well as about success.
        OfferOptInAction.Companion.sendFailureEvent(data);
    }

    public void performOffersNotInterestedDownload(final Bundle data) {
        // OffersNotInterestedFeed takes a request Bundle, but its success and failure methods near
        // the end take no arguments, so no response data can reach them through this class.
        OffersNotInterestedFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performOffersSubsequentDownload(final Bundle data) {
        // SubsequentOffersFeed takes data first; its success and failure methods further down both
        // take a Bundle.
        SubsequentOffersFeed.INSTANCE.performDownload(data, downloadStatus);
    }

    public void performOffersCancelDownload(final Bundle data) {
        // OfferCancelFeed takes the request Bundle, but both of its event methods below take no
        // arguments, so no response data is forwarded on cancel success or failure.
        OfferCancelFeed.INSTANCE.performDownload(data, downloadStatus);
    }

    public void performOffersCancelSuccessEvent() {
        OfferCancelFeed.INSTANCE.sendSuccessEvent();
    }

    public void performOffersCancelFailureEvent() {
        OfferCancelFeed.INSTANCE.sendFailureEvent();
    }

    public void performOffersAcknowledgeDownload(final Bundle data) {
        // PostOfferAcknowledgeFeed has the same shape as the cancel feed: data in on the request,
        // no payload on either event.
        PostOfferAcknowledgeFeed.INSTANCE.performDownload(data, downloadStatus);
    }

    public void performOffersAcknowledgeSuccessEvent() {
        PostOfferAcknowledgeFeed.INSTANCE.sendSuccessEvent();
    }

    public void performMyOffersDownload(final Bundle data) {
        // MyOffersFeed puts the callback first; its success event takes a Bundle, while its
        // failure method further down takes none.
        MyOffersFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performMyOffersDownloadSuccessEvent(final Bundle data) {
        MyOffersFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performIncentiveDownload(final Bundle data) {
        // IncentiveStatusFeed is the download for the performIncentiveStatus event methods; the
        // names differ, but the feed object is the same.
        IncentiveStatusFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performIncentiveStatusSuccessEvent(final Bundle data) {
        IncentiveStatusFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performUnclaimedOffersDownload(final Bundle data) {
        // UnclaimedOffersFeed has no-argument failure reporting, like MyOffersFeed, so a caller
        // cannot pass failure details to it through this class.
        UnclaimedOffersFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performUnclaimedOffersDownloadSuccessEvent(final Bundle data) {
        UnclaimedOffersFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performRoomsDownload() {
        // The rooms poll download needs no input, while both of its events carry a Bundle.
        RoomsPollFeed.INSTANCE.performDownload(downloadStatus);
    }

    public void performRoomsSuccessEvent(final Bundle data) {
        RoomsPollFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performOffersClaimDownload(final Bundle data) {
        // OfferClaimFeed takes data first; unlike the cancel and acknowledge feeds, both of its
        // events accept a Bundle.
        OfferClaimFeed.INSTANCE.performDownload(data, downloadStatus);
    }

    public void performOffersClaimSuccessEvent(final Bundle data) {
        OfferClaimFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performAccountLimitPollDownload() {
        // AccountLimitsPollFeed is separate from AccountLimitNotificationSeenFeed and
        // AccountLimitFeed, so each account limit action keeps to its own object and events.
        AccountLimitsPollFeed.INSTANCE.performDownload(downloadStatus);
    }

    public void performAccountLimitPollSuccessEvent(final Bundle data) {
        AccountLimitsPollFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performAccountLimitPollFailureEvent(final Bundle data) {
        AccountLimitsPollFeed.INSTANCE.sendFailureEvent(data);
    }

    public void performAccountLimitNotificationSeenDownload(final Bundle data) {
        // The notification-seen pair has only a download and a success method here; its success
        // method is named performAccountLimitNotificationSeenEvent, without the word Success.
        AccountLimitNotificationSeenFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performAccountLimitNotificationSeenEvent(final Bundle data) {
        AccountLimitNotificationSeenFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performNetPositionGameConfigDownload(final Bundle data) {
        // The net position game config download takes a Bundle, while the plain net position
        // download below takes none; each has its own success and failure methods further down.
        NetPositionGameConfigFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performNetPositionDownload() {
        NetPositionFeed.Companion.performDownload(downloadStatus);
    }

    public void performUserLimitsDownload(final Bundle data) {
        UserLimitsFeed.INSTANCE.performDownload(downloadStatus);
    }

    public void performWithholdingTaxDownload(final Bundle data) {
        // WithholdingTaxFeed takes the callback first; its failure and success methods further
        // down both take a Bundle.
        WithholdingTaxFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performGameOffersDownload(final Bundle data) {
        // The game offers methods drive MyOffersFeed2, not the MyOffersFeed used by the
        // performMyOffers methods, and its failure method takes no Bundle.
        MyOffersFeed2.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performFreeSpinsClaimDownload(final Bundle data) {
        // The three free spins feeds take the Bundle before the callback; of their failure
        // methods, only FreeSpinsEligibilityFeed's takes no argument.
        FreeSpinsClaimFeed.Companion.performDownload(data, downloadStatus);
    }

    public void performFreeSpinsEligibilityDownload(final Bundle data) {
        FreeSpinsEligibilityFeed.Companion.performDownload(data, downloadStatus);
    }

    public void performFreeSpinsContentDownload(final Bundle data) {
        FreeSpinsContentFeed.Companion.performDownload(data, downloadStatus);
    }

    public void performGameLaunchUrlDownload(final Bundle data) {
        // GameLaunchUrlFeed takes the callback first; both of its events, further down, take a
        // Bundle.
        GameLaunchUrlFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performSetAltAuth(final Bundle data) {
        // SetAltAuthFeed, RemoveAltAuthFeed, AltAuthValidationFeed, AuthenticationStateFeed and
        // AuthenticationMethodsFeed all use this shape: callback then Bundle, with Bundle-taking
        // success and failure methods grouped further down.
        SetAltAuthFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performRemoveAltAuth(final Bundle data) {
        RemoveAltAuthFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performAltAuthValidationRules(final Bundle data) {
        AltAuthValidationFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performAuthenticationState(final Bundle data) {
        AuthenticationStateFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performAuthenticationMethods(final Bundle data) {
        AuthenticationMethodsFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performSessionPollDownload() {
        // The session poll download takes no input; its success and failure methods carry a
        // Bundle.
        SessionPollFeed.Companion.performDownload(downloadStatus);
    }

    public void performSessionEnd(final Bundle data) {
        // SessionEndFeed takes the callback first and the Bundle second.
        SessionEndFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performSessionStart(final Bundle data) {
        // Session start uses GameSessionStartFeed. The session check methods below use
        // GameSessionCheckFeed, and the inactivity check ones use SessionCheckFeed: three separate
        // objects.
        GameSessionStartFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performSessionPollSuccessEvent(final Bundle data) {
        SessionPollFeed.Companion.sendSuccessEvent(data);
    }

    public void performSetAltAuthSuccessEvent(final Bundle data) {
        SetAltAuthFeed.Companion.sendSuccessEvent(data);
    }

    public void performRemoveAltAuthSuccessEvent(final Bundle data) {
        RemoveAltAuthFeed.Companion.sendSuccessEvent(data);
    }

    public void performAltAuthValidationRulesSuccessEvent(final Bundle data) {
        AltAuthValidationFeed.Companion.sendSuccessEvent(data);
    }

    public void performAuthenticationStateSuccessEvent(final Bundle data) {
        AuthenticationStateFeed.Companion.sendSuccessEvent(data);
    }

    public void performAuthenticationMethodsSuccessEvent(final Bundle data) {
        AuthenticationMethodsFeed.Companion.sendSuccessEvent(data);
    }

    public void performSessionEndSuccessEvent(final Bundle data) {
        SessionEndFeed.Companion.sendSuccessEvent(data);
    }

    public void performSessionStartSuccessEvent(final Bundle data) {
        GameSessionStartFeed.Companion.sendSuccessEvent(data);
    }

    public void performSessionPollFailureEvent(final Bundle data) {
        // The session poll failure goes to SessionPollFeed, the same object as the download and
        // success methods.
        SessionPollFeed.Companion.sentFailureEvent(data);
    }

    public void performSetAltAuthFailureEvent(final Bundle data) {
        SetAltAuthFeed.Companion.sendFailureEvent(data);
    }

    public void performRemoveAltAuthFailureEvent(final Bundle data) {
        RemoveAltAuthFeed.Companion.sendFailureEvent(data);
    }

    public void performAltAuthValidationRulesFailureEvent(final Bundle data) {
        AltAuthValidationFeed.Companion.sendFailureEvent(data);
    }

    public void performAuthenticationStateFailureEvent(final Bundle data) {
        AuthenticationStateFeed.Companion.sendFailureEvent(data);
    }

    public void performAuthenticationMethodsFailureEvent(final Bundle data) {
        AuthenticationMethodsFeed.Companion.sendFailureEvent(data);
    }

    public void performSessionEndFailureEvent(final Bundle data) {
        SessionEndFeed.Companion.sendFailureEvent(data);
    }

    public void performSessionStartFailureEvent(final Bundle data) {
        GameSessionStartFeed.Companion.sendFailureEvent(data);
    }

    public void performAccountLimitNotificationCompleteEvent(final Bundle data) {
        // AccountLimitFeed, used by this pair, is a different object from the poll and
        // notification-seen feeds above; the event method comes before its download in this class.
        AccountLimitFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performAccountLimitNotificationCompleteDownload(final Bundle data) {
        AccountLimitFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performIncentiveStatusFailureEvent(final Bundle data) {
        // Incentive status failures take a Bundle, as its success event does.
        IncentiveStatusFeed.INSTANCE.sentFailureEvent(data);
    }

    public void performRoomsFailureEvent(final Bundle data) {
        RoomsPollFeed.INSTANCE.sentFailureEvent(data);
    }

    public void performMyOffersFailureEvent() {
        // This failure method takes no Bundle, unlike MyOffersFeed's success event, so failure
        // data stops at the caller.
        MyOffersFeed.INSTANCE.sendFailureEvent();
    }

    public void performUnclaimedOffersFailureEvent() {
        UnclaimedOffersFeed.INSTANCE.sentFailureEvent();
    }

    public void performWithholdingTaxFailureEvent(final Bundle data) {
        WithholdingTaxFeed.INSTANCE.sendFailureEvent(data);
    }

    public void performWithholdingTaxSuccessEvent(final Bundle data) {
        WithholdingTaxFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performUserLimitsFailureEvent(final Bundle data) {
        UserLimitsFeed.INSTANCE.sendFailureEvent(data);
    }

    public void performNetPositionFailureEvent(final Bundle data) {
        NetPositionFeed.Companion.sendFailureEvent(data);
    }

    public void performNetPositionGameConfigFailureEvent(final Bundle data) {
        NetPositionGameConfigFeed.Companion.sendFailureEvent(data);
    }

    public void performNetPositionSuccessEvent(final Bundle data) {
        NetPositionFeed.Companion.sendSuccessEvent(data);
    }

    public void performNetPositionGameConfigSuccessEvent(final Bundle data) {
        NetPositionGameConfigFeed.Companion.sendSuccessEvent(data);
    }

    public void performUserLimitsSuccessEvent(final Bundle data) {
        UserLimitsFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performZeroLossLimitSetDownload(final Bundle data) {
        // ZeroLossLimitSetFeed takes the callback first; both of its events accept a Bundle.
        ZeroLossLimitSetFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performZeroLossLimitSetFailureEvent(final Bundle data) {
        ZeroLossLimitSetFeed.INSTANCE.sendFailureEvent(data);
    }

    public void performZeroLossLimitSetSuccessEvent(final Bundle data) {
        ZeroLossLimitSetFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performFreeSpinsClaimSuccessEvent(final Bundle data) {
        FreeSpinsClaimFeed.Companion.sendSuccessEvent(data);
    }

    public void performFreeSpinsEligibilitySuccessEvent(final Bundle data) {
        FreeSpinsEligibilityFeed.Companion.sendSuccessEvent(data);
    }

    public void performFreeSpinsContentSuccessEvent(final Bundle data) {
        FreeSpinsContentFeed.Companion.sendSuccessEvent(data);
    }

    public void performGameLaunchUrlDownloadSuccessEvent(final Bundle data) {
        GameLaunchUrlFeed.Companion.sendSuccessEvent(data);
    }

    public void performGameOffersFailureEvent() {
        MyOffersFeed2.INSTANCE.sentFailureEvent();
    }

    public void performGameOffersDownloadSuccessEvent(final Bundle data) {
        MyOffersFeed2.INSTANCE.sendSuccessEvent(data);
    }

    public void performFreeSpinsClaimFailureEvent(final Bundle data) {
        FreeSpinsClaimFeed.Companion.sendFailureEvent(data);
    }

    public void performFreeSpinsEligibilityFailureEvent() {
        // FreeSpinsEligibilityFeed reports failure with no argument, while the claim and content
        // failures next to it take a Bundle.
        FreeSpinsEligibilityFeed.Companion.sendFailureEvent();
    }

    public void performFreeSpinsContentFailureEvent(final Bundle data) {
        FreeSpinsContentFeed.Companion.sendFailureEvent(data);
    }

    public void performGameLaunchUrlDownloadFailureEvent(final Bundle data) {
        GameLaunchUrlFeed.Companion.sendFailureEvent(data);
    }

    public void performSessionCheck(final Bundle data) {
        // performSessionCheck drives GameSessionCheckFeed, not the SessionCheckFeed used by the
        // inactivity check methods.
        GameSessionCheckFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performSessionCheckSuccessEvent(final Bundle data) {
        GameSessionCheckFeed.Companion.sendSuccessEvent(data);
    }

    public void performSessionCheckFailureEvent(final Bundle data) {
        GameSessionCheckFeed.Companion.sendFailureEvent(data);
    }

    public void performSessionUpdate(final Bundle data) {
        // SessionUpdateFeed takes callback then Bundle; its success and failure methods both take
        // a Bundle.
        SessionUpdateFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performSessionUpdateSuccessEvent(final Bundle data) {
        SessionUpdateFeed.Companion.sendSuccessEvent(data);
    }

    public void performSessionUpdateFailureEvent(final Bundle data) {
        SessionUpdateFeed.Companion.sentFailureEvent(data);
    }

    public void performCoreContentDownload() {
        // The core content download needs no input; its success and failure methods pass a Bundle.
        CoreContentFeed.Companion.performDownload(downloadStatus);
    }

    public void performCoreContentSuccessEvent(final Bundle data) {
        CoreContentFeed.Companion.sendSuccessEvent(data);
    }

    public void performCoreContentFailureEvent(final Bundle data) {
        CoreContentFeed.Companion.sentFailureEvent(data);
    }

    public void performLogoutDownload(final Bundle data) {
        // LogoutFeed takes a Bundle on the request and on success, but its failure method takes
        // none.
        LogoutFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performLogoutDownloadSuccessEvent(final Bundle data) {
        LogoutFeed.Companion.sendSuccessEvent(data);
    }

    public void performLogoutDownloadFailureEvent() {
        LogoutFeed.Companion.sendFailureEvent();
    }

    public void performLocalizedStringsDownload() {
        // The localized strings download takes no input; both of its events carry a Bundle.
        LocalizedStringsFeed.Companion.performDownload(downloadStatus);
    }

    public void performLocalizedStringsSuccessEvent(final Bundle data) {
        LocalizedStringsFeed.Companion.sendSuccessEvent(data);
    }

    public void performLocalizedStringsFailureEvent(final Bundle data) {
        LocalizedStringsFeed.Companion.sentFailureEvent(data);
    }

    public void performActivityReminderDetailsDownload() {
        // ActivityReminderDetailsFeed and ActivityReminderAckFeed take only the callback, and each
        // has Bundle-taking success and failure methods.
        ActivityReminderDetailsFeed.Companion.performDownload(downloadStatus);
    }

    public void performActivityReminderDetailsDownloadSuccessEvent(final Bundle data) {
        ActivityReminderDetailsFeed.Companion.sendSuccessEvent(data);
    }

    public void performActivityReminderDetailsDownloadFailureEvent(final Bundle data) {
        ActivityReminderDetailsFeed.Companion.sendFailureEvent(data);
    }

    public void performBet365LocationCheckSuccessEvent(final Bundle data) {
        // The three location check methods share LocationCheckFeed. Its download takes the Bundle
        // before the callback, and the failure method forwards the Bundle it receives.
        LocationCheckFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performBet365LocationCheckDownload(Bundle data) {
        LocationCheckFeed.INSTANCE.performDownload(data, downloadStatus);
    }

    public void performBet365LocationCheckFailureEvent(Bundle bundle) {
        LocationCheckFeed.INSTANCE.sendFailureEvent(bundle);
    }

    public void performActivityReminderAcknowledgeDownload() {
        // The acknowledge download takes no Bundle, so it sends no request input from this class.
        ActivityReminderAckFeed.Companion.performDownload(downloadStatus);
    }

    public void performActivityReminderAcknowledgeDownloadSuccessEvent(final Bundle data) {
        ActivityReminderAckFeed.Companion.sendSuccessEvent(data);
    }

    public void performActivityReminderAcknowledgeDownloadFailureEvent(final Bundle data) {
        ActivityReminderAckFeed.Companion.sendFailureEvent(data);
    }

    public void performInactivityCheckSessionSuccessEvent(Bundle data) {
        // The inactivity check methods drive SessionCheckFeed; its download, further down, puts
        // the callback first.
        SessionCheckFeed.Companion.sendSuccessEvent(data);
    }

    public void performInactivityCheckSessionFailureEvent(Bundle data) {
        SessionCheckFeed.Companion.sendFailureEvent(data);
    }

    public void performInactivityCheckSession(Bundle data) {
        SessionCheckFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performInactivityContinue(Bundle data) {
        // InactivityContinueResponse takes callback then Bundle; both of its events pass a Bundle.
        InactivityContinueResponse.Companion.performDownload(downloadStatus, data);
    }

    public void performInactivityContinueSuccessEvent(Bundle data) {
        InactivityContinueResponse.Companion.sendSuccessEvent(data);
    }

    public void performInactivityContinueFailureEvent(Bundle data) {
        InactivityContinueResponse.Companion.sendFailureEvent(data);
    }

    public void performWageringSummeryDetailsDownload() {
        // The wagering summary download takes no input; its success and failure methods take a
        // Bundle.
        WageringSummaryFeed.Companion.performDownload(downloadStatus);
    }

    public void performWageringSummeryDetailsDownloadSuccessEvent(Bundle data) {
        WageringSummaryFeed.Companion.sendSuccessEvent(data);
    }

    public void performWageringSummeryDetailsDownloadFailureEvent(Bundle data) {
        WageringSummaryFeed.Companion.sendFailureEvent(data);
    }

    public void performRedirectionDownload() {
        // RedirectionResponse takes no request input, carries a Bundle on success and nothing on
        // failure.
        RedirectionResponse.Companion.performDownload(downloadStatus);
    }

    public void performRedirectionDownloadSuccessEvent(Bundle data) {
        RedirectionResponse.Companion.sendSuccessEvent(data);
    }

    public void performRedirectionDownloadFailureEvent() {
        RedirectionResponse.Companion.sendFailureEvent();
    }

    public void performPrizeDropsDownload(Bundle data) {
        // The prize drop methods call PriceDropFeed; the modal content methods further down call
        // PriceDropModalFeed. Both take callback then Bundle.
        PriceDropFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performPrizeDropsDownloadSuccessEvent(Bundle data) {
        PriceDropFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performPrizeDropsDownloadFailureEvent(Bundle data) {
        PriceDropFeed.INSTANCE.sentFailureEvent(data);
    }

    public void performDateTimeDownload() {
        // DateTimeFeed has only a download and a success method in this class; the download takes
        // no input.
        DateTimeFeed.Companion.performDownload(downloadStatus);
    }

    public void performDateTimeSuccessEvent(Bundle data) {
        DateTimeFeed.Companion.sendSuccessEvent(data);
    }

    public void performCountryAllowedDownload() {
        // CountryAllowedResponse: no request input, a Bundle on success, and no argument on
        // failure.
        CountryAllowedResponse.Companion.performDownload(downloadStatus);
    }

    public void performCountryAllowedDownloadSuccessEvent(Bundle data) {
        CountryAllowedResponse.Companion.sendSuccessEvent(data);
    }

    public void performCountryAllowedDownloadFailureEvent() {
        CountryAllowedResponse.Companion.sendFailureEvent();
    }

    public void performChildSupportCheckDownload() {
        // ChildSupportFeed and ChildSupportAcceptFeed are called statically, take only the
        // callback, and have a download and a success method each here.
        ChildSupportFeed.performDownload(downloadStatus);
    }

    public void performChildSupportCheckSuccessEvent(Bundle data) {
        ChildSupportFeed.sendSuccessEvent(data);
    }

    public void performChildSupportAcceptDownload() {
        // The accept download sends no Bundle, so no request data goes to ChildSupportAcceptFeed
        // from this class.
        ChildSupportAcceptFeed.performDownload(downloadStatus);
    }

    public void performChildSupportAcceptSuccessEvent(Bundle data) {
        ChildSupportAcceptFeed.sendSuccessEvent(data);
    }

    public void performFeaturesEnabledDownload() {
        // FeaturesEnabledFeed starts its download through performDownloadFeaturesEnabled, not
        // performDownload; both of its events take a Bundle.
        FeaturesEnabledFeed.Companion.performDownloadFeaturesEnabled(downloadStatus);
    }

    public void performFeaturesEnabledDownloadSuccessEvent(Bundle data) {
        FeaturesEnabledFeed.Companion.sendSuccessEvent(data);
    }

    public void performFeaturesEnabledFailure(Bundle data) {
        FeaturesEnabledFeed.Companion.sendFailureEvent(data);
    }

    public void performGamesHomePageFailureEvent(final Bundle data) {
        // This games home page failure method is separate from
        // performGamesHomePageDownloadCancellation, which stops a download rather than reporting
        // one.
        GamesHomePageFeed.Companion.sendFailureEvent(data);
    }

    public void performPrizeDropsModalContentDownload(final Bundle data) {
        // Modal content uses PriceDropModalFeed, not PriceDropFeed.
        PriceDropModalFeed.INSTANCE.performDownload(downloadStatus, data);
    }

    public void performPrizeDropsModalContentDownloadSuccessEvent(final Bundle data) {
        PriceDropModalFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performPrizeDropsModalContentDownloadFailureEvent(final Bundle data) {
        PriceDropModalFeed.INSTANCE.sentFailureEvent(data);
    }

    public void performOffersNotInterestedSuccessEvent() {
        // Neither OffersNotInterestedFeed event takes data, so any response Bundle is dropped
        // before it reaches this class.
        OffersNotInterestedFeed.INSTANCE.sendSuccessEvent();
    }

    public void performOffersNotInterestedFailureEvent() {
        OffersNotInterestedFeed.INSTANCE.sentFailureEvent();
    }

    public void performOffersSubsequentSuccessEvent(final Bundle data) {
        SubsequentOffersFeed.INSTANCE.sendSuccessEvent(data);
    }

    public void performPregameDialogOffersActionClaimDownload(final Bundle data) {
        // PregameOffersClaimFeed and PregameOffersNotInterestedFeed are called statically, take
        // the Bundle before the callback, and take a Bundle on success and failure.
        PregameOffersClaimFeed.performDownload(data, downloadStatus);
    }

    public void performPregameDialogOffersActionClaimSuccessEvent(final Bundle data) {
        PregameOffersClaimFeed.sendSuccessEvent(data);
    }

    public void performPregameDialogOffersActionClaimFailureEvent(final Bundle data) {
        PregameOffersClaimFeed.sendFailureEvent(data);
    }

    public void performOffersSubsequentFailureEvent(final Bundle data) {
        SubsequentOffersFeed.INSTANCE.sendFailureEvent(data);
    }

    public void performPregameDialogOffersActionNotInterestedDownload(final Bundle data) {
        PregameOffersNotInterestedFeed.performDownload(data, downloadStatus);
    }

    public void performPregameDialogOffersActionNotInterestedSuccessEvent(final Bundle data) {
        PregameOffersNotInterestedFeed.sendSuccessEvent(data);
    }

    public void performPregameDialogOffersActionNotInterestedFailureEvent(final Bundle data) {
        PregameOffersNotInterestedFeed.sendFailureEvent(data);
    }

    public void performUserDetailsDownloadFailureEvent(final Bundle data) {
        // The failure methods from here to performOffersClaimFailureEvent complete the pairs for
        // feeds whose downloads and success events appear earlier.
        UserDetailsFeed.Companion.sendFailureEvent(data);
    }

    public void performTopicsGamesFailureEvent(final Bundle data) {
        TopicsGamesFeed.downloadFailure(data);
    }

    public void performUserBalancesDownloadFailureEvent(final Bundle data) {
        UserBalancesFeed.Companion.sendFailureEvent(data);
    }

    public void performUserUnreadMessageCountDownloadFailureEvent(final Bundle data) {
        UnreadMessageCountFeed.Companion.sendFailureEvent(data);
    }

    public void performGamesAllFailureEvent() {
        // Games all, categories all and because-you-played failures take no argument, even though
        // their success events take a Bundle.
        GamesAllFeed.INSTANCE.sendFailureEvent();
    }

    public void performCategoriesAllFailureEvent() {
        CategoriesAllFeed.INSTANCE.sendFailureEvent();
    }

    public void performBecauseYouPlayedFailureEvent() {
        BecauseYouPlayedFeed.INSTANCE.sendFailureEvent();
    }

    public void performOffersAcknowledgeFailureEvent() {
        PostOfferAcknowledgeFeed.INSTANCE.sentFailureEvent();
    }

    public void performOffersClaimFailureEvent(final Bundle data) {
        OfferClaimFeed.INSTANCE.sendFailureEvent(data);
    }

    public void performMarsDownload(Bundle data) {
        // Mars is called statically, with the Bundle before the callback; its success and failure
        // methods both take a Bundle.
        Mars.performDownload(data, downloadStatus);
    }

    public void performMarsDownloadSuccessEvent(Bundle data) {
        Mars.sendSuccessEvent(data);
    }

    public void performMarsFailureEvent(Bundle data) {
        Mars.sendFailureEvent(data);
    }

    public void performWebSocketConnectSuccess(Bundle data) {
        // The web socket events go to WebSocketConnection, which also handles the connect below.
        WebSocketConnection.Companion.sendSuccessEvent(data);
    }

    public void performWebSocketConnectFailure(Bundle data) {
        WebSocketConnection.Companion.sendFailureEvent(data);
    }

    public void performWebSocketConnect(Bundle data) {
        // The connect uses performConnect but still hands over downloadStatus, so its outcome
        // takes the same message route as the feed downloads.
        WebSocketConnection.Companion.performConnect(downloadStatus, data);
    }

    public void performRealityCheckWinLossSuccessEvent(Bundle data) {
        RealityCheckFeed.Companion.sendSuccessEvent(data);
    }

    public void performRealityCheckWinLossFailureEvent(Bundle data) {
        RealityCheckFeed.Companion.sendFailureEvent(data);
    }

    public void performRealityCheckWinLoss(Bundle data) {
        // The four reality check actions each have their own feed: RealityCheckFeed,
        // RealityCheckDetailsFeed, RealityCheckContinueFeed and RealityCheckLogoutFeed. Each takes
        // callback then Bundle, and each has Bundle-taking events.
        RealityCheckFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performRealityCheckDetailsSuccessEvent(Bundle data) {
        RealityCheckDetailsFeed.Companion.sendSuccessEvent(data);
    }

    public void performRealityCheckDetailsFailureEvent(Bundle data) {
        RealityCheckDetailsFeed.Companion.sendFailureEvent(data);
    }

    public void performRealityCheckDetails(Bundle data) {
        RealityCheckDetailsFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performRealityCheckContinueSuccessEvent(Bundle data) {
        RealityCheckContinueFeed.Companion.sendSuccessEvent(data);
    }

    public void performRealityCheckContinueFailureEvent(Bundle data) {
        RealityCheckContinueFeed.Companion.sendFailureEvent(data);
    }

    public void performRealityCheckContinue(Bundle data) {
        RealityCheckContinueFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performRealityCheckLogoutSuccessEvent(Bundle data) {
        RealityCheckLogoutFeed.Companion.sendSuccessEvent(data);
    }

    public void performRealityCheckLogoutFailureEvent(Bundle data) {
        RealityCheckLogoutFeed.Companion.sendFailureEvent(data);
    }

    public void performRealityCheckLogout(Bundle data) {
        // RealityCheckLogoutFeed is a different object from the LogoutFeed used by
        // performLogoutDownload.
        RealityCheckLogoutFeed.Companion.performDownload(downloadStatus, data);
    }

    public void performPushTokenRegistrationSuccess(Bundle data) {
        PushTokenRegistrationRequester.Companion.sendSuccessEvent(data);
    }

    public void performPushTokenRegistrationFailure(Bundle data) {
        PushTokenRegistrationRequester.Companion.sendFailureEvent(data);
    }

    public void performPushTokenRegistrationRequest(Bundle data) {
        // PushTokenRegistrationRequester takes callback then Bundle; its success and failure
        // methods both take a Bundle.
        PushTokenRegistrationRequester.Companion.performDownload(downloadStatus, data);
    }

    public void performPrizeDropOptInSuccessDeclineEvent(Bundle data) {
        // The Decline methods drive PrizeDropOptOutRequester and the OptInSuccess methods drive
        // PrizeDropOptInRequester; neither object's failure method takes an argument.
        PrizeDropOptOutRequester.INSTANCE.sendSuccessEvent(data);
    }

    public void performPrizeDropOptInDeclineFailureEvent() {
        PrizeDropOptOutRequester.INSTANCE.sendFailureEvent();
    }

    public void performPrizeDropOptInDeclineDownload(Bundle data) {
        // Both prize drop requesters take the Bundle before the callback.
        PrizeDropOptOutRequester.INSTANCE.performDownload(data, downloadStatus);
    }

    public void performPrizeDropOptInSuccessSuccessEvent(Bundle data) {
        PrizeDropOptInRequester.INSTANCE.sendSuccessEvent(data);
    }

    public void performPrizeDropOptInSuccessFailureEvent() {
        PrizeDropOptInRequester.INSTANCE.sendFailureEvent();
    }

    public void performPrizeDropOptInSuccessDownload(Bundle data) {
        PrizeDropOptInRequester.INSTANCE.performDownload(data, downloadStatus);
    }

    public void performApplicationRestartSequence() {
        // Restart and initialisation fetch the startup manager from AppDep at call time and give
        // it pipelineListener, so their outcome goes to the UI event or to ErrorHandler, not to
        // serviceMessageHandler.
        AppDep.getDep().getAppStartupManager().performRestartProcedure(pipelineListener);
    }

    public void performApplicationInitialisationSequence() {
        // This uses the same listener instance as the restart path, so a report from
        // pipelineListener does not say which sequence produced it.
        AppDep.getDep().getAppStartupManager().performStartupProcedure(pipelineListener);
    }

    public void performCurrencyFormattingConfigSuccessEvent(Bundle data) {
        CurrencyFormattingConfigFeed.Companion.sendSuccessEvent(data);
    }

    public void performCurrencyFormattingConfigFailureEvent() {
        CurrencyFormattingConfigFeed.Companion.sendFailureEvent();
    }

    public void performCurrencyFormattingConfigDownload() {
        // CurrencyFormattingConfigFeed takes no request input; it sends a Bundle on success and
        // nothing on failure.
        CurrencyFormattingConfigFeed.Companion.performDownload(downloadStatus);
    }

    public void performHoldingPageDownload() {
        // HoldingPageResponse has the same shape: no input, a Bundle on success, and no argument
        // on failure.
        HoldingPageResponse.Companion.performDownload(downloadStatus);
    }

    public void performHoldingPageDownloadSuccessEvent(Bundle data) {
        HoldingPageResponse.Companion.sendSuccessEvent(data);
    }

    public void performHoldingPageDownloadFailureEvent() {
        HoldingPageResponse.Companion.sendFailureEvent();
    }

    public void performTopicsGamesDownloadCancellation() {
        // Of all the feeds, only TopicsGamesFeed and GamesHomePageFeed can be cancelled through
        // this class. Cancellation passes no callback, so any report a cancelled download still
        // makes depends on the feed.
        TopicsGamesFeed.cancelDownload();
    }

    public void performGamesHomePageDownloadCancellation() {
        // GamesHomePageFeed's cancel goes through Companion, while TopicsGamesFeed's is a static
        // call; both take no arguments.
        GamesHomePageFeed.Companion.cancelDownload();
    }

    public void resetPipelineStatusProvider() {
        // This only sets the pipeline status provider's completed flag to false. It starts no
        // startup or restart sequence by itself.
        AppDep.getDep().getPipelineStatusProvider().setPipelineCompleted(false);
    }
}
