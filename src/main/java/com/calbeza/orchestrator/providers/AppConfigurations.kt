/*
 * Collects one or more AppConfiguration objects into an insertion-ordered map keyed by each
 * configuration's own appMarket.
 */
package com.calbeza.orchestrator.providers

import com.calbeza.component.enums.AppMarket
import com.calbeza.component.interfaces.AppConfiguration

class AppConfigurations {
    /**
     * Keeps insertion order, so the first entry comes from the first configuration passed. A
     * repeated appMarket replaces the earlier value but keeps its position.
     */
    val configurations = LinkedHashMap<AppMarket, AppConfiguration>()

    constructor(appConfiguration: AppConfiguration) {
        configurations[appConfiguration.appMarket] = appConfiguration
    }

    constructor(appConfiguration: Array<AppConfiguration>) {
        appConfiguration.forEach{ config ->
            configurations[config.appMarket] = config
        }
    }
}
