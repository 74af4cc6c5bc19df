package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedError2
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

/**
 * The pregame offer dialog's not-interested action. It posts to the offers not-interested path
 * with the body the request bundle carries; the dialog does not wait for the answer.
 */
object PregameOffersNotInterestedFeed : BaseFeed() {

    object PregameOffersNotInterestedMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_NOT_INTERESTED_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_NOT_INTERESTED_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_NOT_INTERESTED_NAK
    }

    @JvmStatic
    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {
        DownloadTask.executeDownloadRequestGamingServices(
            PregameOffersNotInterestedMessages.REQUEST,
            object : DownloadCallback<BaseFeed, FeedError2>() {
                override fun onSuccess(data: BaseFeed?) {
                    downloadStatus.success(PregameOffersNotInterestedMessages.SUCCESS_ACK, Bundle())
                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(PregameOffersNotInterestedMessages.FAILURE_NAK, error?.dataPayload)
                }
            },
            dataBundle
        )
    }

    // Nothing waits for the answer, so neither outcome posts an event.
    @JvmStatic
    fun sendSuccessEvent(dataBundle: Bundle) {
    }

    @JvmStatic
    fun sendFailureEvent(dataBundle: Bundle?) {
    }
}
