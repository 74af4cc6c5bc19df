package com.calbeza.component.interfaces;

import com.calbeza.component.providers.HardcodedFeaturesProvider;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Values and feature flags for one brand, plus the AppConfiguration it owns.
 */
public interface BrandConfiguration {
    @NotNull
    String getAscDefault();

    @NotNull
    String getAscHelp();

    @NotNull
    String getAscWebProduct();

    @NotNull
    Set<HardcodedFeaturesProvider.FeatureFlag> getFeatures();

    boolean isFeatureEnabled(@NotNull HardcodedFeaturesProvider.FeatureFlag feature);

    @NotNull
    String getResponsibleGamblingTarget();

    int getPaymentEnvironment();

    @NotNull
    AppConfiguration getConfiguration();

    @NotNull
    String getDomainDefault();

    /**
     * Only webProductStartUrl must be non-null. The other two arguments may be null.
     */
    void updateConfiguration(String defaultStartupUrl, String webSocketHost, @NotNull String webProductStartUrl);

    void switchAppConfigurationOnStartup();

    @NotNull
    String getShovelerWebSocketHost();

    /**
     * Unlike the other string getters, this and getWebSocketHost may return null.
     */
    String getEnforcedCurrencyCode();

    String getWebSocketHost();
}
