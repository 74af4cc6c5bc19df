/*
 * Fetches the user's session limits with no request parameters. sendRequestMessage posts the bare
 * REQUEST message, performDownload runs the download and reports an ACK or NAK payload to a
 * DownloadStatus2, and the two event methods raise session limit events from a result bundle. A
 * hold-off keyed by REQUEST.toString() is added before sending and removed by either event method,
 * and no request is sent while isHeldOff reports that key.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.BundleCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import sessionlimit.SessionLimitDataModel
import sessionlimit.SessionLimitEvent

object UserLimitsFeed : SessionLimitDataModel() {
    fun sendRequestMessage() {
        if (!HoldOffProvider.getInstance().isHeldOff(UserLimitsMessages.REQUEST.toString())) {
            HoldOffProvider.getInstance().addInTransitHoldOff(UserLimitsMessages.REQUEST.toString())
            FeedData.sendRequestMessage(UserLimitsMessages.REQUEST)
        }
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        HoldOffProvider.getInstance().removeHoldOff(UserLimitsMessages.REQUEST.toString())
        SessionLimitEvent.invoke(UserLimitsMessages.SUCCESS_EVENT, dataBundle.getParcelable<SessionLimitDataModel>("DataObject"))
    }

    /**
     * The bundle may be null here, unlike on success; then the failure event carries null instead
     * of a SessionLimitDataModel.
     */
    fun sendFailureEvent(dataBundle: Bundle?) {
        HoldOffProvider.getInstance().removeHoldOff(UserLimitsMessages.REQUEST.toString())
        SessionLimitEvent.invoke(UserLimitsMessages.FAILURE_EVENT, dataBundle?.getParcelable<SessionLimitDataModel>("DataObject"))
    }

    fun performDownload(downloadStatus: DownloadStatus2) {
        // Uses the plain executeDownloadRequest with a BundleCallback and no request bundle, so
        // both the success and the error arrive as SessionLimitDataModel and either may be null.
        DownloadTask.executeDownloadRequest(UserLimitsMessages.REQUEST, object : BundleCallback<SessionLimitDataModel>() {
            override fun onSuccess(response: SessionLimitDataModel?) {
                downloadStatus.success(UserLimitsMessages.SUCCESS_ACK, response?.dataPayload)
            }

            override fun onFailure(error: SessionLimitDataModel?) {
                downloadStatus.failure(UserLimitsMessages.FAILURE_NAK, error?.dataPayload)
            }

            override fun onCancelled() {

            }
        })
    }

    object UserLimitsMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_USER_LIMITS_REQ

        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_USER_LIMITS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_USER_LIMITS_NAK

        val SUCCESS_EVENT = UIEventMessageType.USER_LIMIT_FEED_API
        val FAILURE_EVENT = UIEventMessageType.NETWORK_REQUEST_FAILURE_USER_LIMIT_API
    }
}
