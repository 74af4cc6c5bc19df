/*
 * Keeps the latest games home page feed for the UI and announces when it changes. Tagged feed
 * events from the event bus go into the UI event queue. handleIncomingEvents drains that queue,
 * storing or clearing the feed and sending GAMES_HOME_PAGE_UPDATED on each change.
 * getGamesHomePageContent may return null until such an event has been processed.
 */
package com.calbeza.orchestrator.providers;

import app.eventbus.EventSubscriber;
import app.feeds.json.ContentUpdateChecker;

import com.calbeza.component.components.featured_page.SimpleUIEventMessage;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.FilterableUIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.feeds.GamesHomePageFeed;
import com.calbeza.orchestrator.uiEvents.TaggedEvent;

public final class GamesHomePageProvider extends UIEventProvider {

    /**
     * Last feed taken from a GAMES_HOME_PAGE_CONTENT_API event; null until one is handled, and
     * null again after a matching cache-request event clears it.
     */
    private GamesHomePageFeed gamesHomePage;

    public GamesHomePageProvider() { register(); }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    /**
     * Returns the stored feed or null; when null it calls postSpecificEvents on the event cache
     * for the content type and still returns null, so the field is only filled by a later
     * handleIncomingEvents pass.
     */
    public GamesHomePageFeed getGamesHomePageContent() {
        if (gamesHomePage == null) {
            AppDep.getDep().getEventCache().postSpecificEvents(this, UIEventMessageType.GAMES_HOME_PAGE_CONTENT_API);
        }
        return gamesHomePage;
    }

    public boolean hasGamesHomePageContent() {
        return gamesHomePage != null;
    }

    @EventSubscriber
    public void handleGamesHomePageContentRequest(TaggedEvent<GamesHomePageFeed> event) {
        addToUIEventQueue(event);
    }

    public <T> void sendUpdateIfRequired(TaggedEvent<T> taggedEvent, UIEventMessageType messageType, boolean register) {
        boolean sendUpdate = ContentUpdateChecker.contentNeedsUpdate(taggedEvent, messageType.toString(), register);
        // Requests the feed when the checker reports new content or when nothing is stored yet, so
        // a call made before any content arrives always sends a request.
        if (sendUpdate || !hasGamesHomePageContent()) {
            GamesHomePageFeed.Companion.sendRequestMessage();
            SimpleUIEventMessage.Companion.invoke(UIEventMessageType.GAMES_HOME_PAGE_UPDATED_REQUEST_FREESPINS);
        }
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            UIEvent uiEvent = getUiEvent();
            switch (uiEvent.getUIEventType()) {
                case EVENT_CACHE_REQUEST_DATA:
                    // Only a cache request for the content type clears stored content, and only
                    // when something is stored; other cache requests change nothing here.
                    boolean savedEventExists = ((FilterableUIEvent) uiEvent).isForEventType(UIEventMessageType.GAMES_HOME_PAGE_CONTENT_API);
                    if (savedEventExists && hasGamesHomePageContent()) {
                        gamesHomePage = null;
                        SimpleUIEventMessage.Companion.invoke(UIEventMessageType.GAMES_HOME_PAGE_UPDATED);
                    }
                    break;
                case GAMES_HOME_PAGE_CONTENT_API:
                    gamesHomePage = (GamesHomePageFeed) uiEvent.getDataObject();
                    SimpleUIEventMessage.Companion.invoke(UIEventMessageType.GAMES_HOME_PAGE_UPDATED);
                    break;
            }
            // Each event, whether matched by a case or not, is also passed to the superclass
            // handler.
            super.handleIncomingEvents(uiEvent);
        }
    }

}
