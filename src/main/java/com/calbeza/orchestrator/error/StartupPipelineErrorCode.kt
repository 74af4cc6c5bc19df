/*
 * Defines the numeric codes of startup-pipeline errors and builds FeedError values tagged with
 * ERROR_DOMAIN, which is the tag ErrorHandler uses to recognise them. Each factory pairs one
 * constant's code with a fixed description. get maps a code back to a constant through a
 * SparseArray filled once from values(). Codes missing from that table resolve to UNHANDLED_ERROR.
 */
package com.calbeza.orchestrator.error

import android.util.SparseArray
import com.calbeza.component.feeds.FeedError

/**
 * errorCode is used both in the errors produced here and as the reverse-lookup key. Values must
 * stay unique, because a duplicate would make the later constant overwrite the earlier one in the
 * map.
 */
enum class StartupPipelineErrorCode(val errorCode: Int) {

    /** None of the below known error codes are relevant, the error code is not recognised. */
    UNHANDLED_ERROR(-1),
    CONNECTIVITY_FAIL_ERROR(1),
    /** There was a problem obtaining permissions for location services.*/
    PERMISSIONS_FAIL_ERROR(2),
    PERMISSIONS_TIMEOUT_ERROR(3),
    LOCATION_PROVIDER_FAILURE_ERROR(4),

    LOCATION_PROVIDER_TIMEOUT_ERROR(5),
    GEO_LOOKUP_ERROR_SERVICE_PROBLEM(6),
    GEO_LOOKUP_ERROR_NO_RESULTS(7),

    COUNTRY_ALLOWED_ERROR(8),
    COUNTRY_NOT_ALLOWED_ERROR(9),
    LOCATION_SERVICES_ERROR(10),
    /** There was an error obtaining a required location services mode -- e.g. high accuracy. */
    LOCATION_SERVICES_MODE_ERROR(11),

    CORE_CONTENT_UNAVAILABLE(12),
    FEATURES_ENABLED_UNAVAILABLE(13),
    COUNTRY_NOT_ALLOWED_ERROR_RESTART(14),

    GEOLOCATION_INIT_CLIENT_ERROR(15),

    /**
     * Codes 16 and 18 belong to no constant, so get returns UNHANDLED_ERROR for them.
     */
    VIDEO_INTERRUPTED(17),
    GEO_LOOKUP_ERROR_BAD_ARGUMENTS(19),
    LOCALIZATION_STRINGS_FETCH_ERROR(20);

