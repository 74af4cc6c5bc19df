/*
 * Posts an offer-acknowledge action with the same JSON bundle and hold-off check as the
 * offer-cancel feed. It differs in two ways. The ACK carries the response payload and the NAK
 * carries the error's payload. No UI event is raised: sendSuccessEvent and sentFailureEvent only
 * clear the REQUEST hold-off so a later acknowledge can be sent.
 */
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

object PostOfferAcknowledgeFeed : BaseFeed(){

    object PostOfferAcknowledgeMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_OFFER_ACKNOWLEDGE_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_ACKNOWLEDGE_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_ACKNOWLEDGE_NAK
    }

    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {

        DownloadTask.executeDownloadRequestGamingServices(
            PostOfferAcknowledgeMessages.REQUEST,
            object : DownloadCallback<PostOfferAcknowledgeFeed, FeedError2>() {
                // The response is read as this object's type, and its dataPayload, possibly null,
                // goes with the ACK.
                override fun onSuccess(data: PostOfferAcknowledgeFeed?) {
                    downloadStatus.success(PostOfferAcknowledgeMessages.SUCCESS_ACK, data?.dataPayload)
                }

                override fun onFailure(error: FeedError2?) {
                    // The error's payload is forwarded so whoever handles the NAK can inspect the
                    // server error.
                    downloadStatus.failure(PostOfferAcknowledgeMessages.FAILURE_NAK ,error?.dataPayload)
                }

            },
            dataBundle
        )
    }

    fun sendRequestMessage(offerActionRequestData: OfferActionRequest) {

        val postActionDetails = Gson().toJson(offerActionRequestData)

        val dataBundle = Bundle()
        dataBundle.putString("CONTENT_BODY", postActionDetails)
        dataBundle.putString("CONTENT_TYPE", "application/json")

        // This method adds no hold-off, so the check only blocks while some other code holds the
        // key.
        if(!HoldOffProvider.instance.isHeldOff((PostOfferAcknowledgeMessages.REQUEST.toString())))
            FeedData.sendRequestMessage(PostOfferAcknowledgeMessages.REQUEST, dataBundle)
    }

    /**
     * Only clears the hold-off; the payload reached the caller through DownloadStatus2.
     */
    fun sendSuccessEvent() {
        HoldOffProvider.instance.removeHoldOff((PostOfferAcknowledgeMessages.REQUEST.toString()))
    }

    fun sentFailureEvent() {
        HoldOffProvider.instance.removeHoldOff((PostOfferAcknowledgeMessages.REQUEST.toString()))
    }
}
