/*
 * Holds app-wide settings as getter and setter pairs: variant, market, hardcoded feature flags,
 * authentication parameters, web product target, enforced locale, platform id, supported deep
 * links and default product login type.
 */
package com.calbeza.component.interfaces;

import com.calbeza.component.enums.AppMarket;
import com.calbeza.component.enums.AppVariant;
import com.calbeza.component.enums.WebProductTarget;
import com.calbeza.component.providers.HardcodedFeaturesProvider;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface AppConfiguration {
    void setAppVariant(@NotNull AppVariant appVariant);

    @NotNull
    AppVariant getAppVariant();

    void setAppMarket(@NotNull AppMarket appMarket);

    @NotNull
    AppMarket getAppMarket();

    /**
     * Accepts a set of any FeatureFlag subtype, while the getter hands back a Set of FeatureFlag.
     */
    void setHardcodedFeatures(@NotNull Set<? extends HardcodedFeaturesProvider.FeatureFlag> tempAuthenticatedFeatures);

    @NotNull
    Set<HardcodedFeaturesProvider.FeatureFlag> getHardcodedFeatures();

    void setAuthenticationParameters(@NotNull AuthenticationParameters authenticationParamaters);

    @NotNull
    AuthenticationParameters getAuthenticationParameters();

    void setWebProductTarget(@NotNull WebProductTarget webProductTarget);

    @NotNull
    WebProductTarget getWebProductTarget();

    Locale getEnforcedLocale();

    void setEnforcedLocale(Locale locale);

    void setPlatformId(int platformId);

    int getPlatformId();

    void setSupportDeepLinks(List<String> deepLinks);

    List<String> getSupportDeepLinks();

    void setProductLoginTypeDefault(int i);

    int getProductLoginTypeDefault();

}