    companion object {

        /**
         * isStartupPipelineError compares only this string, so changing it changes which errors
         * ErrorHandler treats as startup errors.
         */
        const val ERROR_DOMAIN = "com.calbeza.orchestrator.pipelineErrorDomain"

        /**
         * The description strings are passed only as the third FeedError argument and play no part
         * in lookup.
         */
        private const val ERROR_NETWORK_CONNECTIVITY = "Network Connectivity Check Failed"
        private const val ERROR_REQUESTING_PERMISSIONS = "Error requesting permissions"
        private const val ERROR_PERMISSIONS_TIME_OUT = "Error requesting permissions, timed out"

        private const val ERROR_REQUESTING_LOCATION = "Error requesting location services"
        private const val ERROR_REQUESTING_HA_LOCATION = "Error requesting location services in high accuracy mode"

        private const val ERROR_GEO_LOOKUP_SERVICE = "Geo-lookup error, service problem"
        private const val ERROR_GEO_LOOKUP_NO_RESULTS = "Geo-lookup error, no results returned"
        private const val ERROR_GEO_LOOKUP_COORDINATES = "Geo-lookup error, illegal argument exception bad lat/long"
        private const val ERROR_CHECKING_COUNTRY = "Error checking country allowed status"

        private const val ERROR_COUNTRY_NOT_ALLOWED = "Gambling Restricted, country not allowed"
        private const val ERROR_COUNTRY_NOT_ALLOWED_RERUN_PIPELINE = "Gambling Restricted, country not allowed. Rerun the full Startup pipeline"

        private const val ERROR_LOCATION_SERVICES_TIME_OUT = "Unable to action location services, timed out"
        private const val ERROR_LOCATION_SERVICES = "Unable to action location services"

        private const val ERROR_FEATURES_DOWNLOAD = "Unable to download features available"
        private const val ERROR_CONTENT_DOWNLOAD = "Unable to download core content"

        private const val ERROR_LOCALIZATION_FETCH_INTERRUPTED = "Unable to fetch localized strings"
        private const val ERROR_VIDEO_INTERRUPTED = "Video interrupted error, video did not complete"

        private const val ERROR_INITIALISING_GEOLOCATION = "Error initialising geolocation client"

        /**
         * The map is filled once when the companion initialises; the Int keys accept -1. For
         * example, get(9) finds COUNTRY_NOT_ALLOWED_ERROR, while get(16) finds nothing and falls
         * back to UNHANDLED_ERROR.
         */
        private val map = SparseArray<StartupPipelineErrorCode>().apply {
            StartupPipelineErrorCode.values().forEach {
                this.put(it.errorCode, it)
            }
        }

        /**
         * Every factory builds its error here, so all errors made by this class share
         * ERROR_DOMAIN.
         */
        private fun getErrorDictionary(errorCode: Int, errorDescription: String): FeedError =
            FeedError(ERROR_DOMAIN, errorCode, errorDescription)

        /**
         * Never returns null, because a missed lookup falls back to UNHANDLED_ERROR.
         */
        @JvmStatic fun get(errorCode: Int) = map.get(errorCode) ?: UNHANDLED_ERROR
        /**
         * Only the domain is checked, so the code may be one that get does not recognise.
         */
        @JvmStatic fun isStartupPipelineError(error: FeedError) = error.errorDomain == ERROR_DOMAIN

        /*
         * Permissions
         */
        @JvmStatic
        fun permissionsFailError(): FeedError {
            // Code 2; ErrorHandler shows the location-permissions splash for it.
            return getErrorDictionary(PERMISSIONS_FAIL_ERROR.errorCode, ERROR_REQUESTING_PERMISSIONS)
        }

        @JvmStatic
        fun permissionsTimeoutError(): FeedError {
            // Code 3; ErrorHandler shows the location-check splash for it rather than the
            // permissions splash.
            return getErrorDictionary(PERMISSIONS_TIMEOUT_ERROR.errorCode, ERROR_PERMISSIONS_TIME_OUT)
        }

        /*
         * Connectivity
         */
        @JvmStatic
        fun connectivityFailError(): FeedError {
            // Code 1; ErrorHandler shows it as a connectivity failure.
            return getErrorDictionary(CONNECTIVITY_FAIL_ERROR.errorCode, ERROR_NETWORK_CONNECTIVITY)
        }

        /*
         * Location Services
         */
        @JvmStatic
        fun locationServicesError(): FeedError {
            return getErrorDictionary(LOCATION_SERVICES_ERROR.errorCode, ERROR_REQUESTING_LOCATION)
        }

        @JvmStatic
        fun locationServicesModeError(): FeedError {
            // Code 11 is the only one ErrorHandler maps to the location-mode splash.
            return getErrorDictionary(LOCATION_SERVICES_MODE_ERROR.errorCode, ERROR_REQUESTING_HA_LOCATION)
        }

        /*
         * Geo-lookup
         */
        @JvmStatic
        fun geoLookupServiceProblemError(): FeedError {
            return getErrorDictionary(GEO_LOOKUP_ERROR_SERVICE_PROBLEM.errorCode, ERROR_GEO_LOOKUP_SERVICE)
        }

        @JvmStatic
        fun geoLookupError(): FeedError {
            // Produces code 7, the no-results case; ErrorHandler treats it like the other
            // geo-lookup codes and the provider timeout.
            return getErrorDictionary(GEO_LOOKUP_ERROR_NO_RESULTS.errorCode, ERROR_GEO_LOOKUP_NO_RESULTS)
        }

        @JvmStatic
        fun geoLookupArgumentProblemError(): FeedError {
            return getErrorDictionary(GEO_LOOKUP_ERROR_BAD_ARGUMENTS.errorCode, ERROR_GEO_LOOKUP_COORDINATES)
        }

        /*
         * Country allowed
         */
        @JvmStatic
        fun countryAllowedError(): FeedError {
            // Code 8 is shown as a connectivity failure, while code 9 from the next factory shows
            // the restricted splash.
            return getErrorDictionary(COUNTRY_ALLOWED_ERROR.errorCode, ERROR_CHECKING_COUNTRY)
        }

        @JvmStatic
        fun countryNotAllowedError(): FeedError {
            return getErrorDictionary(COUNTRY_NOT_ALLOWED_ERROR.errorCode, ERROR_COUNTRY_NOT_ALLOWED)
        }

        @JvmStatic
        fun countryNotAllowedErrorRestart(): FeedError {
            // Code 14 makes ErrorHandler clear location data and present the splash screen again.
            return getErrorDictionary(COUNTRY_NOT_ALLOWED_ERROR_RESTART.errorCode, ERROR_COUNTRY_NOT_ALLOWED_RERUN_PIPELINE)
        }

        /*
         * Location Services in general
         */
        @JvmStatic
        fun locationProviderError(): FeedError {
            return getErrorDictionary(LOCATION_PROVIDER_FAILURE_ERROR.errorCode, ERROR_LOCATION_SERVICES)
        }

        @JvmStatic
        fun locationProviderTimeoutError(): FeedError {
            // Code 5 joins the geo-lookup codes in producing a location-timeout message.
            return getErrorDictionary(LOCATION_PROVIDER_TIMEOUT_ERROR.errorCode, ERROR_LOCATION_SERVICES_TIME_OUT)
        }

        /*
         * Features available
         */
        @JvmStatic
        fun featuresEnabledUnavailableError(): FeedError {
            return getErrorDictionary(FEATURES_ENABLED_UNAVAILABLE.errorCode, ERROR_FEATURES_DOWNLOAD)
        }

        /*
         * Core content
         */
        @JvmStatic
        fun coreContentUnavailableError(): FeedError {
            // Code 12, like code 13 above it, is shown as a connectivity failure.
            return getErrorDictionary(CORE_CONTENT_UNAVAILABLE.errorCode, ERROR_CONTENT_DOWNLOAD)
        }

        @JvmStatic
        fun localizationFetchError(): FeedError {
            // Code 20 has no branch in ErrorHandler, so routing it there has no effect.
            return getErrorDictionary(LOCALIZATION_STRINGS_FETCH_ERROR.errorCode, ERROR_LOCALIZATION_FETCH_INTERRUPTED)
        }

        /*
         * Geolocation client
         */
        @JvmStatic
        fun geoLocationInitClientError(): FeedError {
            // Code 15 is both logged and shown as a connectivity failure by ErrorHandler.
            return getErrorDictionary(GEOLOCATION_INIT_CLIENT_ERROR.errorCode, ERROR_INITIALISING_GEOLOCATION)
        }

        /*
         * Video
         */
        @JvmStatic
        fun videoInterruptedError(): FeedError {
            // Code 17, like code 20, is ignored by ErrorHandler's startup routing.
            return getErrorDictionary(VIDEO_INTERRUPTED.errorCode, ERROR_VIDEO_INTERRUPTED)
        }
    }
}
