/*
 * Sends a prize-drop opt-in and carries its outcome back through the service messaging.
 * sendRequestMessage refuses to run while an earlier opt-in is in transit, marks the hold-off and
 * sends a JSON body. performDownload posts it through the gaming-services download. The
 * acknowledgement or failure then reaches sendSuccessEvent or sendFailureEvent, and both of these
 * clear the hold-off. Only success produces a UI event.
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
 * Opts the user in to a prize drop (the dialog's register button). The prize drop id goes in the JSON body as prizeDropId; the answer
 * body is not read.
 */
object PrizeDropOptInRequester {

    object PrizeDropOptInMessages {
        const val PRIZE_DROP_ID = "prizeDropId"
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_SUCCESS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_SUCCESS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_SUCCESS_NAK
        val SUCCESS_EVENT = UIEventMessageType.PRIZE_DROP_OPT_IN_SUCCESS
    }

    fun sendRequestMessage(prizeDropId: Int) {
        // The hold-off key is the request type, not the prize drop id, so opting in to a second
        // drop while the first is in transit is dropped.
        if (!HoldOffProvider.instance.isHeldOff(PrizeDropOptInMessages.REQUEST.toString())) {
            HoldOffProvider.instance.addInTransitHoldOff(PrizeDropOptInMessages.REQUEST.toString())
            val requestBody = Bundle().apply {
                // For prizeDropId 42, the body is {"prizeDropId":42}. The number is written bare,
                // without quotes.
                putString("CONTENT_BODY", "{\"${PrizeDropOptInMessages.PRIZE_DROP_ID}\":$prizeDropId}")
                putString("CONTENT_TYPE", "application/json")
            }
            FeedData.sendRequestMessage(PrizeDropOptInMessages.REQUEST, requestBody)
        }
    }

    /**
     * dataBundle is handed on to the download unchanged.
     */
    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {
        DownloadTask.executeDownloadRequestGamingServices(
            PrizeDropOptInMessages.REQUEST,
            object : DownloadCallback<BaseFeed, FeedError2>() {
                override fun onSuccess(data: BaseFeed?) {
                    downloadStatus.success(PrizeDropOptInMessages.SUCCESS_ACK, Bundle())
                }

                override fun onFailure(error: FeedError2?) {
                    // The failure carries no bundle, so nothing about the error reaches
                    // sendFailureEvent.
                    downloadStatus.failure(PrizeDropOptInMessages.FAILURE_NAK)
                }
            },
            dataBundle
        )
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        HoldOffProvider.instance.removeHoldOff(PrizeDropOptInMessages.REQUEST.toString())
        // Constructing PrizeDropUiEvents with the success type is the only signal; dataBundle is
        // not passed on.
        PrizeDropUiEvents(PrizeDropOptInMessages.SUCCESS_EVENT)
    }

    /**
     * Failure only releases the hold-off, so the user can retry; no event is posted.
     */
    fun sendFailureEvent() {
        HoldOffProvider.instance.removeHoldOff(PrizeDropOptInMessages.REQUEST.toString())
    }
}
