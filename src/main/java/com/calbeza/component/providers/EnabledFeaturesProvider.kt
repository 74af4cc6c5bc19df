package com.calbeza.component.providers

import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent

/**
 * The features the server switches on, as the orchestrator's feature checker reports them.
 */
class EnabledFeaturesProvider : AbstractComponent() {

    /**
     * Each feature is named in the server's list by its key.
     */
    enum class Feature(val key: String) {
        TOGGLE_BALANCE("TOGGLE_BALANCE"),
        FREE_SPINS_COUNT_ENABLED("FREE_SPINS_COUNT_ENABLED");

        companion object {
            fun fromKey(key: String?): Feature? = entries.firstOrNull { it.key == key }

            @JvmStatic
            fun hasFeature(enabledFeatures: Collection<String>, feature: Feature): Boolean = enabledFeatures.contains(feature.key)
        }
    }

    fun isFeatureEnabled(feature: Feature): Boolean =
        AppDepComponent.getComponentDep().orchestratorInterface.enabledFeaturesProviderInterface?.isFeatureEnabled(feature) == true

    override fun isShutdownRequired(): Boolean = false

    override fun reInitialise() {
    }

    override fun shutdownProcess() {
    }
}
