package com.calbeza.orchestrator.providers

import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.utilities.Utility

// The Kotlin callers in this package reach AppDep Java-style, as AppDep.getDep().getX().
internal fun AppDep.getClientConstantsProvider(): ClientConstantsProvider = clientConstantsProvider

internal fun AppDep.getUserProfileProvider(): UserProfileProvider = userProfileProvider

internal fun AppDep.getUtility(): Utility = utility
