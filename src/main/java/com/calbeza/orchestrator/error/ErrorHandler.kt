/*
 * Turns FeedError values into app reactions according to the error's domain: startup-pipeline
 * errors, CSP errors, and anything else, which is only logged. Each branch either constructs an
 * event object or calls a provider on AppDep.dep, and nothing is returned to the caller.
 * handleRequestError unwraps a FeedData from a request bundle. It then either routes the data's
 * error through the same path or passes the bundle on to three event types. The class also serves
 * as a ConnectivityErrorHandler.
 */
package com.calbeza.orchestrator.error

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.error.CSPErrorCode
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError
import com.calbeza.component.interfaces.ConnectivityErrorHandler
import com.calbeza.component.uiEvents.PermissionsResultEvent
import com.calbeza.component.uiEvents.SimpleUIEventMessage
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.enums.LogLevel
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.error.StartupPipelineErrorCode.*
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent2
import com.calbeza.orchestrator.uiEvents.VersionUpdateEvent
import app.control.ControlEvent
import events.CachedUiEventMessage
import events.ComponentUiEvent

class ErrorHandler : ConnectivityErrorHandler {
    fun handleError(error: FeedError) {
        // The startup-domain test runs first, so an error that passes both tests is treated as a
        // startup error.
        when {
            StartupPipelineErrorCode.isStartupPipelineError(error) -> handleStartupError(error)
            CSPErrorCode.isCSPError(error) -> handleCSPError(error)
            else -> handleUnknownError(error)
        }
    }


    private fun handleStartupError(error: FeedError) {
        // get maps any unknown code to UNHANDLED_ERROR. For example, code 16 in this domain is
        // logged and then shown as a connectivity failure. VIDEO_INTERRUPTED and
        // LOCALIZATION_STRINGS_FETCH_ERROR have no branch, so they fall to else and are ignored.
        when(StartupPipelineErrorCode.get(error.errorCode)) {
            UNHANDLED_ERROR, GEOLOCATION_INIT_CLIENT_ERROR -> {
                handleUnknownError(error)
                handleConnectivityError()
            }

            CONNECTIVITY_FAIL_ERROR, CORE_CONTENT_UNAVAILABLE,
            FEATURES_ENABLED_UNAVAILABLE, COUNTRY_ALLOWED_ERROR -> {
                handleConnectivityError()
            }

            LOCATION_PROVIDER_TIMEOUT_ERROR, GEO_LOOKUP_ERROR_NO_RESULTS,
            GEO_LOOKUP_ERROR_BAD_ARGUMENTS, GEO_LOOKUP_ERROR_SERVICE_PROBLEM -> {
                CachedUiEventMessage(UIEventMessageType.LOCATION_TIMEOUT_DISPLAY)
            }

            COUNTRY_NOT_ALLOWED_ERROR -> {
                ComponentUiEvent(UIEventMessageType.SPLASH_SCREEN_ON_GAMBLING_RESTRICTED, true)
            }

            // Unlike the other cases, this one changes shared state. It suppresses reality checks
            // and clears stored location data, then sends SPLASH_SCREEN_PRESENT with the
            // restricted-screen type in the bundle under ERROR_TYPE_GAMBLING_RESTRICTED.
            COUNTRY_NOT_ALLOWED_ERROR_RESTART -> {
                AppDep.dep.authenticationProvider.suppressRealityChecks(true)
                AppDep.dep.clientConstantsProvider.clearLocationData()

                val data = Bundle().apply {
                    putInt("ERROR_TYPE_GAMBLING_RESTRICTED", UIEventMessageType.SPLASH_SCREEN_ON_GAMBLING_RESTRICTED.value)
                }

                UIEventDispatcher(UIEventMessageType.SPLASH_SCREEN_PRESENT, data)
            }

            PERMISSIONS_FAIL_ERROR -> {
                val type = UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_PERMISSIONS_ERROR
                ComponentUiEvent(type, true)
            }

            LOCATION_PROVIDER_FAILURE_ERROR, PERMISSIONS_TIMEOUT_ERROR,
            LOCATION_SERVICES_ERROR -> {
                val type = UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_ERROR
                ComponentUiEvent(type, true)
            }

            LOCATION_SERVICES_MODE_ERROR -> {
                val type = UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_MODE_ERROR
                ComponentUiEvent(type, true)
            }

            else -> {}
        }
    }


