/*
 * Holds the latest core content feed configuration and announces each change with a
 * CORE_CONTENT_UPDATED event. Request and dispatcher events are queued by the subscribers and
 * drained in handleIncomingEvents. There, a feed result replaces the content, a cache-data request
 * for the core-content feed clears it, and selecting the featured tab asks the event cache to post
 * its events to this provider. sendUpdateIfRequired requests a new feed when the update checker
 * says the content is stale or when none is held; shutdownProcess clears the content.
 */
package com.calbeza.orchestrator.providers;

import app.eventbus.EventSubscriber;

import com.calbeza.component.feeds.FeedConfiguration;
import com.calbeza.component.feeds.SearchData;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.CoreContentEvents;
import com.calbeza.component.uiEvents.FilterableUIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.uiEvents.UiEventDispatcher;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.feeds.CoreContentFeed;
import com.calbeza.orchestrator.uiEvents.CoreContentRequestEvent;

import app.feeds.json.ContentUpdateChecker;

public final class CoreContentProvider extends UIEventProvider {

    private FeedConfiguration coreContent;

    public CoreContentProvider() {
        register();
    }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    public CoreContentFeed getCoreContent() {
        // Returns null when no content is held; otherwise returns the stored configuration cast to
        // CoreContentFeed.
        return (CoreContentFeed)coreContent;
    }

    public boolean hasCoreContent() {
        return coreContent != null;
    }

    public SearchData getSearchData() {
        // Stays null when there is no content or the content has no search block.
        SearchData result = null;
        if (hasCoreContent()) {
            result = coreContent.getSearch();
        }
        return result;
    }

    public boolean hasSearchData() {
        return hasCoreContent() && coreContent.getSearch() != null;
    }

    @EventSubscriber
    public void handleCoreContentRequest(CoreContentRequestEvent<FeedConfiguration> uiEvent) {
        addToUIEventQueue(uiEvent);
    }

    @EventSubscriber
    public void onEventMessage(UiEventDispatcher uiEventDispatcher) {
        addToUIEventQueue(uiEventDispatcher);
    }

    @Override
    public void shutdownProcess() {
        coreContent = null;
        // Listeners are notified even when the content was already null.
        CoreContentEvents.Companion.invoke(UIEventMessageType.CORE_CONTENT_UPDATED);
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            UIEvent t_uiEvent = getUiEvent();
            switch (t_uiEvent.getUIEventType()) {
                case CORE_CONTENT_FEED_API:
                    CoreContentRequestEvent<?> requestEvent = (CoreContentRequestEvent<?>)t_uiEvent;
                    // The whole content is replaced; a null payload leaves the provider with no
                    // content.
                    coreContent = requestEvent.getCoreContent();
                    CoreContentEvents.Companion.invoke(UIEventMessageType.CORE_CONTENT_UPDATED);
                    break;
                case EVENT_CACHE_REQUEST_DATA:
                    FilterableUIEvent filterableUIEvent = (FilterableUIEvent)t_uiEvent;
                    if (filterableUIEvent.isForEventType(UIEventMessageType.CORE_CONTENT_FEED_API)) {
                        // The update event fires only when there was content to clear.
                        if (hasCoreContent()) {
                            coreContent = null;
                            CoreContentEvents.Companion.invoke(UIEventMessageType.CORE_CONTENT_UPDATED);
                        }
                    }
                    break;
                case BOTTOM_NAVBAR_SELECT_FEATURED_TAB:
                    // Asks the event cache to post its events to this provider.
                    AppDep.getDep().getEventCache().postEvents(this);
                    break;
                default:
                    break;
            }
            super.handleIncomingEvents(t_uiEvent);

        }
    }

    public <T> void sendUpdateIfRequired(CoreContentRequestEvent<T> event, UIEventMessageType type, boolean withRateRestriction) {
        boolean requestRequired = ContentUpdateChecker.contentNeedsUpdate(event, type.toString(), withRateRestriction);
        // For example, when the checker returns false but no content is held yet, the request is
        // still sent.
        if (requestRequired || !hasCoreContent()) {
            CoreContentFeed.Companion.sendRequestMessage();
        }
    }
}
