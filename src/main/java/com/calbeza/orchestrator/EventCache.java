/*
 * Keeps the latest UI events in an in-memory LRU keyed by cache tag, backed by a persistent prefs
 * store, and replays them to subscribers on request. Events reach onEventMessage from the event
 * bus, and cacheMessage stores the transient or persistent ones, persists the persistent ones and
 * notifies registered listeners. Replay goes through postEvents on a background thread, or through
 * postSpecificEvents on the caller's thread; both resolve a tag through produceEvent to a producer
 * that reads memory first, then storage, and may ask a provider for fresh data. postIfNotHandled
 * skips events the subscriber already handled and re-kicks them instead. A change of device
 * language at startup wipes everything and asks for the data again.
 */
package com.calbeza.orchestrator;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.LruCache;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.AbstractComponent;
import com.calbeza.component.components.categories.CategoryGameList;
import com.calbeza.component.components.permissions.PermissionsEventMessage;
import com.calbeza.component.interfaces.EventBus;
import com.calbeza.component.interfaces.EventBusRegistrant;
import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.FilterableUIEvent;
import com.calbeza.component.uiEvents.UIEventBus;
import com.calbeza.component.uiEvents.UIEventMessageImpl;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.uiEvents.BundleUIEventMessage;
import com.calbeza.orchestrator.feeds.CoreContentFeed;
import com.calbeza.orchestrator.feeds.CountryAllowedResponse;
import com.calbeza.orchestrator.feeds.FeaturesEnabledFeed;
import com.calbeza.orchestrator.feeds.GamesHomePageFeed;
import com.calbeza.orchestrator.feeds.LocalizedStringsFeed;
import com.calbeza.orchestrator.feeds.TopicsGamesFeed;
import com.calbeza.orchestrator.feeds.UnreadMessageCountFeed;
import com.calbeza.orchestrator.interfaces.EventCachePrefs;
import com.calbeza.orchestrator.providers.HoldOffProvider;
import com.calbeza.orchestrator.uiEvents.ContentUpdateEvent;
import com.calbeza.orchestrator.uiEvents.CoreContentRequestEvent;
import com.calbeza.orchestrator.uiEvents.FeaturesEnabledEvent;
import com.calbeza.orchestrator.uiEvents.OfferOptinEvent;
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent;
import com.calbeza.orchestrator.uiEvents.TaggedEvent;
import com.calbeza.orchestrator.uiEvents.UiEventDispatcher;
import com.calbeza.orchestrator.utilities.logcat.EventCacheLogger;
import com.google.gson.reflect.TypeToken;

import app.feeds.json.ContentUpdateChecker;
import app.eventbus.EventSubscriber;
import gamesfeed.FeedEventDispatcher;
import gamesfeed.FeedResponse;
import observers.EventListener;
import observers.EventObserver;
import splash.SplashScreenUpdateEvent;
import subscribers.Devices;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 Caches UI events in memory and in persistent storage and re-posts them to subscribers.
 */
public final class EventCache extends AbstractComponent implements AppDepComponent.EventCacheInterface, EventBusSubscriber {

    //Indicates the maximum number of events we wish to cache in memory at any time
    private static final int LRU_CACHE_MAX_MESSAGE_COUNT = 20;

    //Background thread and handler used to post cached events to subscribers.
    static HandlerThread postEventsHandlerThread;
    static Handler postEventHandler;

