/*
 * Maps integer error codes to enum constants through a SparseArray filled once when the companion
 * initialises, with unknown codes falling back to UNHANDLED_ERROR. isCSPError compares a feed
 * error's domain with this enum's fixed domain string.
 */
package com.calbeza.component.error

import android.util.SparseArray
import com.calbeza.component.feeds.FeedError

enum class CSPErrorCode private constructor(val errorCode: Int) {

    UNHANDLED_ERROR(-1),
    PARAMETER_VALIDATION_FAILED(1),
    UNAUTHENTICATED(2),
    SYSTEM_ERROR(3),
    UNABLE_TO_OBTAIN_BALANCE(4),
    USER_VALIDATION_FAILED(5),
    UNSUPPORTED_VERSION(6),
    REQUESTED_GAME_IS_UNAVAILABLE(7),
    CSP_SHOW_HOLDING_PAGE(99),
    USER_COUNTRY_LOCATION_RESTRICTED(50);

    companion object {
        const val ERROR_DOMAIN = "com.calbeza.bet365APIErrorDomain"

        val errorDomain: String
            get() = "com.calbeza.bet365APIErrorDomain"

        private val map = SparseArray<CSPErrorCode>()

        /**
         * Filled from values() at class initialisation; each constant has a distinct code, so no
         * entry overwrites another.
         */
        init {
            for (errorCode in values()) {
                map.put(errorCode.errorCode, errorCode)
            }
        }

        @JvmStatic
        operator fun get(intValue: Int): CSPErrorCode {
            // For example, get(50) gives USER_COUNTRY_LOCATION_RESTRICTED, while an unlisted code
            // such as 8 gives UNHANDLED_ERROR.
            return map.get(intValue) ?: UNHANDLED_ERROR
        }

        @JvmStatic
        fun isCSPError(error: FeedError): Boolean {
            return CSPErrorCode.errorDomain == error.errorDomain
        }
    }
}
