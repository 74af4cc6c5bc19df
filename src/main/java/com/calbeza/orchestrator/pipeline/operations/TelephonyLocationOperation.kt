/*
 * Works out the country from the phone's telephony service when no location has been settled yet,
 * and skips with finish otherwise. It uses the SIM country ISO when it has two characters, uses
 * the SIM value anyway on CDMA phones, and otherwise uses the network country ISO. A two-character
 * result is stored and marks the location checked. Each attempt is tagged as success or failure in
 * analytics, and the step completes either way.
 */
package com.calbeza.orchestrator.pipeline.operations

import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import com.calbeza.component.AppDepComponent.componentDep
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.orchestrator.pipeline.AppLaunchContext
import com.calbeza.orchestrator.utilities.logcat.LogcatHelper
import statusevents.StatusEvent
import java.util.HashMap

class TelephonyLocationOperation : LocationPipelineOperation() {

    override fun execute() {
        LogcatHelper.logcatLocationInfo(this)
        if (!dep.clientConstantsProvider.locationChecked && !dep.clientConstantsProvider.isLocationOverridden && !dep.redirectionManager.hasAppConfigurationOverride) {
            if (!(context as AppLaunchContext).isRestartPipeline) {
                StatusEvent(UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_IN_PROGRESS, true)
            }

            // The telephony manager can be null, so each read uses a safe call. A null manager
            // gives a null code and a failure tag.
            with(dep.appContext.getSystemService<TelephonyManager>()) {
                var countryISO: String? = null

                if (this?.simCountryIso?.length == 2) {
                    countryISO = this.simCountryIso
                } else if (this?.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                    countryISO = this.simCountryIso
                } else {
                    // Example: a GSM phone with SIM ISO "" and network ISO "gb" stores "gb".
                    countryISO = this?.networkCountryIso
                }

                // Anything other than exactly two characters, null included, leaves the location
                // unchecked.
                if (countryISO?.length == 2) {
                    dep.clientConstantsProvider.locationChecked = true
                    dep.clientConstantsProvider.geoLookupCountryCode = countryISO
                    LogcatHelper.logcatInfo("Set Location $countryISO (from Telephony)")

                    tagResult(
                        key = AnalyticsTags.AttributeKeys.STATUS,
                        value = AnalyticsTags.AttributeValues.SUCCESS
                    )
                } else {
                    tagResult(
                        key = AnalyticsTags.AttributeKeys.STATUS,
                        value = AnalyticsTags.AttributeValues.FAILURE
                    )
                }
            }

            // Completes whether or not a country was found.
            onComplete()
        } else {
            LogcatHelper.onSkipOperation(this)
            finish()
        }
    }

    /**
     * Sends one telephony geolookup analytics event whose map has a single entry, the key's string
     * mapped to the value's string.
     */
    private fun tagResult(
        key: AnalyticsTags.AttributeKeys,
        value: AnalyticsTags.AttributeValues
    ) {
        componentDep.analyticsHandler.apply {
            tagEvent(
                AnalyticsTags.Events.GEOLOOKUP_TELEHONY.tag,
                HashMap<String, String>().apply {
                    put(key.key, value.value)
                }
            )
        }
    }
}
