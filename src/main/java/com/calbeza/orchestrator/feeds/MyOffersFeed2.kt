/*
 * Runs the game-offers request cycle. sendRequestMessage puts the game token in a bundle and sends
 * the request unless that request type is held off. performDownload runs the download and reports
 * an ACK or a NAK, each with a payload, to the given DownloadStatus2. sendSuccessEvent and
 * sentFailureEvent both remove the hold-off under the same key that the send step checks.
 * sendSuccessEvent also passes the bundle to a dispatcher.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.offers.OffersFeedData
import com.calbeza.component.enums.OfferDataSource
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.SingleBundleEventDispatcher

object MyOffersFeed2: OffersFeedData() {

    object MyOffersMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_GAME_OFFERS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_GAME_OFFERS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_GAME_OFFERS_NAK
    }

    fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle){
        DownloadTask.executeDownloadRequestGamingServices(
            MyOffersMessageTypes.REQUEST,
            object : DownloadCallback<OffersFeedData, FeedError2>() {

                override fun onFailure(feedError: FeedError2?) {
                    // The error's payload, or null when there is no error object, is sent along
                    // with the NAK.
                    downloadStatus.failure(MyOffersMessageTypes.FAILURE_NAK, feedError?.dataPayload)
                }

                override fun onSuccess(offers: OffersFeedData?) {
                    // The result is tagged as MY_OFFERS before its payload goes into the ACK. A
                    // null result sends a null payload.
                    offers?.dataSource = OfferDataSource.MY_OFFERS
                    downloadStatus.success(MyOffersMessageTypes.SUCCESS_ACK, offers?.dataPayload)
                }
            },
            dataBundle
        )
    }

    fun sendRequestMessage(gameToken: String){
        val bundle = Bundle()
        // The hold-off key is the request type's string form. When the request is held off,
        // nothing is sent and the token is never put in the bundle.
        if (!HoldOffProvider.instance.isHeldOff(MyOffersMessageTypes.REQUEST.toString())) {
            bundle.putString("GAME_TOKEN", gameToken)
            FeedData.sendRequestMessage(
                MyOffersMessageTypes.REQUEST,
                bundle
            )
        }
    }

    fun sendSuccessEvent(dataBundle: Bundle){
        HoldOffProvider.instance.removeHoldOff(MyOffersMessageTypes.REQUEST.toString())
        // Building the dispatcher is the whole dispatch step. The instance is not kept.
        SingleBundleEventDispatcher(dataBundle)
    }
    fun sentFailureEvent(){
        HoldOffProvider.instance.removeHoldOff(MyOffersMessageTypes.REQUEST.toString())
    }
}
