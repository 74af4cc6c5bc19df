package com.calbeza.orchestrator.analytics;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calbeza.component.components.gamepod.GameDictionary;

import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import analyticsprovider.AnalyticsProvider;

/**
 * Hands analytics to the providers registered for each type. This build registers none (the
 * Firebase and AppsFlyer services are not served), so events and screens are not recorded; only
 * the customer id is kept.
 */
public final class AnalyticsHandler implements AnalyticsService {

    public enum AnalyticsProvidersType {
        FIREBASE
    }

    private final Map<AnalyticsProvidersType, AnalyticsProvider> providers = new EnumMap<>(AnalyticsProvidersType.class);
    private String customerID;
    private boolean loggerEnabled = false;

    @Override
    public void setupAnalytics(@NonNull Application application) {
    }

    @Override
    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    @Override
    public void initLogger(boolean isEnabled) {
        this.loggerEnabled = isEnabled;
    }

    @Override
    public AnalyticsProvider getAnalyticsProvider(@NotNull AnalyticsProvidersType analyticsProviderType) {
        return providers.get(analyticsProviderType);
    }

    @Override
    public void tagEvent(@NonNull String eventId) {
    }

    @Override
    public void tagEvent(@NonNull String eventId, @NonNull Map details) {
    }

    @Override
    public void tagEvent(@NonNull String eventId, @NonNull Map details, int eventPriority) {
    }

    @Override
    public void tagGame(@NonNull String gameId, @NonNull GameDictionary gameDictionary) {
    }

    @Override
    public void tagScreen(@NonNull String screenName, Map properties) {
    }
}
