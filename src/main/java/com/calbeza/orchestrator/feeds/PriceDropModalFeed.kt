/*
 * Loads prize-drop modal content and publishes it as a UI event. sendRequestMessage adds an
 * in-transit hold-off under the REQUEST name before sending, and further calls send nothing while
 * it is registered. sendSuccessEvent and sentFailureEvent each remove the hold-off first, so the
 * next request can go out. performDownload runs the gaming-services call and reports SUCCESS_ACK
 * or FAILURE_NAK with the matching payload. Failures reach the UI through ErrorHandler with
 * FAILURE_EVENT.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import prizedrops.PrizeDropModalsContent
import prizedropevents.PrizeDropModalsEvent

object PriceDropModalFeed : PrizeDropModalsContent() {

    fun sendRequestMessage() {
        if (!HoldOffProvider.instance.isHeldOff(PriceDropModalMessages.REQUEST.toString())) {
            HoldOffProvider.instance.addInTransitHoldOff(PriceDropModalMessages.REQUEST.toString())
            FeedData.sendRequestMessage(PriceDropModalMessages.REQUEST)
        }
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        HoldOffProvider.instance.removeHoldOff(PriceDropModalMessages.REQUEST.toString())
        // A null feed produces no event at all, whereas the banner feed reports no content in that
        // case. A non-null value of another type throws ClassCastException.
        val feed: PrizeDropModalsContent? = FeedData.fromBundle(dataBundle) as PrizeDropModalsContent?
        if (feed != null) {
            PrizeDropModalsEvent(PriceDropModalMessages.SUCCESS_EVENT, feed)
        }
    }

    fun sentFailureEvent(bundle: Bundle?) {
        HoldOffProvider.instance.removeHoldOff(PriceDropModalMessages.REQUEST.toString())
        // A new ErrorHandler is created for each failure and given FAILURE_EVENT as the UI event
        // for this request.
        ErrorHandler().handleRequestError(bundle, PriceDropModalMessages.FAILURE_EVENT)
    }

    fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
        // Forwards the result's dataPayload with SUCCESS_ACK and the error's dataPayload with
        // FAILURE_NAK; a null result or error sends null.
        class PriceDropModalDownloadCallback(
            private val downloadStatus: DownloadStatus2,
        ) :
            DownloadCallback<PrizeDropModalsContent, FeedError2>() {

            override fun onSuccess(result: PrizeDropModalsContent?) {
                downloadStatus.success(
                    PriceDropModalMessages.SUCCESS_ACK,
                    result?.dataPayload
                )
            }

            override fun onFailure(error: FeedError2?) {
                downloadStatus.failure(
                    PriceDropModalMessages.FAILURE_NAK,
                    error?.dataPayload
                )
            }
        }
        DownloadTask.executeDownloadRequestGamingServices(
            PriceDropModalMessages.REQUEST,
            PriceDropModalDownloadCallback(downloadStatus),
            bundle
        )
    }

    /**
     * Service messages for the modal content request and its replies, plus its success and failure
     * UI events.
     */
    object PriceDropModalMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_PRICE_DROP_MODAL_CONTENT_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_PRICE_DROP_MODAL_CONTENT_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_PRICE_DROP_MODAL_CONTENT_NAK

        val SUCCESS_EVENT = UIEventMessageType.PRIZE_DROP_MODAL_CONTENT_SUCCESS
        val FAILURE_EVENT = UIEventMessageType.PRIZE_DROP_MODAL_CONTENT_FAILURE
    }

}
