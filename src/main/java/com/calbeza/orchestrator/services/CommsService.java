/*
 * Runs feed work on a dedicated handler thread and routes each message type to the matching
 * FeedActionService call. A request from sendRequestMessage, or an answer from sendMessageToSelf,
 * becomes a Message whose what is the type value, and handleServiceMessage dispatches it on that
 * thread one at a time. Until startCommsService has run, and again after stopCommsService,
 * requests are held in a list and replayed on the next start. The same thread also runs the timed
 * session poll chain and the application initialisation and restart sequences, so all of them are
 * ordered with the requests.
 */
package com.calbeza.orchestrator.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import com.calbeza.component.interfaces.CommsLayerInterface;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.uiEvents.CommsServiceEvent;

/**
 * The comms service behind CommsLayerProvider (AppDep.getCommsLayer()). Request messages are handled
 * on its own "CommsService" thread: a _REQ starts the feed's download through FeedActionService, and
 * the download's _ACK or _NAK comes back here (sendMessageToSelf) and is handed to the feed's success
 * or failure event. While the service is stopped, messages are dropped.
 */
public final class CommsService implements CommsLayerInterface, ServiceMessageHandler {

    // How often the game session is polled between SESSION_POLL_START and SESSION_POLL_STOP.
    static final long SESSION_POLL_INTERVAL_MS = 60_000L;

    /**
     * Gets this service as its ServiceMessageHandler. Every perform call below runs on the service
     * thread, so two feed steps never run at the same time.
     */
    private final FeedActionService feedActionService = new FeedActionService(this);

    /**
     * Replaced by a new thread on every start and quit on stop. It is only touched inside the
     * synchronized start and stop.
     */
    private HandlerThread serviceThread;
    /**
     * Volatile because sendRequestMessage, the sequences and the poll read it without the lock. It
     * is null whenever the service is not started, and that null is what routes requests into
     * pendingRequests.
     */
    private volatile Handler serviceHandler;
    /**
     * Volatile for the lock-free reads in getStatus and sendRequestMessage. It becomes STARTED
     * only after the handler exists and the held requests have been posted.
     */
    private volatile STATUS status = STATUS.STOPPED;
    // Requests made before the service has started; they are sent once it starts.
    private final List<Message> pendingRequests = new ArrayList<>();

    /**
     * Runs one session poll download and then reposts itself after SESSION_POLL_INTERVAL_MS on the
     * service thread. A single post therefore starts a chain that lasts until its callbacks are
     * removed or the handler is gone.
     */
    private final Runnable sessionPoll = new Runnable() {
        @Override
        public void run() {
            feedActionService.performSessionPollDownload();
            // Read once into a local. After a stop the field is null, so the chain ends here
            // instead of reposting.
            Handler handler = serviceHandler;
            if (handler != null) {
                handler.postDelayed(this, SESSION_POLL_INTERVAL_MS);
            }
        }
    };

