/*
 * Declares one interface that joins the analytics-manager contract with the app component's
 * analytics interface, so one implementation serves both. It adds logger setup and a lookup of a
 * provider by type to the inherited setup, customer and tagging calls.
 */
package com.calbeza.orchestrator.analytics;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.gamepod.GameDictionary;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import analyticsprovider.AnalyticsProvider;
import analyticsmanager.AnalyticsManager;

public interface AnalyticsService extends AnalyticsManager, AppDepComponent.AnalyticsInterface {

  @Override
  void setupAnalytics(@NonNull final Application application);

  @Override
  void setCustomerID(String customerID);

  /**
   * Switches logging on or off.
   */
  void initLogger(boolean isEnabled);

  /**
   * The type argument is the enum nested in AnalyticsHandler, so each value of that enum names one
   * provider to fetch.
   */
  AnalyticsProvider getAnalyticsProvider(
      @NotNull AnalyticsHandler.AnalyticsProvidersType analyticsProviderType);

  @Override
  void tagEvent(@NonNull String eventId);

  @Override
  void tagEvent(@NonNull String eventId, @NonNull Map details);

  /**
   * Same event as the two-argument form, plus an integer priority whose meaning is left to
   * implementations.
   */
  @Override
  void tagEvent(@NonNull String eventId, @NonNull Map details, int eventPriority);

  @Override
  void tagGame(@NonNull String gameId, @NonNull GameDictionary gameDictionary);

  @Override
  void tagScreen(@NonNull String screenName, Map properties);
}