    private fun handleCSPError(error: FeedError) {
        // CSP codes with no branch here are ignored; only CSPErrorCode.UNHANDLED_ERROR is logged.
        when (CSPErrorCode.get(error.errorCode)) {
            // These four codes all share the generic application-error message.
            CSPErrorCode.PARAMETER_VALIDATION_FAILED, CSPErrorCode.USER_VALIDATION_FAILED,
            CSPErrorCode.SYSTEM_ERROR, CSPErrorCode.UNABLE_TO_OBTAIN_BALANCE -> applicationError()
            // An unauthenticated response is handed to the authentication provider rather than
            // shown from here.
            CSPErrorCode.UNAUTHENTICATED -> AppDep.dep.authenticationProvider.handleUnauthenticated()
            CSPErrorCode.UNSUPPORTED_VERSION -> {
                // auxiliaryData and errorDescription are passed from the error into the
                // version-update event.
                VersionUpdateEvent(UIEventMessageType.VERSION_UPDATE_CSP_SHOW_VERSION_UPDATE_PAGE, error.auxiliaryData,
                    error.errorDescription)
            }
            CSPErrorCode.CSP_SHOW_HOLDING_PAGE -> {
                UIEventDispatcher(UIEventMessageType.SHOW_HOLDING_PAGE)
            }
            CSPErrorCode.USER_COUNTRY_LOCATION_RESTRICTED -> {
                SimpleUIEventMessage(UIEventMessageType.USER_COUNTRY_LOCATION_RESTRICTED)
            }
            CSPErrorCode.REQUESTED_GAME_IS_UNAVAILABLE -> {
                val type = UIEventMessageType.GAME_DETAIL_DATA_OBTAINED
                // An unavailable game is reported under GAME_DETAIL_DATA_OBTAINED with null data.
                PermissionsResultEvent(type, null)
            }
            CSPErrorCode.UNHANDLED_ERROR -> handleUnknownError(error)
            else -> {}
        }
    }


    /**
     * Looks for a FeedData under the key DataObject. If it carries an error, that error is routed
     * through handleError and uiType is ignored. A null bundle, a parcelable that is not FeedData,
     * or a FeedData without an error all count as no error. In that case the unchanged bundle is
     * forwarded under uiType to three event types, and nothing happens when uiType is also null.
     */
    fun handleRequestError(data: Bundle?, uiType: UIEventMessageType?) {
        val dataObject = data?.getParcelable<Parcelable>("DataObject") as? FeedData
        val feedError = dataObject?.error
        if(feedError != null) {
            handleError(feedError)
        } else if(uiType != null) {
            ControlEvent(uiType, data)
            UIEventDispatcher(uiType, data)
            OrchestratorUIEvent2(uiType, data)
        }
    }


    private fun handleUnknownError(error: FeedError) {
        // Logs the domain and code at WARN level; no UI event is produced.
        AppDep.dep.logger.log(LogLevel.WARN, "Unsupported error. Domain: ${error.errorDomain} Code: ${error.errorCode}", null)
    }

    // Implementing ConnectivityErrorHandler
    override fun handleConnectivityError() {
        // Startup failures that count as connectivity problems, as well as UNHANDLED_ERROR, also
        // end here.
        UIEventDispatcher(UIEventMessageType.CONNECTIVITY_FAIL_DISPLAY)
    }


    private fun applicationError() {
        SimpleUIEventMessage(UIEventMessageType.CSP_ERROR_SHOW_APPLICATION_ERROR)
    }
}