    static {
        postEventsHandlerThread = new HandlerThread("EventPoster", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper is called, because getLooper only returns a
        // looper for a live thread; the Handler built next then runs _postEvents off the main
        // thread, shared by every instance.
        postEventsHandlerThread.start();
        postEventHandler = new Handler(postEventsHandlerThread.getLooper());
    }

    //Evicts the least recently used entries once it reaches its limit
    private LruCache<String, Object> lruCache;
    //In app prefs file to provide saved access to cache data
    private EventCachePrefs eventCachePrefs;

    //Notifies registered listeners when an event is cached.
    private EventObserver onEventObserver = new EventObserver();

    /**
     * LruCache counts entries with its default size of one each, so at most 20 events stay in
     * memory. Registering here means events posted after construction are cached, while the locale
     * check is deferred to the main looper.
     */
    public EventCache(EventCachePrefs eventCachePrefs) {
        lruCache = new LruCache<>(LRU_CACHE_MAX_MESSAGE_COUNT);
        this.eventCachePrefs = eventCachePrefs;

        register();
        postEventCacheInitialised();
    }

    private void postEventCacheInitialised() {
        // Posting defers the locale check until after the constructor returns, so the main thread
        // runs it once its current work is done.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onEventCacheInitialised();
            }
        });
    }


    private void onEventCacheInitialised() {

        evaluateLocaleLanguage(getCurrentLocaleLanguage());

    }

    /**
     * @return the language of the device's current locale
     */
    private String getCurrentLocaleLanguage() {
        return AppDep.getDep().getAppContext().getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The cache is cleared and the new language stored only when no enforced locale is set and the
     * persisted language differs. For example, persisted "en" and device "fr" give
     * clearAllEvents(), which also broadcasts EVENT_CACHE_REQUEST_DATA, then "fr" is saved. With
     * an enforced locale set, nothing happens.
     */
    public void evaluateLocaleLanguage(String locale) {

        if ((AppDep.getDep().getDynamicConstants().getEnforcedLocale() == null) && !getPersistedLocaleLanguage().equals(locale)) {//Locale device setting has changed.

            // Clearing comes before saving the new language, so content fetched for the old
            // language is never kept under the new one.
            clearAllEvents();
            AppDep.getDep().getClientConstantsProvider().setPersistedLocaleLanguage(locale);
        }
    }

    private String getPersistedLocaleLanguage() {

        return AppDep.getDep().getClientConstantsProvider().getPersistedLocaleLanguage();
    }

    //region EventCacheInterface Implementation
    @Override
    public void register() {
        getEventBus().register(this);
    }

    @Override
    public void clearAllEvents() {

        // The one-argument form is called with false, so after the wipe a data request is always
        // broadcast.
        clearAllEvents(false);
    }

    @Override
    public void unregister() {
        getEventBus().unregister(this);
    }

    @Override
    public boolean hasCategoryGamesContent(String uiEventCacheTag) {

        // A hit in persistent storage also copies the value into the LRU, so this check warms the
        // memory cache as a side effect.
        Object result = retrieveData(uiEventCacheTag, CategoryGameList.class, false);
        return (result != null);
    }

    public boolean checkForContent(UIEventMessageType eventType) {
        // The enum's toString is the storage key here, the same key genericProduce and
        // cacheMessage use for standard events.
        return checkLRUCacheAndPersistentStore(eventType.toString());
    }

    public void postSpecificEvents(Object subscriber, UIEventMessageType... eventMessageType) {

        // Each type is turned into its event class TAG first, because produceEvent dispatches on
        // those TAGs and not on enum names.
        for (UIEventMessageType type : eventMessageType) {
            postIfNotHandled(subscriber, getMessageTag(type));
        }
    }


    /**
     * Unregistering first stops new events from being cached while both stores are wiped. Unlike
     * clearAllEvents, this leaves the cache unregistered, keeps hold-offs and sends no data
     * request.
     */
    public void clearOnShutdown() {

        unregister();
        clearStoredEventData();
    }

    @Override
    public void postEvents(final Object subscriber) {

        // Work is queued on the shared background thread, so the scan of the subscriber and every
        // resulting post run there rather than on the caller's thread.
        postEventHandler.post(new Runnable() {
            @Override
            public void run() {
                _postEvents(subscriber);
            }
        });
    }

    @Override
    public void postSpecificEvents(Object subscriber, int... eventMessageTypeId) {

        for (int id : eventMessageTypeId) {

            UIEventMessageType type = UIEventMessageType.Companion.mapIdToInternalType(id);
            // Ids that map to no internal type are skipped silently.
            if(type != null)
                postIfNotHandled(subscriber, getMessageTag(type));
        }
    }

    public void registerEventListener(EventListener onEventListener) {
        onEventObserver.registerListener(onEventListener);
    }

    public void unregisterEventListener(EventListener onEventListener) {
        onEventObserver.unregisterListener(onEventListener);
    }

    /**
     * Removes the tag from memory, storage and the hold-off provider, then asks for that data
     * again. A tag matching some constant's toString goes through valueOf; if valueOf rejects it,
     * typeName becomes null and no request is sent. A tag matching no constant is sent unchanged.
     */
    public void clearSpecificEvent(String uiEventCacheTag) {

        boolean isStandardEvent;

        clearStoredEventData(uiEventCacheTag);
        HoldOffProvider.getInstance().removeHoldOff(uiEventCacheTag);

        isStandardEvent = isStandardType(uiEventCacheTag);
        String typeName = uiEventCacheTag;

        if (isStandardEvent) {
            try {
                typeName = UIEventMessageType.valueOf(uiEventCacheTag).toString();
            } catch (IllegalArgumentException e) {
                typeName = null;
            }
        }

        if (typeName != null) {
            FilterableUIEvent.Companion.invoke(UIEventMessageType.EVENT_CACHE_REQUEST_DATA, typeName);
        }
    }

    /**
     * Maps each listed type to the TAG of its event class, the strings produceEvent matches on.
     * Any type not in the switch returns null.
     */
    public String getMessageTag(UIEventMessageType type) {

        String result = null;

        switch (type) {
            case APP_STARTUP_PIPELINE_STATUS_SUCCESSFUL_COMPLETION:
                result = PipelineStatusEvent.Companion.getTAG();
                break;
            case FEATURES_ENABLED_LIST_API:
                result = FeaturesEnabledEvent.Companion.getTAG();
                break;
            case CORE_CONTENT_FEED_API:
                result = CoreContentRequestEvent.Companion.getTAG();
                break;
            case APP_LOCALIZATION_CONTENT:
                result = ContentUpdateEvent.Companion.getTAG();
                break;
            case GAMES_HOME_PAGE_CONTENT_API:
                result = TaggedEvent.Companion.getTAG();
                break;

            case UNREAD_MESSAGES_API:
                result = BundleUIEventMessage.Companion.getTAG();
                break;
            case COUNTRY_ALLOWED_API:
                result = UiEventDispatcher.Companion.getTAG();
                break;
            case GAMES_ALL_FEED_API:
                result = FeedEventDispatcher.Companion.getTAG();
                break;
            case GAME_SESSION_POLL_API:
                result = UIEventBus.Companion.getTAG();
                break;
            case OFFER_OPTIN_API:
                result = OfferOptinEvent.Companion.getTAG();
                break;
        }

        return result;
    }

    @Override
    public Object retrieveData(String fileNameConstant, Type type, boolean forceRefresh) {

        // Memory is checked first and a stored value found on a miss is put into the LRU, so later
        // calls skip storage. Missing values are not cached, so every lookup of an absent key
        // reads storage again.
        Object result = lruCache.get(fileNameConstant);

        if (result == null) {
            result = eventCachePrefs.load(fileNameConstant, type);

            if (result != null) {
                lruCache.put(fileNameConstant, result);
            }
        }

        return result;
    }

    public Object retrieveTopicsGamesData(String fileName, Type type, boolean forceRefresh) {

        // Whatever is cached under this name must be a TopicsGamesFeed, or the cast throws
        // ClassCastException.
        TopicsGamesFeed result = (TopicsGamesFeed) lruCache.get(fileName);

        if (result == null) {
            result = (TopicsGamesFeed) eventCachePrefs.load(fileName, type);
            if (result != null) {
                lruCache.put(fileName, result);
            }
        }

        // Request fresh data when nothing is cached or the cached data needs an update
        boolean needToRefresh = (result != null)
                ? ContentUpdateChecker.contentNeedsUpdate(
                result.getLastFetchedTime(), fileName, forceRefresh) : true;

        if (needToRefresh) {
            TopicsGamesFeed.sendRequestMessage(fileName);
        }

        return result;
    }

    @Override
    public void removeFromCache(String fileNameConstant) {

        // Only the memory copy goes; the persisted copy stays, so the next retrieveData loads it
        // back into the LRU.
        lruCache.remove(fileNameConstant);
    }

    public void storeData(String fileNameConstant, Object data) {

        // Written to both layers so the value survives eviction from the LRU and a restart.
        lruCache.put(fileNameConstant, data);
        eventCachePrefs.persist(fileNameConstant, data);
    }

    public void clearAllEvents(boolean skipCacheRequest) {

        // The cache is off the bus during the wipe so that no incoming event is stored halfway
        // through and then lost; it is registered again before the request, so the replies are
        // cached.
        unregister();

        clearStoredEventData();

        HoldOffProvider.getInstance().removeAllHoldOffs();

        register();

        if (!skipCacheRequest)
            FilterableUIEvent.Companion.invoke(UIEventMessageType.EVENT_CACHE_REQUEST_DATA);
    }

    public boolean hasEvent(String eventMessageTag) {

        // produceIfEmpty is false, but producers still run: a stored event is loaded into the LRU,
        // providers are still consulted, and the country check always sends a request and returns
        // null, so hasEvent is false for that tag.
        return (produceEvent(eventMessageTag, false) != null);
    }

    public boolean hasEvents(UIEventMessageType... eventMessageTypes) {

        // Every type must have an event; the loop stops at the first missing one. For [A, B] with
        // A present and B missing the result is false, and an empty argument list also gives
        // false.
        boolean result = false;

        for (UIEventMessageType type : eventMessageTypes) {

            result = hasEvent(getMessageTag(type));

            if (!result)
                break;
        }

        return result;
    }

    private void clearStoredEventData() {

        clearStoredEventData(null);
    }

    /**
     * Removes the given tag from memory and persistent storage,
     * or clears both entirely when the tag is null.
     */
    private void clearStoredEventData(String uiEventCacheTag) {

        if (uiEventCacheTag == null) {

            lruCache.evictAll();
            eventCachePrefs.clearEventCache();
        } else {

            lruCache.remove(uiEventCacheTag);
            eventCachePrefs.remove(uiEventCacheTag);
        }
    }

    @EventSubscriber
    public void onEventMessage(UIEvent message) {
        // Every UIEvent on the bus passes here, including those this cache re-posts itself.
        cacheMessage(message);
    }

    private void _postEvents(Object subscriber) {

        ArrayList<String> events = Devices.getAnnotatedSubscribeEvent(subscriber);
        for (String tag : events) {

            postIfNotHandled(subscriber, tag);
        }
    }

    /**
     * @param tag            - type of UIEvent
     * @param produceIfEmpty - Used to check if we want to actually produce an event if nothing has been produced before client is sure that no events exist in cache
     */
    private UIEvent produceEvent(String tag, boolean produceIfEmpty) {

        // Matching is by exact tag content; an unknown tag returns null. Several producers send
        // requests as a side effect, so calling this is not read-only.
        UIEvent TEMP = null;

        if (tag.contentEquals(FeaturesEnabledEvent.Companion.getTAG())) {

            TEMP = produceUIEventMessage_FeaturesEnabled(produceIfEmpty);
        } else if (tag.contentEquals(CoreContentRequestEvent.Companion.getTAG())) {

            TEMP = produceUIEventMessage_CoreContent(produceIfEmpty);
        } else if (tag.contentEquals(ContentUpdateEvent.Companion.getTAG())) {

            TEMP = produceUIEventMessage_LocalizedStrings(produceIfEmpty);
        } else if (tag.contentEquals(TaggedEvent.Companion.getTAG())) {

            TEMP = produceUIEventMessage_GamesHomePageContent(produceIfEmpty);
        } else if (tag.contentEquals(UiEventDispatcher.Companion.getTAG())) {

            TEMP = produceUIEventMessage_CountryAllowed();

        } else if (tag.contentEquals(SplashScreenUpdateEvent.Companion.getTAG())) {

            TEMP = produceUIEventMessage_SplashScreenUpdate();
        } else if (tag.contentEquals(BundleUIEventMessage.Companion.getTAG())) {

            TEMP = produceUIEventMessage_UnreadMessages(produceIfEmpty);
        } else if (tag.contentEquals(PipelineStatusEvent.Companion.getTAG())) {

            TEMP = produceUIEventMessage_PipelineStatus();
        } else if (tag.contentEquals(PermissionsEventMessage.Companion.getTAG())) {

            TEMP = produceUIEventMessage_PermissionsRequest();
        } else if (tag.contentEquals(FeedEventDispatcher.Companion.getTAG())) {

            TEMP = produceUIEventMessage_GamesAllData(produceIfEmpty);
        }

        return TEMP;
    }

    private boolean alreadyHandled(List<Long> handledEventIds, UIEvent eventToCheck) {
        // A null or empty list means nothing was handled, so the event is treated as new.
        return handledEventIds != null && handledEventIds.size() > 0 && handledEventIds.contains(eventToCheck.getUniqueEventId());
    }

    private void postIfNotHandled(Object context, String eventTag) {

        List<Long> handledEventIds = getHandledIds(context);
        // produceIfEmpty is true here, so providers may request fresh data while the cached event
        // is being posted.
        UIEvent event = produceEvent(eventTag, true);

        if (event != null) {

            // An event the subscriber already handled is not posted again; the subscriber is
            // re-kicked with the event id instead. Subscribers that are not registrants get an
            // empty list, so their events are always posted.
            if (!alreadyHandled(handledEventIds, event)) {

                getEventBus().post(event);
            } else {

                EventCacheLogger.onPostEventSuppressed(event);
                reKickEvent(context, event.getUIEventType(), event.getUniqueEventId());
            }
        }
    }

    private boolean isStandardType(String possibleStandardEventType) {

        boolean result = false;
        // A linear scan matching against each constant's toString, the same form used as storage
        // keys.
        UIEventMessageType[] type = UIEventMessageType.values();

        for (int i = 0; i < type.length; i++) {

            if (type[i].toString().contentEquals(possibleStandardEventType)) {

                result = true;
                break;
            }
        }
        return result;
    }

    private List<Long> getHandledIds(Object source) {

        // Sources that are not registrants keep this empty list, which alreadyHandled treats as
        // nothing handled.
        List<Long> handledEventIds = new ArrayList<>();

        if (source instanceof EventBusRegistrant) {

            EventBusRegistrant _source = (EventBusRegistrant) source;
            handledEventIds = _source.getHandledEventIds();
        }
        return handledEventIds;
    }

    private boolean checkLRUCacheAndPersistentStore(String messageTag) {

        // containsKey on a snapshot does not change the LRU order, whereas get would mark the
        // entry as recently used.
        boolean result = lruCache.snapshot().containsKey(messageTag);
        if (!result) {

            result = eventCachePrefs.hasKey(messageTag);
        }

        return result;
    }

    /**
     * The key is type.toString(), and on both paths the value is cast to UIEvent for logging, so
     * anything stored under such a key must be a UIEvent or the cast throws.
     */
    private Object genericProduce(UIEventMessageType type, Type typeDef) {

        Object result = lruCache.get(type.toString());

        if (result == null) {

            result = UIEventMessageImpl.loadEvent(typeDef, type);
            if (result != null) {

                EventCacheLogger.onGotPersisted((UIEvent) result);

                lruCache.put(type.toString(), result);
            }
        } else {

            EventCacheLogger.onGotFromCache((UIEvent) result);
        }

        return result;
    }

    //Standard UI Eventbus notifications
    //returns page content
    private TaggedEvent<GamesHomePageFeed> produceUIEventMessage_GamesHomePageContent(boolean produceIfEmpty) {

        UIEventMessageType type = UIEventMessageType.GAMES_HOME_PAGE_CONTENT_API;
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the stored
        // event can be rebuilt with its full parameterised type.
        TaggedEvent<GamesHomePageFeed> result = (TaggedEvent<GamesHomePageFeed>) genericProduce(type, new TypeToken<TaggedEvent<GamesHomePageFeed>>() {
        }.getType());

        // The result is passed even when null, together with produceIfEmpty, so the provider
        // decides whether to ask for an update.
        AppDep.getDep().getGamesHomePageProvider().sendUpdateIfRequired(result, type, produceIfEmpty);

        return result;
    }

    //Standard UI Eventbus notifications
    //returns core client content
    private CoreContentRequestEvent<CoreContentFeed> produceUIEventMessage_CoreContent(boolean produceIfEmpty) {

        UIEventMessageType type = UIEventMessageType.CORE_CONTENT_FEED_API;
        CoreContentRequestEvent<CoreContentFeed> result = (CoreContentRequestEvent<CoreContentFeed>) genericProduce(type, new TypeToken<CoreContentRequestEvent<CoreContentFeed>>() {
        }.getType());

        AppDep.getDep().getCoreContentProvider().sendUpdateIfRequired(result, type, produceIfEmpty);

        return result;
    }

    //Standard UI Eventbus notifications
    //returns this device's locale assigned array of strings
    private ContentUpdateEvent<LocalizedStringsFeed> produceUIEventMessage_LocalizedStrings(boolean produceIfEmpty) {

        UIEventMessageType type = UIEventMessageType.APP_LOCALIZATION_CONTENT;
        ContentUpdateEvent<LocalizedStringsFeed> result = (ContentUpdateEvent<LocalizedStringsFeed>) genericProduce(type, new TypeToken<ContentUpdateEvent<LocalizedStringsFeed>>() {
        }.getType());

        AppDep.getDep().getLocalizedStringsProvider().sendUpdateIfRequired(result, type, produceIfEmpty);

        return result;
    }

    //Standard UI Eventbus notifications
    //requests the country allowed check; nothing is produced from the cache
    private UiEventDispatcher<CountryAllowedResponse> produceUIEventMessage_CountryAllowed() {

        // A request goes out on every call and null is always returned, so this tag never yields a
        // cached event.
        CountryAllowedResponse.Companion.sendRequestMessage();
        return null;
    }

    //Standard UI Eventbus notifications
    //returns featured enabled list
    private FeaturesEnabledEvent<FeaturesEnabledFeed> produceUIEventMessage_FeaturesEnabled(boolean produceIfEmpty) {

        UIEventMessageType type = UIEventMessageType.FEATURES_ENABLED_LIST_API;
        FeaturesEnabledEvent<FeaturesEnabledFeed> result = (FeaturesEnabledEvent<FeaturesEnabledFeed>) genericProduce(type, new TypeToken<FeaturesEnabledEvent<FeaturesEnabledFeed>>() {
        }.getType());

        AppDep.getDep().getEnabledFeaturesProvider().sendUpdateIfRequired(result, type, produceIfEmpty);

        return result;
    }

    //Standard UI Eventbus notifications
    //returns all games data
    private FeedEventDispatcher produceUIEventMessage_GamesAllData(boolean produceIfEmpty) {

        UIEventMessageType type = UIEventMessageType.GAMES_ALL_FEED_API;
        FeedEventDispatcher<FeedResponse> result = (FeedEventDispatcher<FeedResponse>) genericProduce(type, new TypeToken<FeedEventDispatcher<FeedResponse>>() {
        }.getType());

        AppDep.getDep().getGamesAllProvider().sendUpdateIfRequired(result, type, produceIfEmpty);

        return result;
    }

    private SplashScreenUpdateEvent produceUIEventMessage_SplashScreenUpdate() {

        // This producer, like the permissions and pipeline-status ones, reads memory only, so
        // after eviction or a restart the event is gone until it is posted again.
        return (SplashScreenUpdateEvent) lruCache.get(UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_ALLOWED.toString());
    }

    //Standard UI Eventbus notifications
    //only produced if user is authenticated
    private BundleUIEventMessage produceUIEventMessage_UnreadMessages(boolean produceIfEmpty) {

        BundleUIEventMessage result = null;

        // When not authenticated, null is returned and no request is sent.
        if (AppDep.getDep().getAuthenticationProvider().isAuthenticated()) {
            //check cache to return previous message if available
            result = (BundleUIEventMessage) lruCache.get(UIEventMessageType.UNREAD_MESSAGES_API.toString());

            if (result == null) {//restore from persisted store
                result = (BundleUIEventMessage) UIEventMessageImpl.loadEvent(new TypeToken<BundleUIEventMessage>() {
                }.getType(), UIEventMessageType.UNREAD_MESSAGES_API);

                if (result != null) {

                    lruCache.put(UIEventMessageType.UNREAD_MESSAGES_API.toString(), result);
                }
            }

            // The request is sent whenever produceIfEmpty is true, even if a cached result was
            // found.
            if (produceIfEmpty)
                UnreadMessageCountFeed.Companion.sendRequestMessage();
        }

        return result;
    }

    private PermissionsEventMessage produceUIEventMessage_PermissionsRequest() {

        return (PermissionsEventMessage) lruCache.get(UIEventMessageType.PERMISSIONS_REQUEST.toString());
    }

    private PipelineStatusEvent produceUIEventMessage_PipelineStatus() {

        return (PipelineStatusEvent) lruCache.get(UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_SUCCESSFUL_COMPLETION.toString());
    }

    private EventBus getEventBus() {
        return AppDep.getDep().getEventBus();
    }

    /**
     * Stores transient or persistent UIEvents in the lruCache so that they can be produced subsequently,
     * persists the persistent ones and notifies the registered event listeners.
     */
    private void cacheMessage(UIEvent messageEvent) {

        EventCacheLogger.onCacheMessage(messageEvent);

        // The persistent flag is read before the flags are reset below, so it still decides
        // whether to persist.
        boolean egressUpdateRequired = messageEvent.isPersistent();

        if (messageEvent.isTransient() || egressUpdateRequired) {

            // Both flags are cleared before caching, so when this same object is re-posted and
            // comes back through onEventMessage it is neither stored nor persisted again;
            // listeners are still notified.
            messageEvent.setPersistent(false);
            messageEvent.setTransient(false);

            EventCacheLogger.onPutToCache(messageEvent);

            lruCache.put(messageEvent.getUiEventCacheTag(), messageEvent);

            if (egressUpdateRequired) {

                EventCacheLogger.onPersist(messageEvent);

                messageEvent.persistEvent(messageEvent);
            }
        }
        // Listeners hear about every typed event, whether or not it was cached.
        if (onEventObserver != null && messageEvent.getUIEventType() != null) {

            UIEventMessageType eventType = UIEventMessageType.Companion.mapIdToInternalType(messageEvent.getUIEventType().getValue());
            onEventObserver.notifyListeners(eventType, messageEvent.getUniqueEventId());
        }
    }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    @Override
    public void shutdownProcess() {

        // Only leaves the bus; cached and persisted data are kept, unlike clearOnShutdown.
        unregister();
    }

    @Override
    public void reInitialise() {

        // Nothing to re-initialise
    }

    private void reKickEvent(Object subscriber, UIEventMessageType eventType, long uid) {

        // Only registrants can be re-kicked; any other subscriber gets nothing for an already
        // handled event.
        if (subscriber instanceof EventBusRegistrant) {

            EventBusRegistrant _source = (EventBusRegistrant) subscriber;
            _source.reKickEvent(uid);
        }
    }
}
