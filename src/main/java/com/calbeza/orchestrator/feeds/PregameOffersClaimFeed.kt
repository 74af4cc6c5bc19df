package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.offers.OffersEvents
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

/**
 * The pregame offer dialog's claim action. It posts to the offers claim path with the body the
 * request bundle carries (CONTENT_BODY, CONTENT_TYPE), and answers the dialog as a claim from the
 * offer dialog.
 */
object PregameOffersClaimFeed : BaseFeed() {

    object PregameOffersClaimMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_CLAIM_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_CLAIM_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_CLAIM_NAK
        val RESULT_EVENT = UIEventMessageType.CLAIM_ACTION_FROM_OFFER_DIALOG
    }

    @JvmStatic
    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {
        DownloadTask.executeDownloadRequestGamingServices(
            PregameOffersClaimMessages.REQUEST,
            object : DownloadCallback<BaseFeed, FeedError2>() {
                override fun onSuccess(data: BaseFeed?) {
                    downloadStatus.success(PregameOffersClaimMessages.SUCCESS_ACK, Bundle())
                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(PregameOffersClaimMessages.FAILURE_NAK, error?.dataPayload)
                }
            },
            dataBundle
        )
    }

    @JvmStatic
    fun sendSuccessEvent(dataBundle: Bundle) {
        OffersEvents.invoke(PregameOffersClaimMessages.RESULT_EVENT, true)
    }

    @JvmStatic
    fun sendFailureEvent(dataBundle: Bundle?) {
        OffersEvents.invoke(PregameOffersClaimMessages.RESULT_EVENT, false)
    }
}
