/*
 * Fetches the wagering summary with the same hold-off cycle as the core-content feed.
 * sendRequestMessage marks the REQUEST key in transit and sends the request; the download then
 * reports an ACK with the data payload or a NAK with the error payload. On success the bundle is
 * rebuilt into FeedData and sent as a WageringEvents event. On failure the request error handler
 * receives the bundle. Both paths clear the hold-off first.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.wagering.WageringEvents
import com.calbeza.component.components.wagering.WageringSummaryData
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.RequestErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class WageringSummaryFeed : WageringSummaryData() {
    object WageringSummaryMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_WAGERING_SUMMARY_DETAILS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_WAGERING_SUMMARY_DETAILS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_WAGERING_SUMMARY_DETAILS_NAK
        val SUCCESS_EVENT = UIEventMessageType.WAGERING_SUMMARY_DETAILS_API
        val FAILURE_EVENT = UIEventMessageType.WAGERING_SUMMARY_DETAILS_API_FAILURE
    }
    companion object {
        fun performDownload(downloadStatus: DownloadStatus2) {
            // Only the message type and callback are passed: no request bundle or type adapters.
            DownloadTask.executeDownloadRequestGamingServices(
                WageringSummaryMessages.REQUEST,
                object : DownloadCallback<WageringSummaryData, FeedError2>() {
                    // The response is typed as the parent WageringSummaryData, not this subclass.
                    override fun onSuccess(data: WageringSummaryData?) {
                        downloadStatus.success(WageringSummaryMessages.SUCCESS_ACK, data?.dataPayload)
                    }

                    override fun onFailure(error: FeedError2?) {
                        downloadStatus.failure(WageringSummaryMessages.FAILURE_NAK ,error?.dataPayload)
                    }

                }
            )
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            HoldOffProvider.instance.removeHoldOff((WageringSummaryMessages.REQUEST.toString()))
            // The error handler gets a null event type.
            RequestErrorHandler.handleRequestError(dataBundle, null)
        }

        fun sendRequestMessage() {
            if(!HoldOffProvider.instance.isHeldOff((WageringSummaryMessages.REQUEST.toString()))){
                // Setting the in-transit hold-off before sending makes a second call, made before
                // the response arrives, a no-op.
                HoldOffProvider.instance.addInTransitHoldOff((WageringSummaryMessages.REQUEST.toString()))
                FeedData.sendRequestMessage(WageringSummaryMessages.REQUEST)
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.instance.removeHoldOff((WageringSummaryMessages.REQUEST.toString()))
            // FeedData.fromBundle rebuilds the feed object from the received bundle before
            // WageringEvents publishes it.
            WageringEvents.invoke(WageringSummaryMessages.SUCCESS_EVENT, FeedData.fromBundle<FeedData>(dataBundle))
        }
    }
}
