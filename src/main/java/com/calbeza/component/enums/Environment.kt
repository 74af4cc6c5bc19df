package com.calbeza.component.enums

import com.calbeza.component.AppDepComponent

/**
 * The server environment the app talks to, named by the app configuration.
 */
enum class Environment {
    Live;

    fun isCurrentEnvironment(): Boolean =
        AppDepComponent.getComponentDep().dynamicConstantsInterface.environment.equals(name, ignoreCase = true)
}
