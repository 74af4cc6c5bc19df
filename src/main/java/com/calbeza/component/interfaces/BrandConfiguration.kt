package com.calbeza.component.interfaces

import com.calbeza.component.providers.HardcodedFeaturesProvider

/**
 * Values and feature flags for one brand, plus the AppConfiguration it owns.
 */
interface BrandConfiguration {
    val ascDefault: String

    val ascHelp: String

    val ascWebProduct: String

    val features: Set<HardcodedFeaturesProvider.FeatureFlag>

    fun isFeatureEnabled(feature: HardcodedFeaturesProvider.FeatureFlag): Boolean

    val responsibleGamblingTarget: String

    val paymentEnvironment: Int

    val configuration: AppConfiguration

    val domainDefault: String

    /**
     * Only the admin area must be non-null. The other two arguments may be null.
     */
    fun updateConfiguration(newDomain: String?, newCountryCode: String?, newAdminArea: String)

    fun switchAppConfigurationOnStartup()

    val shovelerWebSocketHost: String

    /**
     * Unlike the other string getters, this and webSocketHost may be null.
     */
    val enforcedCurrencyCode: String?

    val webSocketHost: String?
}
