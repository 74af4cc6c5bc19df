/*
 * Posts the reality check continue request and routes its reply to the UI. sendRequestMessage
 * records a hold-off keyed by the string form of REQUEST and posts the message with no parameters.
 * performDownload runs the gaming services download with the caller's bundle, and its callback
 * reports SUCCESS_ACK with the response payload or FAILURE_NAK. sendSuccessEvent and
 * sendFailureEvent each remove that hold-off first and then raise a UI event through
 * EventDispatcher, so both outcomes reach the UI.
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

class RealityCheckContinueFeed: RealityCheckResponseBase() {

    /**
     * REQUEST also serves as the hold-off key; SUCCESS_EVENT and FAILURE_EVENT are the UI events
     * raised once the reply arrives.
     */
    object RealityCheckContinueMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_CONTINUE_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_CONTINUE_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_CONTINUE_NAK

        val SUCCESS_EVENT = UIEventMessageType.REALITY_CHECK_CONTINUE_API
        val FAILURE_EVENT = UIEventMessageType.REALITY_CHECK_CONTINUE_FAIL
    }

    companion object {

        /**
         * Maps the download outcome to ACK or NAK; the FeedError2 detail is dropped.
         */
        class RealityCheckContinueCallback(private val downloadStatus: DownloadStatus2) : DownloadCallback<RealityCheckContinueFeed, FeedError2>() {
            override fun onSuccess(response: RealityCheckContinueFeed) {
                // Only the response's dataPayload is forwarded, not the response object itself.
                downloadStatus?.success(RealityCheckContinueMessageTypes.SUCCESS_ACK, response?.dataPayload)
            }

            override fun onFailure(error: FeedError2?) {
                downloadStatus?.failure(RealityCheckContinueMessageTypes.FAILURE_NAK)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            // The request type picks the gaming services call, and the callback carries its result
            // back to downloadStatus.
            DownloadTask.executeDownloadRequestGamingServices<RealityCheckContinueFeed>(RealityCheckContinueMessageTypes.REQUEST, RealityCheckContinueCallback(downloadStatus), bundle)
        }

        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Only send when no request of this type is already held off
            if(!holdOffProvider.isHeldOff(RealityCheckContinueMessageTypes.REQUEST.toString())) {
                // The key is marked before posting, so a repeat call made before the reply is
                // skipped by the isHeldOff check.
                holdOffProvider.addInTransitHoldOff(RealityCheckContinueMessageTypes.REQUEST.toString())
                FeedData.sendRequestMessage(
                        RealityCheckContinueMessageTypes.REQUEST)
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(RealityCheckContinueMessageTypes.REQUEST.toString())
            // DataObject is read as a RealityCheckResponseBase; a missing or differently typed
            // entry gives null.
            EventDispatcher(RealityCheckContinueMessageTypes.SUCCESS_EVENT, dataBundle.getParcelable<Parcelable>("DataObject") as? RealityCheckResponseBase)
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(RealityCheckContinueMessageTypes.REQUEST.toString())
            // On failure the whole bundle is handed to the dispatcher as it is, not a parsed
            // response.
            EventDispatcher(RealityCheckContinueMessageTypes.FAILURE_EVENT, dataBundle)
        }
    }
}