    @Override
    public synchronized void startCommsService() {
        // A second start while running does nothing, so a running service keeps its one thread and
        // handler.
        if (status == STATUS.STARTED) {
            return;
        }
        // A Thread can be started only once, so each start builds a new HandlerThread rather than
        // reusing the one the last stop quit.
        serviceThread = new HandlerThread("CommsService");
        serviceThread.start();
        // Each message is decoded back to a ServiceMessageType. An unknown what gives null and is
        // dropped, and returning true keeps the Handler from processing it further.
        serviceHandler = new Handler(serviceThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                ServiceMessageType type = ServiceMessageType.fromValue(message.what);
                if (type != null) {
                    handleServiceMessage(type, message.getData());
                }
                return true;
            }
        });
        // Held requests are replayed in the order they were made, each with its stored delay
        // counted from now. For example, a request held with 5000 ms that waited 3 s for the start
        // fires 5 s after the start, 8 s after it was made.
        for (Message pending : pendingRequests) {
            long pendingDelay = (Long) pending.obj;
            // obj only carried the delay while the message had no handler; it is cleared so the
            // replayed message carries just its type and data.
            pending.obj = null;
            serviceHandler.sendMessageDelayed(pending, pendingDelay);
        }
        pendingRequests.clear();
        // Set after the replay and under the lock, so a request from another thread that meets a
        // start in progress is posted behind the held ones, not ahead of them.
        status = STATUS.STARTED;
        // Sent once status is already STARTED, so a listener that reacts by sending a request
        // finds the service running.
        CommsServiceEvent.Companion.invoke(UIEventMessageType.COMMS_SERVICE_STARTED);
    }

    @Override
    public synchronized void stopCommsService() {
        // Stopping a stopped service does nothing. This also covers a stop before any start, when
        // serviceThread is still null.
        if (status == STATUS.STOPPED) {
            return;
        }
        // Status and handler are cleared before the thread quits, so requests from here on are
        // held for the next start instead of being posted to a quitting looper.
        status = STATUS.STOPPED;
        serviceHandler = null;
        // quitSafely still delivers messages already due but drops those scheduled later, such as
        // a pending session poll repost or a delayed request.
        serviceThread.quitSafely();
        serviceThread = null;
        // Downloads still in flight for the home page and topics are not wanted any more.
        feedActionService.performGamesHomePageDownloadCancellation();
        feedActionService.performTopicsGamesDownloadCancellation();
        // Announced only after the thread has been told to quit and both cancellations have run.
        CommsServiceEvent.Companion.invoke(UIEventMessageType.COMMS_SERVICE_STOPPED);
    }

    @Override
    public STATUS getStatus() {
        // Read without the lock, so the value can change right after it is returned.
        return status;
    }

    @Override
    public void sendRequestMessage(int requestType, Bundle bundle, long delay) {
        // Read once into a local so the checks and the post use the same handler.
        Handler handler = serviceHandler;
        // The fast path skips the lock, and the slow path rechecks under it because a start may be
        // in progress. Without that, a request could be added to pendingRequests after the start
        // had replayed and cleared the list, and it would then wait for the next start.
        if (handler == null || status != STATUS.STARTED) {
            synchronized (this) {
                if (serviceHandler == null) {
                    // The message is built without a target, so the clamped delay travels in obj
                    // until startCommsService replays it.
                    Message pending = Message.obtain(null, requestType);
                    pending.setData(bundle);
                    // Negative delays become 0, as on the direct path, so a delay of -100 is
                    // replayed at once.
                    pending.obj = Math.max(0L, delay);
                    pendingRequests.add(pending);
                    return;
                }
                // The handler appeared while this call waited for the lock, so the request goes
                // straight to it.
                handler = serviceHandler;
            }
        }
        Message message = handler.obtainMessage(requestType);
        // With a null bundle no data is set; the receiving side still gets an empty bundle from
        // getData.
        if (bundle != null) {
            message.setData(bundle);
        }
        // The delay is relative to this call. For example, 2000 posts the request 2 s from now,
        // behind anything already due.
        handler.sendMessageDelayed(message, Math.max(0L, delay));
    }

    @Override
    public void startInitialisationSequence() {
        // Unlike sendRequestMessage, nothing is held here. If the service has not started, the
        // sequence does not run and no error is raised.
        Handler handler = serviceHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the service thread, so it is ordered with the request messages
                    // posted before it.
                    feedActionService.performApplicationInitialisationSequence();
                }
            });
        }
    }

    @Override
    public void startReInitialisationSequence() {
        // Also does nothing when there is no handler.
        Handler handler = serviceHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The reset and the restart run in one posted task, so no other message is
                    // handled between them.
                    feedActionService.resetPipelineStatusProvider();
                    feedActionService.performApplicationRestartSequence();
                }
            });
        }
    }

    @Override
    public void sendMessageToSelf(ServiceMessageType type) {
        // Equivalent to the two-argument form with no data.
        sendMessageToSelf(type, null);
    }

    @Override
    public void sendMessageToSelf(ServiceMessageType type, Bundle bundle) {
        // Answers take the same path as requests, with no delay. They are held while the service
        // is stopped and queue behind messages already due on the service thread.
        sendRequestMessage(type.getValue(), bundle, 0L);
    }

    /**
     * Runs on the service thread. Message.getData() never gives null, so every feed gets a bundle,
     * empty when the sender put none.
     */
    private void handleServiceMessage(ServiceMessageType type, Bundle data) {
        // REQ types start a feed's download, and its ACK or NAK types run that feed's success or
        // failure event. Any type without a case falls to default and is ignored.
        switch (type) {
            // Removing first means repeated START messages keep one poll chain. Two STARTs in a
            // row still give one poll per interval, with the first poll run at once.
            case SERVICE_EVENT_GET_SESSION_POLL_START:
                Handler handler = serviceHandler;
                if (handler != null) {
                    handler.removeCallbacks(sessionPoll);
                    handler.post(sessionPoll);
                }
                break;
            // The poll runs on this same thread and so cannot be mid-run here; removing its
            // callback ends the chain until the next START.
            case SERVICE_EVENT_GET_SESSION_POLL_STOP:
                Handler current = serviceHandler;
                if (current != null) {
                    current.removeCallbacks(sessionPoll);
                }
                break;
            // Free spins content passes the bundle at every step: the request's data reaches the
            // download, and each answer's data reaches its event.
            case FREESPINS_CONTENT_REQ:
                feedActionService.performFreeSpinsContentDownload(data);
                break;
            case FREESPINS_CONTENT_ACK:
                feedActionService.performFreeSpinsContentSuccessEvent(data);
                break;
            case FREESPINS_CONTENT_NAK:
                feedActionService.performFreeSpinsContentFailureEvent(data);
                break;
            // The account limit notification complete and seen feeds have only a request and a
            // success route in this switch; other types for them go to default.
            case SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_COMPLETE_REQ:
                feedActionService.performAccountLimitNotificationCompleteDownload(data);
                break;
            case SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_COMPLETE_ACK:
                feedActionService.performAccountLimitNotificationCompleteEvent(data);
                break;
            case SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_SEEN_REQ:
                feedActionService.performAccountLimitNotificationSeenDownload(data);
                break;
            case SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_SEEN_ACK:
                feedActionService.performAccountLimitNotificationSeenEvent(data);
                break;
            // The account limit poll download takes no bundle, so data sent with this request is
            // not used; both of its answers pass their bundle on.
            case SERVICE_EVENT_GET_ACCOUNT_LIMIT_POLLER_REQ:
                feedActionService.performAccountLimitPollDownload();
                break;
            case SERVICE_EVENT_GET_ACCOUNT_LIMIT_POLLER_ACK:
                feedActionService.performAccountLimitPollSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_ACCOUNT_LIMIT_POLLER_NAK:
                feedActionService.performAccountLimitPollFailureEvent(data);
                break;
            // The activity reminder details download also ignores the request's bundle, while its
            // success and failure events receive theirs.
            case SERVICE_EVENT_GET_ACTIVITY_REMINDER_DETAILS_REQ:
                feedActionService.performActivityReminderDetailsDownload();
                break;
            case SERVICE_EVENT_GET_ACTIVITY_REMINDER_DETAILS_ACK:
                feedActionService.performActivityReminderDetailsDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_ACTIVITY_REMINDER_DETAILS_NAK:
                feedActionService.performActivityReminderDetailsDownloadFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_ALT_AUTH_VALIDATION_RULES_REQ:
                feedActionService.performAltAuthValidationRules(data);
                break;
            case SERVICE_EVENT_GET_ALT_AUTH_VALIDATION_RULES_ACK:
                feedActionService.performAltAuthValidationRulesSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_ALT_AUTH_VALIDATION_RULES_NAK:
                feedActionService.performAltAuthValidationRulesFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_AUTHENTICATION_METHODS_REQ:
                feedActionService.performAuthenticationMethods(data);
                break;
            case SERVICE_EVENT_GET_AUTHENTICATION_METHODS_ACK:
                feedActionService.performAuthenticationMethodsSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_AUTHENTICATION_METHODS_NAK:
                feedActionService.performAuthenticationMethodsFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_AUTHENTICATION_STATE_REQ:
                feedActionService.performAuthenticationState(data);
                break;
            case SERVICE_EVENT_GET_AUTHENTICATION_STATE_ACK:
                feedActionService.performAuthenticationStateSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_AUTHENTICATION_STATE_NAK:
                feedActionService.performAuthenticationStateFailureEvent(data);
                break;
            // Because-you-played sends the bundle to the download and the success event, but its
            // failure event receives no data.
            case SERVICE_EVENT_GET_BECAUSE_YOU_PLAYED_REQ:
                feedActionService.performBecauseYouPlayedDownload(data);
                break;
            case SERVICE_EVENT_GET_BECAUSE_YOU_PLAYED_ACK:
                feedActionService.performBecauseYouPlayedSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_BECAUSE_YOU_PLAYED_NAK:
                feedActionService.performBecauseYouPlayedFailureEvent();
                break;
            // The categories download ignores any request data, and its failure event gets none;
            // only the success event receives a bundle.
            case SERVICE_EVENT_GET_CATEGORIES_ALL_REQ:
                feedActionService.performCategoriesAllDownload();
                break;
            case SERVICE_EVENT_GET_CATEGORIES_ALL_ACK:
                feedActionService.performCategoriesAllSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_CATEGORIES_ALL_NAK:
                feedActionService.performCategoriesAllFailureEvent();
                break;
            // The session-is-valid types route to the inactivity check methods, with the bundle at
            // every step.
            case SERVICE_EVENT_GET_CHECK_SESSION_IS_VALID_REQ:
                feedActionService.performInactivityCheckSession(data);
                break;
            case SERVICE_EVENT_GET_CHECK_SESSION_IS_VALID_ACK:
                feedActionService.performInactivityCheckSessionSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_CHECK_SESSION_IS_VALID_NAK:
                feedActionService.performInactivityCheckSessionFailureEvent(data);
                break;
            // Child support accept and check each have only a request and a success route, and
            // both downloads ignore the request's bundle.
            case SERVICE_EVENT_GET_CHILDSUPPORT_ACCEPT_REQ:
                feedActionService.performChildSupportAcceptDownload();
                break;
            case SERVICE_EVENT_GET_CHILDSUPPORT_ACCEPT_ACK:
                feedActionService.performChildSupportAcceptSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_REQ:
                feedActionService.performChildSupportCheckDownload();
                break;
            case SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_ACK:
                feedActionService.performChildSupportCheckSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_CORE_CONTENT_REQ:
                feedActionService.performCoreContentDownload();
                break;
            case SERVICE_EVENT_GET_CORE_CONTENT_ACK:
                feedActionService.performCoreContentSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_CORE_CONTENT_NAK:
                feedActionService.performCoreContentFailureEvent(data);
                break;
            // The country allowed download takes no data, and its failure event receives none.
            case SERVICE_EVENT_GET_COUNTRY_ALLOWED_REQ:
                feedActionService.performCountryAllowedDownload();
                break;
            case SERVICE_EVENT_GET_COUNTRY_ALLOWED_ACK:
                feedActionService.performCountryAllowedDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_COUNTRY_ALLOWED_NAK:
                feedActionService.performCountryAllowedDownloadFailureEvent();
                break;
            // This feed's request type ends in _REG rather than _REQ, and the download starts only
            // for that type; any data sent with it is not used.
            case SERVICE_EVENT_GET_CURRENCY_FORMATTING_CONFIG_REG:
                feedActionService.performCurrencyFormattingConfigDownload();
                break;
            case SERVICE_EVENT_GET_CURRENCY_FORMATTING_CONFIG_ACK:
                feedActionService.performCurrencyFormattingConfigSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_CURRENCY_FORMATTING_CONFIG_NAK:
                feedActionService.performCurrencyFormattingConfigFailureEvent();
                break;
            // Date and time have only a request and a success route; the download takes no data.
            case SERVICE_EVENT_GET_DATE_TIME_REQ:
                feedActionService.performDateTimeDownload();
                break;
            case SERVICE_EVENT_GET_DATE_TIME_ACK:
                feedActionService.performDateTimeSuccessEvent(data);
                break;
            // The features enabled failure route receives the bundle, unlike several other failure
            // routes in this switch.
            case SERVICE_EVENT_GET_FEATURES_ENABLED_REQ:
                feedActionService.performFeaturesEnabledDownload();
                break;
            case SERVICE_EVENT_GET_FEATURES_ENABLED_ACK:
                feedActionService.performFeaturesEnabledDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_FEATURES_ENABLED_NAK:
                feedActionService.performFeaturesEnabledFailure(data);
                break;
            case SERVICE_EVENT_GET_FREESPINS_ELIGIBILITY_REQ:
                feedActionService.performFreeSpinsEligibilityDownload(data);
                break;
            case SERVICE_EVENT_GET_FREESPINS_ELIGIBILITY_ACK:
                feedActionService.performFreeSpinsEligibilitySuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_FREESPINS_ELIGIBILITY_NAK:
                feedActionService.performFreeSpinsEligibilityFailureEvent();
                break;
            case SERVICE_EVENT_GET_GAMES_ALL_REQ:
                feedActionService.performGamesAllDownload();
                break;
            case SERVICE_EVENT_GET_GAMES_ALL_ACK:
                feedActionService.performGamesAllSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_GAMES_ALL_NAK:
                feedActionService.performGamesAllFailureEvent();
                break;
            // The home page download takes no data. stopCommsService runs the cancellation for
            // this feed.
            case SERVICE_EVENT_GET_GAMES_HOME_PAGE_CONTENT_REQ:
                feedActionService.performGamesHomePageDownload();
                break;
            case SERVICE_EVENT_GET_GAMES_HOME_PAGE_CONTENT_ACK:
                feedActionService.performGamesHomePageDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_GAMES_HOME_PAGE_CONTENT_NAK:
                feedActionService.performGamesHomePageFailureEvent(data);
                break;
            // The game offers download gets the request's bundle, but its failure event gets no
            // data.
            case SERVICE_EVENT_GET_GAME_OFFERS_REQ:
                feedActionService.performGameOffersDownload(data);
                break;
            case SERVICE_EVENT_GET_GAME_OFFERS_ACK:
                feedActionService.performGameOffersDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_GAME_OFFERS_NAK:
                feedActionService.performGameOffersFailureEvent();
                break;
            // The holding page download takes no data, and its failure event receives none.
            case SERVICE_EVENT_GET_HOLDING_PAGE_REQ:
                feedActionService.performHoldingPageDownload();
                break;
            case SERVICE_EVENT_GET_HOLDING_PAGE_ACK:
                feedActionService.performHoldingPageDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_HOLDING_PAGE_NAK:
                feedActionService.performHoldingPageDownloadFailureEvent();
                break;
            case SERVICE_EVENT_GET_INCENTIVE_STATUS_REQ:
                feedActionService.performIncentiveDownload(data);
                break;
            case SERVICE_EVENT_GET_INCENTIVE_STATUS_ACK:
                feedActionService.performIncentiveStatusSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_INCENTIVE_STATUS_NAK:
                feedActionService.performIncentiveStatusFailureEvent(data);
                break;
            // Localized strings pass the bundle to both answers but not to the download.
            case SERVICE_EVENT_GET_LOCALIZED_STRINGS_REQ:
                feedActionService.performLocalizedStringsDownload();
                break;
            case SERVICE_EVENT_GET_LOCALIZED_STRINGS_ACK:
                feedActionService.performLocalizedStringsSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_LOCALIZED_STRINGS_NAK:
                feedActionService.performLocalizedStringsFailureEvent(data);
                break;
            // The logout download and success event get the bundle, while the failure event
            // receives none.
            case SERVICE_EVENT_GET_LOGOUT_REQ:
                feedActionService.performLogoutDownload(data);
                break;
            case SERVICE_EVENT_GET_LOGOUT_ACK:
                feedActionService.performLogoutDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_LOGOUT_NAK:
                feedActionService.performLogoutDownloadFailureEvent();
                break;
            case SERVICE_EVENT_GET_MARS_REQ:
                feedActionService.performMarsDownload(data);
                break;
            case SERVICE_EVENT_GET_MARS_ACK:
                feedActionService.performMarsDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_MARS_NAK:
                feedActionService.performMarsFailureEvent(data);
                break;
            // The net position download takes no data, while its game config download does take
            // the request's bundle.
            case SERVICE_EVENT_GET_NET_POSITION_REQ:
                feedActionService.performNetPositionDownload();
                break;
            case SERVICE_EVENT_GET_NET_POSITION_ACK:
                feedActionService.performNetPositionSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_NET_POSITION_NAK:
                feedActionService.performNetPositionFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_NET_POSITION_GAME_CONFIG_REQ:
                feedActionService.performNetPositionGameConfigDownload(data);
                break;
            case SERVICE_EVENT_GET_NET_POSITION_GAME_CONFIG_ACK:
                feedActionService.performNetPositionGameConfigSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_NET_POSITION_GAME_CONFIG_NAK:
                feedActionService.performNetPositionGameConfigFailureEvent(data);
                break;
            // The offers download gets the request's bundle, while the failure event receives no
            // data.
            case SERVICE_EVENT_GET_OFFERS_REQ:
                feedActionService.performMyOffersDownload(data);
                break;
            case SERVICE_EVENT_GET_OFFERS_ACK:
                feedActionService.performMyOffersDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_OFFERS_NAK:
                feedActionService.performMyOffersFailureEvent();
                break;
            // The PRICE_DROP types route to the prize drops methods, with the bundle at every
            // step.
            case SERVICE_EVENT_GET_PRICE_DROP_REQ:
                feedActionService.performPrizeDropsDownload(data);
                break;
            case SERVICE_EVENT_GET_PRICE_DROP_ACK:
                feedActionService.performPrizeDropsDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_PRICE_DROP_NAK:
                feedActionService.performPrizeDropsDownloadFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_PRICE_DROP_MODAL_CONTENT_REQ:
                feedActionService.performPrizeDropsModalContentDownload(data);
                break;
            case SERVICE_EVENT_GET_PRICE_DROP_MODAL_CONTENT_ACK:
                feedActionService.performPrizeDropsModalContentDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_PRICE_DROP_MODAL_CONTENT_NAK:
                feedActionService.performPrizeDropsModalContentDownloadFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_REALITY_CHECK_DETAILS_REQ:
                feedActionService.performRealityCheckDetails(data);
                break;
            case SERVICE_EVENT_GET_REALITY_CHECK_DETAILS_ACK:
                feedActionService.performRealityCheckDetailsSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_REALITY_CHECK_DETAILS_NAK:
                feedActionService.performRealityCheckDetailsFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_REALITY_CHECK_WIN_LOSS_REQ:
                feedActionService.performRealityCheckWinLoss(data);
                break;
            case SERVICE_EVENT_GET_REALITY_CHECK_WIN_LOSS_ACK:
                feedActionService.performRealityCheckWinLossSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_REALITY_CHECK_WIN_LOSS_NAK:
                feedActionService.performRealityCheckWinLossFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_REDIRECTION_REQ:
                feedActionService.performRedirectionDownload();
                break;
            case SERVICE_EVENT_GET_REDIRECTION_ACK:
                feedActionService.performRedirectionDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_REDIRECTION_NAK:
                feedActionService.performRedirectionDownloadFailureEvent();
                break;
            // The rooms poll download takes no request data, and both answers pass their bundle
            // on.
            case SERVICE_EVENT_GET_ROOMS_POLL_REQ:
                feedActionService.performRoomsDownload();
                break;
            case SERVICE_EVENT_GET_ROOMS_POLL_ACK:
                feedActionService.performRoomsSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_ROOMS_POLL_NAK:
                feedActionService.performRoomsFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_SESSION_CHECK_REQ:
                feedActionService.performSessionCheck(data);
                break;
            case SERVICE_EVENT_GET_SESSION_CHECK_ACK:
                feedActionService.performSessionCheckSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_SESSION_CHECK_NAK:
                feedActionService.performSessionCheckFailureEvent(data);
                break;
            // A single poll on request, separate from the timed chain; it neither starts nor stops
            // that chain.
            case SERVICE_EVENT_GET_SESSION_POLL_REQ:
                feedActionService.performSessionPollDownload();
                break;
            case SERVICE_EVENT_GET_SESSION_POLL_ACK:
                feedActionService.performSessionPollSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_SESSION_POLL_NAK:
                feedActionService.performSessionPollFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_SUBSEQUENT_OFFERS_REQ:
                feedActionService.performOffersSubsequentDownload(data);
                break;
            case SERVICE_EVENT_GET_SUBSEQUENT_OFFERS_ACK:
                feedActionService.performOffersSubsequentSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_SUBSEQUENT_OFFERS_NAK:
                feedActionService.performOffersSubsequentFailureEvent(data);
                break;
            // The topics download takes the request's bundle; stopCommsService runs the
            // cancellation for this feed as well.
            case SERVICE_EVENT_GET_TOPICS_GAMES_CONTENT_REQ:
                feedActionService.performTopicsGamesDownload(data);
                break;
            case SERVICE_EVENT_GET_TOPICS_GAMES_CONTENT_ACK:
                feedActionService.performTopicsGamesDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_TOPICS_GAMES_CONTENT_NAK:
                feedActionService.performTopicsGamesFailureEvent(data);
                break;
            // The unclaimed offers download gets the bundle, but its failure event gets none.
            case SERVICE_EVENT_GET_UNCLAIMED_OFFERS_REQ:
                feedActionService.performUnclaimedOffersDownload(data);
                break;
            case SERVICE_EVENT_GET_UNCLAIMED_OFFERS_ACK:
                feedActionService.performUnclaimedOffersDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_UNCLAIMED_OFFERS_NAK:
                feedActionService.performUnclaimedOffersFailureEvent();
                break;
            // User balances pass the bundle at every step, so whatever the request carried is
            // available to the download and each answer carries its own data.
            case SERVICE_EVENT_GET_USER_BALANCES_REQ:
                feedActionService.performUserBalancesDownload(data);
                break;
            case SERVICE_EVENT_GET_USER_BALANCES_ACK:
                feedActionService.performUserBalancesDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_USER_BALANCES_NAK:
                feedActionService.performUserBalancesDownloadFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_USER_DETAILS_REQ:
                feedActionService.performUserDetailsDownload(data);
                break;
            case SERVICE_EVENT_GET_USER_DETAILS_ACK:
                feedActionService.performUserDetailsDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_USER_DETAILS_NAK:
                feedActionService.performUserDetailsDownloadFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_USER_HAS_ZERO_LIMIT_SET_REQ:
                feedActionService.performZeroLossLimitSetDownload(data);
                break;
            case SERVICE_EVENT_GET_USER_HAS_ZERO_LIMIT_SET_ACK:
                feedActionService.performZeroLossLimitSetSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_USER_HAS_ZERO_LIMIT_SET_NAK:
                feedActionService.performZeroLossLimitSetFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_USER_LIMITS_REQ:
                feedActionService.performUserLimitsDownload(data);
                break;
            case SERVICE_EVENT_GET_USER_LIMITS_ACK:
                feedActionService.performUserLimitsSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_USER_LIMITS_NAK:
                feedActionService.performUserLimitsFailureEvent(data);
                break;
            // The unread message count download takes no request data, and both answers receive
            // their bundle.
            case SERVICE_EVENT_GET_USER_UNREAD_MESSAGE_COUNT_REQ:
                feedActionService.performUserUnreadMessageCountDownload();
                break;
            case SERVICE_EVENT_GET_USER_UNREAD_MESSAGE_COUNT_ACK:
                feedActionService.performUserUnreadMessageCountDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_USER_UNREAD_MESSAGE_COUNT_NAK:
                feedActionService.performUserUnreadMessageCountDownloadFailureEvent(data);
                break;
            // The wagering summary download takes no request data, and both answers receive their
            // bundle.
            case SERVICE_EVENT_GET_WAGERING_SUMMARY_DETAILS_REQ:
                feedActionService.performWageringSummeryDetailsDownload();
                break;
            case SERVICE_EVENT_GET_WAGERING_SUMMARY_DETAILS_ACK:
                feedActionService.performWageringSummeryDetailsDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_WAGERING_SUMMARY_DETAILS_NAK:
                feedActionService.performWageringSummeryDetailsDownloadFailureEvent(data);
                break;
            case SERVICE_EVENT_GET_WITHHOLDING_TAX_REQ:
                feedActionService.performWithholdingTaxDownload(data);
                break;
            case SERVICE_EVENT_GET_WITHHOLDING_TAX_ACK:
                feedActionService.performWithholdingTaxSuccessEvent(data);
                break;
            case SERVICE_EVENT_GET_WITHHOLDING_TAX_NAK:
                feedActionService.performWithholdingTaxFailureEvent(data);
                break;
            // The activity reminder acknowledge download takes no request data, and both answers
            // receive their bundle.
            case SERVICE_EVENT_POST_ACTIVITY_REMINDER_ACKNOWLEDGE_REQ:
                feedActionService.performActivityReminderAcknowledgeDownload();
                break;
            case SERVICE_EVENT_POST_ACTIVITY_REMINDER_ACKNOWLEDGE_ACK:
                feedActionService.performActivityReminderAcknowledgeDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_ACTIVITY_REMINDER_ACKNOWLEDGE_NAK:
                feedActionService.performActivityReminderAcknowledgeDownloadFailureEvent(data);
                break;
            // The location check passes the bundle to the download and to both answers.
            case SERVICE_EVENT_POST_BET365_LOCATION_CHECK_REQ:
                feedActionService.performBet365LocationCheckDownload(data);
                break;
            case SERVICE_EVENT_POST_BET365_LOCATION_CHECK_ACK:
                feedActionService.performBet365LocationCheckSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_BET365_LOCATION_CHECK_NAK:
                feedActionService.performBet365LocationCheckFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_FREESPINS_CLAIM_REQ:
                feedActionService.performFreeSpinsClaimDownload(data);
                break;
            case SERVICE_EVENT_POST_FREESPINS_CLAIM_ACK:
                feedActionService.performFreeSpinsClaimSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_FREESPINS_CLAIM_NAK:
                feedActionService.performFreeSpinsClaimFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_GAME_LAUNCH_URL_REQ:
                feedActionService.performGameLaunchUrlDownload(data);
                break;
            case SERVICE_EVENT_POST_GAME_LAUNCH_URL_ACK:
                feedActionService.performGameLaunchUrlDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_GAME_LAUNCH_URL_NAK:
                feedActionService.performGameLaunchUrlDownloadFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_INACTIVITY_CONTINUE_REQ:
                feedActionService.performInactivityContinue(data);
                break;
            case SERVICE_EVENT_POST_INACTIVITY_CONTINUE_ACK:
                feedActionService.performInactivityContinueSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_INACTIVITY_CONTINUE_NAK:
                feedActionService.performInactivityContinueFailureEvent(data);
                break;
            // Offer acknowledge, cancel and not-interested answers are routed without their
            // bundle, so those success and failure events take no arguments.
            case SERVICE_EVENT_POST_OFFER_ACKNOWLEDGE_REQ:
                feedActionService.performOffersAcknowledgeDownload(data);
                break;
            case SERVICE_EVENT_POST_OFFER_ACKNOWLEDGE_ACK:
                feedActionService.performOffersAcknowledgeSuccessEvent();
                break;
            case SERVICE_EVENT_POST_OFFER_ACKNOWLEDGE_NAK:
                feedActionService.performOffersAcknowledgeFailureEvent();
                break;
            case SERVICE_EVENT_POST_OFFER_CANCEL_REQ:
                feedActionService.performOffersCancelDownload(data);
                break;
            case SERVICE_EVENT_POST_OFFER_CANCEL_ACK:
                feedActionService.performOffersCancelSuccessEvent();
                break;
            case SERVICE_EVENT_POST_OFFER_CANCEL_NAK:
                feedActionService.performOffersCancelFailureEvent();
                break;
            // Offer claim differs from cancel: both of its answers receive the bundle.
            case SERVICE_EVENT_POST_OFFER_CLAIM_REQ:
                feedActionService.performOffersClaimDownload(data);
                break;
            case SERVICE_EVENT_POST_OFFER_CLAIM_ACK:
                feedActionService.performOffersClaimSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_OFFER_CLAIM_NAK:
                feedActionService.performOffersClaimFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_OFFER_NOT_INTERESTED_REQ:
                feedActionService.performOffersNotInterestedDownload(data);
                break;
            case SERVICE_EVENT_POST_OFFER_NOT_INTERESTED_ACK:
                feedActionService.performOffersNotInterestedSuccessEvent();
                break;
            case SERVICE_EVENT_POST_OFFER_NOT_INTERESTED_NAK:
                feedActionService.performOffersNotInterestedFailureEvent();
                break;
            case SERVICE_EVENT_POST_OFFER_OPTIN_REQ:
                feedActionService.performOfferOptInDownload(data);
                break;
            case SERVICE_EVENT_POST_OFFER_OPTIN_ACK:
                feedActionService.performOfferOptInDownloadSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_OFFER_OPTIN_NAK:
                feedActionService.performOfferOptInDownloadFailureEvent(data);
                break;
            // The opt-in decline and opt-in success failure events receive no data; their requests
            // and success events do.
            case SERVICE_EVENT_POST_OPT_IN_DECLINE_REQ:
                feedActionService.performPrizeDropOptInDeclineDownload(data);
                break;
            case SERVICE_EVENT_POST_OPT_IN_DECLINE_ACK:
                feedActionService.performPrizeDropOptInSuccessDeclineEvent(data);
                break;
            case SERVICE_EVENT_POST_OPT_IN_DECLINE_NAK:
                feedActionService.performPrizeDropOptInDeclineFailureEvent();
                break;
            case SERVICE_EVENT_POST_OPT_IN_SUCCESS_REQ:
                feedActionService.performPrizeDropOptInSuccessDownload(data);
                break;
            case SERVICE_EVENT_POST_OPT_IN_SUCCESS_ACK:
                feedActionService.performPrizeDropOptInSuccessSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_OPT_IN_SUCCESS_NAK:
                feedActionService.performPrizeDropOptInSuccessFailureEvent();
                break;
            // Push token registration passes the bundle at every step; its methods are named
            // Request, Success and Failure rather than Download and Event.
            case SERVICE_EVENT_POST_PUSH_TOKEN_REQ:
                feedActionService.performPushTokenRegistrationRequest(data);
                break;
            case SERVICE_EVENT_POST_PUSH_TOKEN_ACK:
                feedActionService.performPushTokenRegistrationSuccess(data);
                break;
            case SERVICE_EVENT_POST_PUSH_TOKEN_NAK:
                feedActionService.performPushTokenRegistrationFailure(data);
                break;
            case SERVICE_EVENT_POST_REALITY_CHECK_CONTINUE_REQ:
                feedActionService.performRealityCheckContinue(data);
                break;
            case SERVICE_EVENT_POST_REALITY_CHECK_CONTINUE_ACK:
                feedActionService.performRealityCheckContinueSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_REALITY_CHECK_CONTINUE_NAK:
                feedActionService.performRealityCheckContinueFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_REALITY_CHECK_LOGOUT_REQ:
                feedActionService.performRealityCheckLogout(data);
                break;
            case SERVICE_EVENT_POST_REALITY_CHECK_LOGOUT_ACK:
                feedActionService.performRealityCheckLogoutSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_REALITY_CHECK_LOGOUT_NAK:
                feedActionService.performRealityCheckLogoutFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_REMOVE_ALT_AUTH_REQ:
                feedActionService.performRemoveAltAuth(data);
                break;
            case SERVICE_EVENT_POST_REMOVE_ALT_AUTH_ACK:
                feedActionService.performRemoveAltAuthSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_REMOVE_ALT_AUTH_NAK:
                feedActionService.performRemoveAltAuthFailureEvent(data);
                break;
            // Session start, update and end each pass the bundle to the request and to both
            // answers.
            case SERVICE_EVENT_POST_SESSION_END_REQ:
                feedActionService.performSessionEnd(data);
                break;
            case SERVICE_EVENT_POST_SESSION_END_ACK:
                feedActionService.performSessionEndSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_SESSION_END_NAK:
                feedActionService.performSessionEndFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_SESSION_START_REQ:
                feedActionService.performSessionStart(data);
                break;
            case SERVICE_EVENT_POST_SESSION_START_ACK:
                feedActionService.performSessionStartSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_SESSION_START_NAK:
                feedActionService.performSessionStartFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_SESSION_UPDATE_REQ:
                feedActionService.performSessionUpdate(data);
                break;
            case SERVICE_EVENT_POST_SESSION_UPDATE_ACK:
                feedActionService.performSessionUpdateSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_SESSION_UPDATE_NAK:
                feedActionService.performSessionUpdateFailureEvent(data);
                break;
            case SERVICE_EVENT_POST_SET_ALT_AUTH_REQ:
                feedActionService.performSetAltAuth(data);
                break;
            case SERVICE_EVENT_POST_SET_ALT_AUTH_ACK:
                feedActionService.performSetAltAuthSuccessEvent(data);
                break;
            case SERVICE_EVENT_POST_SET_ALT_AUTH_NAK:
                feedActionService.performSetAltAuthFailureEvent(data);
                break;
            case SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_CLAIM_REQ:
                feedActionService.performPregameDialogOffersActionClaimDownload(data);
                break;
            case SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_CLAIM_ACK:
                feedActionService.performPregameDialogOffersActionClaimSuccessEvent(data);
                break;
            case SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_CLAIM_NAK:
                feedActionService.performPregameDialogOffersActionClaimFailureEvent(data);
                break;
            case SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_NOT_INTERESTED_REQ:
                feedActionService.performPregameDialogOffersActionNotInterestedDownload(data);
                break;
            case SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_NOT_INTERESTED_ACK:
                feedActionService.performPregameDialogOffersActionNotInterestedSuccessEvent(data);
                break;
            case SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_NOT_INTERESTED_NAK:
                feedActionService.performPregameDialogOffersActionNotInterestedFailureEvent(data);
                break;
            // The web socket connect request and both of its answers receive the bundle.
            case SERVICE_EVENT_WEBSOCKET_CONNECT_REQ:
                feedActionService.performWebSocketConnect(data);
                break;
            case SERVICE_EVENT_WEBSOCKET_CONNECT_ACK:
                feedActionService.performWebSocketConnectSuccess(data);
                break;
            case SERVICE_EVENT_WEBSOCKET_CONNECT_NAK:
                feedActionService.performWebSocketConnectFailure(data);
                break;
            // An unrouted type is dropped with no failure event, so a caller waiting on an answer
            // for it gets no reply.
            default:
                break;
        }
    }
}
