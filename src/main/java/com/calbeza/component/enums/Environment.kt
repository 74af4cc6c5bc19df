package com.calbeza.component.enums

import com.calbeza.orchestrator.AppDep

/**
 * The server environment the app talks to, named by the app configuration. Read from the dynamic
 * constants that AppDep builds first, since the logger asks while the modules are still being built.
 */
enum class Environment {
    Live;

    fun isCurrentEnvironment(): Boolean =
        AppDep.getDep().dynamicConstants.environment.equals(name, ignoreCase = true)
}
