package com.calbeza.orchestrator.providers;

import com.calbeza.component.components.because_you_played.BecauseYouPlayed;
import com.calbeza.component.feeds.RecentlyPlayedCategorySlider;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;

import java.util.Deque;

import app.uievent.UiEventMessage;
import app.eventbus.EventSubscriber;

/**
 * The player's recently played games (kept in the recently played prefs), the slider built from
 * them, and the last "because you played" recommendations the server sent.
 */
public final class RecentlyPlayedGamesProvider extends UIEventProvider implements com.calbeza.component.interfaces.RecentlyPlayedGamesProvider {
    private BecauseYouPlayed becauseYouPlayed;

    public RecentlyPlayedGamesProvider() {
        register();
    }

    public Deque<String> getRecentlyPlayedGamesList() {
        return AppDep.getDep().getRecentlyPlayedPrefs().getRecentlyPlayedList();
    }

    public RecentlyPlayedCategorySlider getRecentlyPlayedCategorySlider() {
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
        return true;
    }

    @EventSubscriber
    public void onEventMessage(UiEventMessage event) {
        if (event.getUIEventType() == UIEventMessageType.BECAUSE_YOU_PLAYED_API) {
            addToUIEventQueue(event);
        }
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            final UIEvent uiEvent = getUiEvent();
            if (uiEvent.getUIEventType() == UIEventMessageType.BECAUSE_YOU_PLAYED_API
                    && uiEvent.getDataObject() instanceof BecauseYouPlayed) {
                becauseYouPlayed = (BecauseYouPlayed) uiEvent.getDataObject();
            }
            super.handleIncomingEvents(uiEvent);
        }
    }
}
