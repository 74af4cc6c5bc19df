/*
 * Checks request-result bundles for an error feed and asks the authentication provider to handle
 * an unauthenticated state when the error code is session_not_found or authentication_failed,
 * ignoring case. All members live in the companion object, so callers need no instance.
 */
package com.calbeza.orchestrator.error

import android.os.Bundle
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent2

class RequestErrorHandler {

    companion object {

        /**
         * If the bundle has a DataObject entry, that entry decides the outcome. Otherwise
         * defaultErrorCode is tested, so passing authentication_failed triggers unauthenticated
         * handling whenever the bundle has no error feed.
         */
        fun handleRequestError(data: Bundle?, defaultErrorCode: String) {
            if (hasErrorFeed(data)) {
                handleRequestError(data = data, uiType = null)
            } else {
                handleError(defaultErrorCode)
            }
        }


        /**
         * Unlike ErrorHandler.handleRequestError, uiType is forwarded even when an error feed was
         * found and handled.
         */
        fun handleRequestError(data: Bundle?, uiType: UIEventMessageType?) {
            var feedError: FeedError2? = null
            if(data?.containsKey("DataObject") == true)
                feedError = data.getParcelable("DataObject")

            if(feedError != null) {
                handleError(feedError.errorCode)
            }

            if(uiType != null) {
                OrchestratorUIEvent2(uiType, data)
            }
        }


        private fun handleError(errorCode: String) {
            // Any other code, including an empty one, does nothing.
            if(errorCode.equals("session_not_found", ignoreCase = true) || errorCode.equals("authentication_failed", ignoreCase = true))
                AppDep.dep.authenticationProvider.handleUnauthenticated()
        }


        private fun hasErrorFeed(data: Bundle?) : Boolean {
            return data?.containsKey("DataObject") ?: false
        }
    }
}
