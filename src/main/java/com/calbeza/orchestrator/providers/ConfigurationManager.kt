/*
 * Picks the active AppConfiguration from the configurations passed in, and serves brand values
 * such as features, domains and hosts for its market. Construction copies the configurations and
 * may drop the Oceania entry. It then chooses the active market from the stored country code and
 * admin area, falling back to the first entry. Finally, for the US variant, it may cut the map
 * down to that first entry. The first map entry acts as the default throughout: the fallback,
 * filterConfigurations and isDefaultConfigurationLoaded all read configurations.values.first().
 * switchAppConfigurationOnStartup restarts the app when clientConstantsProvider points at a
 * different market, while updateConfiguration switches the active configuration at runtime and
 * restarts the system.
 */
package com.calbeza.orchestrator.providers

import android.content.Context

import com.calbeza.component.enums.AppMarket
import com.calbeza.component.enums.AppVariant
import com.calbeza.component.interfaces.AppConfiguration
import com.calbeza.component.interfaces.BrandConfiguration
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent
import environment.EnvironmentConfigHolder
import markets.AdminAreaName
import markets.isUsProject
import markets.mapStates
import markets.stateExists

class ConfigurationManager(appConfigurations: AppConfigurations) : BrandConfiguration {

    /**
     * A separate copy, so removals here leave the caller's AppConfigurations map unchanged. Its
     * first entry is the default; if it is empty, first() throws NoSuchElementException during
     * init.
     */
    private var configurations = LinkedHashMap<AppMarket, AppConfiguration>()
    private var activeConfiguration: AppConfiguration

    init {
        // Must come before checkOceaniaConfig, which removes entries from this copy.
        configurations.putAll(appConfigurations.configurations)
        // Runs before the active market is chosen, so a removed Oceania entry can never become
        // active. If Oceania was first, the next entry becomes the default.
        checkOceaniaConfig(appConfigurations.configurations)
        val countryIso2Code = AppDep.dep.clientConstantsPrefs.loadString("COUNTRY_ISO2_CODE", "")
        val adminArea = AppDep.dep.clientConstantsPrefs.loadString("GEOLOOKUP_ADMIN_AREA", "")

        // The !! throws a NullPointerException if loadString returned null for the admin area.
        val stateExists = AdminAreaName(adminArea!!).stateExists()

        // US-specific logic
        val appMarket = if (countryIso2Code!!.isNotBlank() && stateExists) {
            // Reached only when the country code is non-blank and the admin area is a known state;
            // the admin area then decides the market whatever the country is.
            adminArea.mapStates()
        } else {
            // A blank country code comes here even when the admin area names a known state.
            AppMarket.getAppMarket(countryIso2Code)
        }
        // Set the active configuration
        activeConfiguration = configurations.getOrDefault(appMarket, configurations.values.first())

        // Must run after activeConfiguration is set, because it reads it through
        // isDefaultConfigurationLoaded and may overwrite it.
        filterConfigurations()
    }

    /**
     * Removes Oceania only when its configuration lists PibTwoOceania and that flag's default for
     * Oceania is explicitly false; a missing default (null) keeps it. The loop walks the parameter
     * map, not the field it removes from, so iteration is not disturbed.
     */
    private fun checkOceaniaConfig(configurations: LinkedHashMap<AppMarket, AppConfiguration>) {
        for (config in configurations) {
            if (config.key == AppMarket.Oceania) {
                val pibTwoFeatureFlag = HardcodedFeaturesProvider.InDevelopmentFeature.PibTwoOceania
                if (config.value.hardcodedFeatures.contains(pibTwoFeatureFlag)) {
                    if (pibTwoFeatureFlag.isEnabledByDefault[config.key] == false) {
                        this.configurations.remove(config.key)
                    }
                }
            }
        }
    }

    /**
     * Leaves exactly one entry, which becomes both the default and the only market
     * isConfigurationAllowed accepts.
     */
    private fun clearConfigurations(appConfiguration: AppConfiguration) {
        configurations.clear()
        configurations.put(appConfiguration.appMarket, appConfiguration)
    }

