/*
 * Posts an offer-cancel action and turns the result into UI events. sendRequestMessage serialises
 * the OfferActionRequest to JSON in a bundle and sends it only when the REQUEST key is not held
 * off; it does not add a hold-off itself. performDownload passes that bundle to the download and
 * reports a bare ACK or NAK, with no payload. sendSuccessEvent and sendFailureEvent both clear the
 * hold-off, then raise an offers-tab event or a members-dropdown event.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.members_menu.ResultEventMessage
import com.calbeza.component.components.offers.OfferActionRequest
import com.calbeza.component.components.offers.OffersEvents
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson

/**
 * A singleton object, so every caller shares these functions and message types.
 */
object OfferCancelFeed : BaseFeed(){

    object OfferCancelMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_OFFER_CANCEL_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_CANCEL_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_CANCEL_NAK
        val SUCCESS_EVENT = UIEventMessageType.MY_OFFERS_TAB_CANCEL_ACTION_DATA_FEED_UPDATED
    }

    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2){
        DownloadTask.executeDownloadRequestGamingServices(
            OfferCancelMessages.REQUEST,
            object : DownloadCallback<BaseFeed, FeedError2>() {

                // The response body is ignored; success alone signals the offers tab.
                override fun onSuccess(data: BaseFeed?) {
                    downloadStatus.success(OfferCancelMessages.SUCCESS_ACK)
                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(OfferCancelMessages.FAILURE_NAK)
                }
            },
            dataBundle
        )
    }

    fun sendFailureEvent() {
        HoldOffProvider.instance.removeHoldOff((OfferCancelMessages.REQUEST.toString()))
        // A failure raises the members-dropdown removal event through ResultEventMessage rather
        // than an offers event.
        ResultEventMessage.invoke(UIEventMessageType.MEMBERS_DROPDOWN_REMOVAL_REQUEST)
    }

    fun sendRequestMessage(offerActionRequestData: OfferActionRequest) {

        // Gson turns the request object into the JSON string stored under CONTENT_BODY, and
        // CONTENT_TYPE labels it as JSON.
        val postActionDetails = Gson().toJson(offerActionRequestData)

        val dataBundle = Bundle()
        dataBundle.putString("CONTENT_BODY", postActionDetails)
        dataBundle.putString("CONTENT_TYPE", "application/json")
        // Only checks the hold-off; when held, the cancel is dropped without a callback.
        if(!HoldOffProvider.instance.isHeldOff((OfferCancelMessages.REQUEST.toString())))
            FeedData.sendRequestMessage(OfferCancelMessages.REQUEST,dataBundle)
    }

    fun sendSuccessEvent() {
        HoldOffProvider.instance.removeHoldOff((OfferCancelMessages.REQUEST.toString()))
        OffersEvents.invoke(OfferCancelMessages.SUCCESS_EVENT)
    }
}
