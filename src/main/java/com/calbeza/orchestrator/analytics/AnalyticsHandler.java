/*
 * Sends each analytics call to every registered provider. The constructor puts one Firebase
 * provider into an EnumMap. Customer ids, events, game tags and screen names are then passed to
 * each value in that map. Every tagEvent overload ends in the two-argument form, and tagGame
 * builds its details map before taking the same path.
 */
package com.calbeza.orchestrator.analytics;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calbeza.component.components.gamepod.GameDictionary;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import analyticsprovider.AnalyticsProvider;

/**
 * The app's analytics: every event, screen and customer id goes to each analytics provider.
 */
public final class AnalyticsHandler implements AnalyticsService {

    public enum AnalyticsProvidersType {
        FIREBASE
    }

    /**
     * The EnumMap keeps one provider per type and iterates in the enum's declared order.
     */
    private final Map<AnalyticsProvidersType, AnalyticsProvider> analyticsProviders = new EnumMap<>(AnalyticsProvidersType.class);

    public AnalyticsHandler() {
        analyticsProviders.put(AnalyticsProvidersType.FIREBASE, new FirebaseAnalyticsProvider());
    }

    @Override
    public void setupAnalytics(@NonNull Application application) {
    }

    @Override
    public void initLogger(boolean isEnabled) {
    }

    @Override
    public AnalyticsProvider getAnalyticsProvider(@NotNull AnalyticsProvidersType analyticsProviderType) {
        // Returns null when no provider is registered for the type.
        return analyticsProviders.get(analyticsProviderType);
    }

    @Override
    public void setCustomerID(String customerID) {
        for (AnalyticsProvider provider : analyticsProviders.values()) {
            provider.setCustomerID(customerID);
        }
    }

    @Override
    public void tagEvent(@NonNull String eventId) {
        // Passes an empty map rather than null, so providers get details from this overload too.
        tagEvent(eventId, new HashMap<String, String>());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void tagEvent(@NonNull String eventId, @NonNull Map details) {
        for (AnalyticsProvider provider : analyticsProviders.values()) {
            // The cast is unchecked, so details must hold String keys and String values for
            // providers to read them.
            provider.tagEvent(eventId, (Map<String, String>) details);
        }
    }

    @Override
    public void tagEvent(@NonNull String eventId, @NonNull Map details, int eventPriority) {
        // eventPriority does not change delivery; the event goes out as the two-argument call.
        tagEvent(eventId, details);
    }

    @Override
    public void tagGame(@NonNull String gameId, @NonNull GameDictionary gameDictionary) {
        Map<String, String> details = new HashMap<>();
        // A game's dictionary becomes an event named gameId with two entries: the game name and
        // the game token.
        details.put(ANALYTICS_GAME_NAME_KEY, gameDictionary.getGameName());
        details.put(ANALYTICS_GAME_TOKEN_KEY, gameDictionary.getGameToken());
        tagEvent(gameId, details);
    }

    @Override
    public void tagScreen(@NonNull String screenName, Map properties) {
        for (AnalyticsProvider provider : analyticsProviders.values()) {
            provider.tagScreen(null, screenName);
        }
    }
}
