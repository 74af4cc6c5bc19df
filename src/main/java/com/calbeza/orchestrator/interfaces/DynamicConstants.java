/*
 * Answers the application-configuration questions in three ways: values fixed at construction,
 * constant answers, and calls that go to brandConfiguration each time. The environment field is
 * the only mutable state; it starts as Live and changes only through updateEnvironment. The
 * Feature overload of isFeatureEnabled goes through AppDep.getDep(), so AppDep must be set up
 * before it is called. The FeatureFlag overload asks only the brand configuration.
 */
package com.calbeza.orchestrator.interfaces;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.enums.AppMarket;
import com.calbeza.component.enums.AppVariant;
import com.calbeza.component.enums.Environment;
import com.calbeza.component.interfaces.BrandConfiguration;
import com.calbeza.component.providers.EnabledFeaturesProvider;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.orchestrator.AppDep;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import n2.AppInfo;

/**
 * The constants the application builds at start: its id, version and MARS path, fixed here, and
 * the market settings, read from the brand configuration each time so a market switch shows at
 * once.
 */
public final class DynamicConstants implements AppDepComponent.AppConfiguration {
    private final String applicationId;
    private final BrandConfiguration brandConfiguration;
    private final String appVersionName;
    private final int appVersionCode;
    private final String marsPath;
    private final String pushMessageProductCode;
    /**
     * getEnvironment returns this field's enum name, so it gives "Live" until updateEnvironment
     * sets another value.
     */
    private Environment environment = Environment.Live;

    public DynamicConstants(String applicationId, BrandConfiguration brandConfiguration, String appVersionName,
                            int appVersionCode, String marsPath, String pushMessageProductCode) {
        this.applicationId = applicationId;
        this.brandConfiguration = brandConfiguration;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.marsPath = marsPath;
        this.pushMessageProductCode = pushMessageProductCode;
    }

    @Override
    public String getAppVersionName() {
        return appVersionName;
    }

    @Override
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Returns false whatever build is running; nothing here reads a build flag.
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * Always false; the brand configuration is not asked.
     */
    @Override
    public boolean isSlots() {
        return false;
    }

    @Override
    public int getPlatformID() {
        return brandConfiguration.getConfiguration().getPlatformId();
    }

    @Override
    public Locale getEnforcedLocale() {
        return brandConfiguration.getConfiguration().getEnforcedLocale();
    }

    @Override
    public String getEnforcedCurrencyCode() {
        return brandConfiguration.getEnforcedCurrencyCode();
    }

    @Override
    public String getEnvironment() {
        return environment.name();
    }

    @Override
    public List<String> getSupportedDeepLinks() {
        return brandConfiguration.getConfiguration().getSupportDeepLinks();
    }

    @Override
    public void switchAppConfigurationOnStartup() {
        brandConfiguration.switchAppConfigurationOnStartup();
    }

    @Override
    public String getDomainDefault() {
        return brandConfiguration.getDomainDefault();
    }

    @Override
    public String getWebProductTarget() {
        // The web product target is returned as its enum constant name, not the enum itself.
        return brandConfiguration.getConfiguration().getWebProductTarget().name();
    }

    @Override
    public String getAscDefault() {
        return brandConfiguration.getAscDefault();
    }

    @Override
    public String getAscHelp() {
        return brandConfiguration.getAscHelp();
    }

    @Override
    public String getAscWebProduct() {
        return brandConfiguration.getAscWebProduct();
    }

    @Override
    public String getWebSocketHost() {
        return brandConfiguration.getWebSocketHost();
    }

    @Override
    public String getShovelerWebSocketHost() {
        return brandConfiguration.getShovelerWebSocketHost();
    }

    @Override
    public String getRGTarget() {
        return brandConfiguration.getResponsibleGamblingTarget();
    }

    @Override
    public String getPushMessageProductCode() {
        return pushMessageProductCode;
    }

    @Override
    public String getStore() {
        // The store comes from AppInfo.APK_SOURCE, not from the brand configuration, so a market
        // switch does not change it.
        return AppInfo.APK_SOURCE;
    }

    @Override
    public String getMarket() {
        // This returns the same market as getAppMarket, but as the enum name string rather than
        // the enum value.
        return brandConfiguration.getConfiguration().getAppMarket().name();
    }

    @Override
    public int getPaymentsEnvironment() {
        return brandConfiguration.getPaymentEnvironment();
    }

    @Override
    public void updateApplicationConfiguration(String domain, String environmentString, String ascString) {
        // This hands all three strings to the brand configuration, so later delegated getters
        // reflect them. It does not change the environment field, which only updateEnvironment
        // sets.
        brandConfiguration.updateConfiguration(domain, environmentString, ascString);
    }

    @Override
    public boolean isFeatureEnabled(EnabledFeaturesProvider.Feature feature) {
        // Unlike the FeatureFlag overload, this depends on AppDep being initialised and on its
        // enabled-features provider.
        return AppDep.getDep().getEnabledFeaturesProvider().isFeatureEnabled(feature);
    }

    @Override
    public boolean isFeatureEnabled(HardcodedFeaturesProvider.FeatureFlag featureFlag) {
        return brandConfiguration.isFeatureEnabled(featureFlag);
    }

    @Override
    public Set<HardcodedFeaturesProvider.FeatureFlag> getApplicationFeatures() {
        return brandConfiguration.getFeatures();
    }

    @Override
    public boolean isAuthParameterEnabled(int authParameter) {
        // The int is looked up in the current configuration's authentication parameters, so the
        // answer can change after a configuration switch.
        return brandConfiguration.getConfiguration().getAuthenticationParameters().isEnabled(authParameter);
    }

    @Override
    public String getMARSPath() {
        return marsPath;
    }

    @Override
    public int getProductLoginTypeDefault() {
        return brandConfiguration.getConfiguration().getProductLoginTypeDefault();
    }

    @Override
    public AppVariant getAppVariant() {
        return brandConfiguration.getConfiguration().getAppVariant();
    }

    @Override
    public AppMarket getAppMarket() {
        return brandConfiguration.getConfiguration().getAppMarket();
    }

    @Override
    public int getAppVersionCode() {
        return appVersionCode;
    }

    @Override
    public void updateEnvironment(Environment newEnvironment) {
        // newEnvironment must not be null, because getEnvironment calls name() on it.
        this.environment = newEnvironment;
    }
}
