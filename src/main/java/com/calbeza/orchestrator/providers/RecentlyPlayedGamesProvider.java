/*
 * Keeps the last "because you played" recommendations and adds each tracked game to the recently
 * played prefs. Both arrive on the app event bus and are queued through the base provider. They
 * are applied one at a time in handleIncomingEvents, while the getters read the prefs and the
 * stored recommendations at the moment of the call.
 */
package com.calbeza.orchestrator.providers;

import com.calbeza.component.components.because_you_played.BecauseYouPlayed;
import com.calbeza.component.feeds.RecentlyPlayedCategorySlider;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.uiEvents.PlayTrackingEvent;

import java.util.Deque;

import app.uievent.UiEventMessage;
import app.eventbus.EventSubscriber;

/**
 * The player's recently played games (kept in the recently played prefs, newest first, from the
 * play tracking GamePlayManager posts), the slider built from
 * them, and the last "because you played" recommendations the server sent.
 */
public final class RecentlyPlayedGamesProvider extends UIEventProvider implements com.calbeza.component.interfaces.RecentlyPlayedGamesProvider {
    /**
     * Null until the first BECAUSE_YOU_PLAYED_API event whose payload is a BecauseYouPlayed; each
     * later one replaces it.
     */
    private BecauseYouPlayed becauseYouPlayed;

    public RecentlyPlayedGamesProvider() {
        register();
    }

    public Deque<String> getRecentlyPlayedGamesList() {
        return AppDep.getDep().getRecentlyPlayedPrefs().getRecentlyPlayedList();
    }

    public RecentlyPlayedCategorySlider getRecentlyPlayedCategorySlider() {
        // A new slider is built on every call; nothing is cached here.
        return new RecentlyPlayedCategorySlider();
    }

    public BecauseYouPlayed getBecauseYouPlayedData() {
        return becauseYouPlayed;
    }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    @Override
    public boolean isAppInForeground() {
        // Always true, so this provider does not consult the lifecycle provider that the base
        // class check uses.
        return true;
    }

    @EventSubscriber
    public void onEventMessage(UiEventMessage event) {
        // Only the recommendations answer is queued from this broad event type; every other type
        // is dropped before it reaches the queue.
        if (event.getUIEventType() == UIEventMessageType.BECAUSE_YOU_PLAYED_API) {
            addToUIEventQueue(event);
        }
    }

    /** GamePlayManager tells of each game the player starts for real money. */
    @EventSubscriber
    public void onEventMessage(PlayTrackingEvent<?> event) {
        // Queued without a type check; handleIncomingEvents acts only on
        // RECENTLY_PLAYED_ADD_GAME_TOKEN with a String payload.
        addToUIEventQueue(event);
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            final UIEvent uiEvent = getUiEvent();
            // Type and payload class must both match. A matching type with another payload class
            // changes nothing but is still marked handled.
            if (uiEvent.getUIEventType() == UIEventMessageType.BECAUSE_YOU_PLAYED_API
                    && uiEvent.getDataObject() instanceof BecauseYouPlayed) {
                becauseYouPlayed = (BecauseYouPlayed) uiEvent.getDataObject();
            } else if (uiEvent.getUIEventType() == UIEventMessageType.RECENTLY_PLAYED_ADD_GAME_TOKEN
                    && uiEvent.getDataObject() instanceof String) {
                AppDep.getDep().getRecentlyPlayedPrefs().addGameToRecentlyPlayed((String) uiEvent.getDataObject());
            }
            // Every dequeued event, matched or not, is marked handled here, so an unmatched one is
            // not handled again.
            super.handleIncomingEvents(uiEvent);
        }
    }
}