    /**
     * Acts only when the default configuration has the US variant and SingleAccountUS resolves to
     * off. A stored preference under the key wins; without one, the flag counts as on unless its
     * default for that market is explicitly false.
     */
    private fun filterConfigurations() {
        val defaultConfiguration = configurations.values.first()

        when (defaultConfiguration.appVariant) {
            AppVariant.US -> {
                val singleAccountUSFlag = HardcodedFeaturesProvider.InDevelopmentFeature.SingleAccountUS
                val isSingleAccUSDisabledByDefault = singleAccountUSFlag.isEnabledByDefault[defaultConfiguration.appMarket] == false
                val sharedPref = AppDep.dep.appContext.getSharedPreferences("FEATURE_CONFIG_PREFERENCES_SHARED_PREFS", Context.MODE_PRIVATE)
                // The key is the enum constant name followed by the default market's string form.
                val singleAccUSPrefKey = singleAccountUSFlag.name + defaultConfiguration.appMarket
                val isSingleAccUSEnabledByUser: Boolean = if (sharedPref.contains(singleAccUSPrefKey)) {
                    sharedPref.getBoolean(singleAccUSPrefKey, false)
                } else {
                    !isSingleAccUSDisabledByDefault
                }

                if(isSingleAccUSEnabledByUser == false){
                    // With LOCATION_OVERRIDE set, the map is collapsed only if the default is
                    // already active, so an overridden non-default market stays active and every
                    // market remains allowed.
                    if (AppDep.dep.clientConstantsPrefs.loadBoolean("LOCATION_OVERRIDE", false)) {
                        if (isDefaultConfigurationLoaded()) {
                            clearConfigurations(defaultConfiguration)
                        } else {
                            // Do nothing.
                        }
                    } else {
                        // Without the override, the map is collapsed and the default is forced
                        // active, discarding the market chosen in init.
                        clearConfigurations(defaultConfiguration)
                        activeConfiguration = defaultConfiguration
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Reads the current values from clientConstantsProvider rather than the preferences used in
     * init. For a US project the admin area maps to a state market; otherwise the geo-lookup
     * country code decides.
     */
    private fun getConfigurationToLoad() : AppMarket {
        return if (AppDep.dep.clientConstantsProvider.marketName.isUsProject()) {
            AppDep.dep.clientConstantsProvider.adminArea.mapStates()
        }
        else {
            AppMarket.getAppMarket(AppDep.dep.clientConstantsProvider.geoLookupCountryCode)
        }
    }

    /**
     * A restart is required when the market to load differs from the active one; while the default
     * configuration is loaded, that market must also be one of the available configurations.
     */
    private fun isAppRestartRequired(): Boolean {
        val appMarket = getConfigurationToLoad()

        // Example: with the default active and a target market missing from configurations, no
        // restart happens; with a non-default market active, any other market triggers one, even
        // an unconfigured one.
        return if (isDefaultConfigurationLoaded()) {
            isConfigurationAllowed(appMarket) && isConfigurationDifferent(appMarket)
        } else {
            isConfigurationDifferent(appMarket)
        }
    }

    /**
     * Compares each value's appMarket, which equals its key because both AppConfigurations
     * constructors key entries by appMarket.
     */
    private fun isConfigurationAllowed(appMarket: AppMarket) =
        configurations.any { it.value.appMarket == appMarket }

    private fun isConfigurationDifferent(appMarket: AppMarket) =
        activeConfiguration.appMarket != appMarket

    /**
     * Compares markets, not instances, against the first entry.
     */
    private fun isDefaultConfigurationLoaded() =
        activeConfiguration.appMarket == configurations.values.first().appMarket

    /**
     * A null newDomain falls back to dynamicConstants.domainDefault, and the !! throws if that is
     * null too. An empty result changes nothing. Cookies are synced only when the domains differ
     * ignoring case, but performantDomain is always rewritten, so it takes the new casing.
     */
    private fun updateCookiesAndDomain(newDomain: String?) {
        val domain = (newDomain ?: AppDep.dep.dynamicConstants.domainDefault)!!

        if (domain.isNotEmpty()) {
            val oldDomain = AppDep.dep.clientConstantsProvider.performantDomain

            if (!oldDomain.equals(domain, ignoreCase = true)) {
                AppDep.dep.userProfileProvider.user.userAuthenticationData.syncCookies(oldDomain, domain)
            }

            AppDep.dep.clientConstantsProvider.performantDomain = domain
        }
    }

    /**
     * This and the getters below read activeConfiguration or the current environment config on
     * each call, so they follow a configuration switch without caching.
     */
    override val features: Set<HardcodedFeaturesProvider.FeatureFlag>
        get() = activeConfiguration.hardcodedFeatures

    override val configuration: AppConfiguration
        get() = activeConfiguration

    override val paymentEnvironment: Int
        get() = EnvironmentConfigHolder.currentEnvironmentConfig.paymentEnvironment

    override val domainDefault: String
        get() =  EnvironmentConfigHolder.currentEnvironmentConfig.getDomainDefault(activeConfiguration.appMarket)

    override val webSocketHost: String?
        get() =  EnvironmentConfigHolder.currentEnvironmentConfig.getWebSocketHost(activeConfiguration.appMarket)

    override val shovelerWebSocketHost: String
        get() =  EnvironmentConfigHolder.currentEnvironmentConfig.getShovelerWebSocketHost(activeConfiguration.appMarket)

    override val responsibleGamblingTarget: String
        get() =  EnvironmentConfigHolder.currentEnvironmentConfig.getResponsibleGamblingTarget(activeConfiguration.appMarket)

    override val ascDefault: String
        get() = EnvironmentConfigHolder.currentEnvironmentConfig.ascDefault

    /**
     * ascHelp and ascWebProduct both return ascDefault, which does not vary by market.
     */
    override val ascHelp: String
        get() = ascDefault

    override val ascWebProduct: String
        get() = ascDefault

    override val enforcedCurrencyCode: String?
        get() = EnvironmentConfigHolder.currentEnvironmentConfig.getEnforcedCurrencyCode(activeConfiguration.appMarket)

    /**
     * Client constants are reset before the restart, so the app starts again from fresh values.
     */
    override fun switchAppConfigurationOnStartup() {
        if(isAppRestartRequired()) {
            AppDep.dep.clientConstantsProvider.reset()
            AppDep.dep.utility.restartApp()
        }
    }

    override fun isFeatureEnabled(feature: HardcodedFeaturesProvider.FeatureFlag): Boolean {
        // A feature counts only if it is in the active configuration's hardcoded set; the flag's
        // own isFeatureEnabled then decides, and an absent feature yields false.
        return activeConfiguration.hardcodedFeatures.firstOrNull{it == feature}?.isFeatureEnabled(AppDep.dep.appContext) ?: false
    }

    /**
     * Stores the new country code (when given) and the admin area first. When newCountryCode is
     * non-null it alone decides the market, even if the admin area would map to one; the admin
     * area is used only when the country code is null.
     */
    override fun updateConfiguration(newDomain: String?, newCountryCode: String?, newAdminArea: String) {
        if (newCountryCode != null) {
            AppDep.dep.clientConstantsProvider.countryCode = newCountryCode
        }
        AppDep.dep.clientConstantsProvider.adminArea = newAdminArea

        // Check if app market exists for either new country or new admin area.
        val appMarketExists = newCountryCode?.let { AppMarket.checkAppMarketExists(it) } ?: AppMarket.checkAppMarketExists(newAdminArea)
        if (appMarketExists) {
            val appMarket = (newCountryCode?.let { AppMarket.getAppMarket(it) } ?: AppMarket.getAppMarket(newAdminArea))
            // If the market is configured but already active, apply still returns a non-null
            // value, so the elvis branch is skipped and the domain is not updated. If the market
            // is not in configurations, only the domain is updated.
            configurations[appMarket]?.apply {
                if (isConfigurationDifferent(appMarket)) {
                    // Set first so the domain getters, the restart and the completion event all
                    // see the new market's configuration.
                    activeConfiguration = this
                    updateCookiesAndDomain(newDomain)

                    AppDep.dep.redirectionManager.setHasAppConfigurationOverride(true)

                    AppDep.dep.restartSystem()

                    OrchestratorUIEvent.invoke(UIEventMessageType.APP_CONFIGURATION_SWITCH_COMPLETED)
                }
            } ?: updateCookiesAndDomain(newDomain)
        } else {
            // Call update cookies and domain in case domain needs to be updated.
            updateCookiesAndDomain(newDomain)
        }
    }
}
