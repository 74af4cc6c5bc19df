package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.offers.OfferActionRequest
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson

/**
 * Tells the offers service the user is not interested in an offer (the offer dialog's
 * not-interested action). OffersEventHandler reaches it under the name NotInterestedOfferFeed.
 */
object OffersNotInterestedFeed : BaseFeed() {

    object OffersNotInterestedMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_OFFER_NOT_INTERESTED_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_NOT_INTERESTED_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_NOT_INTERESTED_NAK
    }

    /**
     * The response body is not read; only the ACK or NAK type reaches the service.
     */
    fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle) {
        DownloadTask.executeDownloadRequestGamingServices(
            OffersNotInterestedMessages.REQUEST,
            object : DownloadCallback<BaseFeed, FeedError2>() {
                override fun onSuccess(data: BaseFeed?) {
                    downloadStatus.success(OffersNotInterestedMessages.SUCCESS_ACK)
                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(OffersNotInterestedMessages.FAILURE_NAK)
                }
            },
            dataBundle
        )
    }

    fun sendRequestMessage(offerActionRequestData: OfferActionRequest) {
        val dataBundle = Bundle()
        dataBundle.putString("CONTENT_BODY", Gson().toJson(offerActionRequestData))
        dataBundle.putString("CONTENT_TYPE", "application/json")

        if (!HoldOffProvider.instance.isHeldOff(OffersNotInterestedMessages.REQUEST.toString())) {
            HoldOffProvider.instance.addInTransitHoldOff(OffersNotInterestedMessages.REQUEST.toString())
            FeedData.sendRequestMessage(OffersNotInterestedMessages.REQUEST, dataBundle)
        }
    }

    fun sendSuccessEvent() {
        HoldOffProvider.instance.removeHoldOff(OffersNotInterestedMessages.REQUEST.toString())
    }

    fun sentFailureEvent() {
        HoldOffProvider.instance.removeHoldOff(OffersNotInterestedMessages.REQUEST.toString())
    }
}
