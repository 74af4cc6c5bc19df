/*
 * Fetches reality check details through the same request, download and reply cycle, keyed on the
 * string form of REQUEST. sendRequestMessage records a hold-off and posts REQUEST with no
 * parameters. performDownload's callback turns the result into SUCCESS_ACK with the response
 * payload or FAILURE_NAK. sendSuccessEvent removes the hold-off and hands the parcelled response
 * to EventDispatcher. sendFailureEvent only removes the hold-off, so a failure raises no UI event
 * here.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.reality_check_dialog.EventDispatcher
import com.calbeza.component.components.reality_check_dialog.RealityCheckResponseBase
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class RealityCheckDetailsFeed: RealityCheckResponseBase() {

    /**
     * Only a success UI event is defined for this request; REQUEST also serves as the hold-off
     * key.
     */
    object RealityCheckDetailsMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_REALITY_CHECK_DETAILS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_REALITY_CHECK_DETAILS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_REALITY_CHECK_DETAILS_NAK

        val SUCCESS_EVENT = UIEventMessageType.REALITY_CHECK_DETAILS_API
    }

    companion object {

        /**
         * Reports ACK with the response payload or NAK to DownloadStatus2; the error detail is not
         * forwarded.
         */
        class RealityCheckDetailsCallback(private val downloadStatus: DownloadStatus2) : DownloadCallback<RealityCheckDetailsFeed, FeedError2>() {
            override fun onSuccess(response: RealityCheckDetailsFeed) {
                downloadStatus?.success(RealityCheckDetailsMessageTypes.SUCCESS_ACK, response?.dataPayload)
            }

            override fun onFailure(error: FeedError2?) {
                downloadStatus?.failure(RealityCheckDetailsMessageTypes.FAILURE_NAK)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            // The bundle from the caller is passed to the download as it is.
            DownloadTask.executeDownloadRequestGamingServices<RealityCheckDetailsFeed>(RealityCheckDetailsMessageTypes.REQUEST, RealityCheckDetailsCallback(downloadStatus), bundle)
        }

        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Only send when no request of this type is already held off
            if(!holdOffProvider.isHeldOff(RealityCheckDetailsMessageTypes.REQUEST.toString())) {
                // Marking the key before posting keeps a call made during the same round trip from
                // sending a duplicate.
                holdOffProvider.addInTransitHoldOff(RealityCheckDetailsMessageTypes.REQUEST.toString())
                FeedData.sendRequestMessage(
                        RealityCheckDetailsMessageTypes.REQUEST)
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(RealityCheckDetailsMessageTypes.REQUEST.toString())
            // A missing DataObject, or one that is not a RealityCheckResponseBase, reaches the
            // dispatcher as null.
            EventDispatcher(RealityCheckDetailsMessageTypes.SUCCESS_EVENT, dataBundle.getParcelable<Parcelable>("DataObject") as? RealityCheckResponseBase)
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            // The hold-off is removed here as on success, so a later sendRequestMessage can post
            // again.
            HoldOffProvider.getInstance().removeHoldOff(RealityCheckDetailsMessageTypes.REQUEST.toString())
        }
    }
}
