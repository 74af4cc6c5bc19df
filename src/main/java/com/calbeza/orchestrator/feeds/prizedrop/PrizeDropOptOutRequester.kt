/*
 * Sends a prize-drop decline and carries its outcome back through the service messaging, in the
 * same order as the opt-in. sendRequestMessage checks and marks a hold-off keyed by this file's
 * own request type, then sends the JSON body. performDownload posts it through the gaming-services
 * download and answers with the decline acknowledgement or failure. sendSuccessEvent clears the
 * hold-off and raises the decline UI event. sendFailureEvent only clears the hold-off.
 */
package com.calbeza.orchestrator.feeds.prizedrop

import android.os.Bundle
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import prizedropevents.PrizeDropUiEvents

/**
 * Opts the user out of a prize drop (declines it). The prize drop id goes in the JSON body as prizeDropId; the answer
 * body is not read.
 */
object PrizeDropOptOutRequester {

    object PrizeDropOptOutMessages {
        const val PRIZE_DROP_ID = "prizeDropId"
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_DECLINE_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_DECLINE_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_DECLINE_NAK
        val SUCCESS_EVENT = UIEventMessageType.PRIZE_DROP_OPT_IN_DECLINE
    }

    fun sendRequestMessage(prizeDropId: Int) {
        // While a decline is in transit, any further decline is ignored, whatever its id.
        if (!HoldOffProvider.instance.isHeldOff(PrizeDropOptOutMessages.REQUEST.toString())) {
            HoldOffProvider.instance.addInTransitHoldOff(PrizeDropOptOutMessages.REQUEST.toString())
            val requestBody = Bundle().apply {
                // For prizeDropId 7, the body is {"prizeDropId":7}.
                putString("CONTENT_BODY", "{\"${PrizeDropOptOutMessages.PRIZE_DROP_ID}\":$prizeDropId}")
                putString("CONTENT_TYPE", "application/json")
            }
            FeedData.sendRequestMessage(PrizeDropOptOutMessages.REQUEST, requestBody)
        }
    }

    /**
     * The request bundle with CONTENT_BODY and CONTENT_TYPE is passed through as dataBundle.
     */
    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {
        DownloadTask.executeDownloadRequestGamingServices(
            PrizeDropOptOutMessages.REQUEST,
            object : DownloadCallback<BaseFeed, FeedError2>() {
                override fun onSuccess(data: BaseFeed?) {
                    downloadStatus.success(PrizeDropOptOutMessages.SUCCESS_ACK, Bundle())
                }

                override fun onFailure(error: FeedError2?) {
                    // No error details are forwarded; the failure carries only its message type.
                    downloadStatus.failure(PrizeDropOptOutMessages.FAILURE_NAK)
                }
            },
            dataBundle
        )
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        HoldOffProvider.instance.removeHoldOff(PrizeDropOptOutMessages.REQUEST.toString())
        // The UI event is built from the message type alone; the result bundle is not used.
        PrizeDropUiEvents(PrizeDropOptOutMessages.SUCCESS_EVENT)
    }

    /**
     * Releasing the hold-off here is what allows a later retry after a failed decline.
     */
    fun sendFailureEvent() {
        HoldOffProvider.instance.removeHoldOff(PrizeDropOptOutMessages.REQUEST.toString())
    }
}
