/*
 * Clears location state so that later location steps check again. It always sets locationChecked
 * to false. It blanks the geo lookup country code unless the location is overridden or an app
 * configuration override exists, logging the location state before and after.
 */
package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.pipeline.AppLaunchContext
import com.calbeza.orchestrator.utilities.logcat.LogcatHelper
import statusevents.StatusEvent

class LocationResetOperation : LocationPipelineOperation() {

    override fun execute() {
        // The splash status event is skipped when this is a restart pipeline.
        if (!(context as AppLaunchContext).isRestartPipeline) {
            StatusEvent(UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_IN_PROGRESS, true)
        }

        dep.clientConstantsProvider?.let {
            LogcatHelper.logcatLocationInfo(this)

            if (!it.isLocationOverridden && !dep.redirectionManager.hasAppConfigurationOverride) {
                it.geoLookupCountryCode = ""
            }

            it.locationChecked = false

            LogcatHelper.logcatLocationInfo(this)
            onComplete()
        }
    }
}
