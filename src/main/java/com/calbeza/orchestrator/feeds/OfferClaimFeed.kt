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
 * OfferClaimFeed deals with claim requests coming from the app,
 * it makes network requests for offers
 */
object OfferClaimFeed: BaseFeed() {

    /**
     * OfferClaimConstants hold a list of constants
     * relating to offer requests
     */
    internal object OfferClaimConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_OFFER_CLAIM_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_CLAIM_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_OFFER_CLAIM_NAK
    }

    /**
     * sendSuccessEvent informs the menu that the request was sent successfully
     *
     * @param dataBundle contains the action type data
     */
    fun sendSuccessEvent(dataBundle: Bundle){
        HoldOffProvider.getInstance().removeHoldOff(OfferClaimConstants.REQUEST.toString())
        // ACTION_TYPE comes back as an int and is mapped to a UIEventMessageType. If the key is
        // missing, getInt gives 0.
        OffersEvents.invoke(UIEventMessageType.getUIMessageType(dataBundle.getInt("ACTION_TYPE")),
                true)
    }

    /**
     * sendFailureEvent informs the menu of the failure as the network
     * call failed
     *
     * @param dataBundle contains the action type data
     */
    fun sendFailureEvent(dataBundle: Bundle){
        HoldOffProvider.getInstance().removeHoldOff(OfferClaimConstants.REQUEST.toString())
        // A failed claim from the My Offers tab asks for a members dropdown removal instead of
        // raising an offers event.
        if(dataBundle.getInt("ACTION_TYPE") == UIEventMessageType.CLAIM_ACTION_FROM_MY_OFFERS_TAB.value) {
            ResultEventMessage.invoke(UIEventMessageType.MEMBERS_DROPDOWN_REMOVAL_REQUEST)
        }else {
            OffersEvents.invoke(UIEventMessageType.getUIMessageType(dataBundle.getInt("ACTION_TYPE")),
                    false)
        }
    }

    /**
     * performDownload executes the actual claim request
     *
     * @param dataBundle contains the action type data
     * @param downloadStatus is the callback service to relay the
     * network result into
     */
    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2){
        // dataBundle goes into the request as well, carrying the JSON body and content type, and
        // into the callback for ACTION_TYPE.
        DownloadTask.executeDownloadRequestGamingServices(OfferClaimConstants.REQUEST, OfferClaimCallback(downloadStatus, dataBundle), dataBundle)
    }

    /**
     * sendRequestMessage sends the message to the download service
     *
     * @param offerActionRequestData is the object used to build the request
     * @param type indicates the type of action request
     */
    fun sendRequestMessage(offerActionRequestData: OfferActionRequest, type: UIEventMessageType){
        // The request object is sent as a JSON body. The content type set below must stay in step
        // with this.
        val jsonContent = Gson().toJson(offerActionRequestData)
        val offerClaimData = Bundle().also {
            it.putString("CONTENT_BODY", jsonContent)
            it.putString("CONTENT_TYPE", "application/json")
            it.putInt("ACTION_TYPE", type.value)
        }
        // Nothing is sent while a hold-off exists for this request, and the call gives no signal
        // that it was dropped.
        if(!HoldOffProvider.getInstance().isHeldOff(OfferClaimConstants.REQUEST.toString())) {
            FeedData.sendRequestMessage(OfferClaimConstants.REQUEST, offerClaimData)
        }
    }

    /**
     * OfferClaimCallback is the callback service for the
     * offer claim request
     *
     * @param downloadStatus is the callback for the status of the network call
     * @param dataBundle contains the action type data
     */
    private class OfferClaimCallback(
            private val downloadStatus: DownloadStatus2,
            private val dataBundle: Bundle
    ):
            DownloadCallback<BaseFeed, FeedError2>() {

        override fun onSuccess(response: BaseFeed?) {
            downloadStatus.success(OfferClaimConstants.SUCCESS_ACK, Bundle().also {
                // Only ACTION_TYPE is copied into the result, so sendSuccessEvent can route the
                // event. The response body is not used.
                it.putInt("ACTION_TYPE", dataBundle.getInt("ACTION_TYPE"))
            })
        }

        override fun onFailure(error: FeedError2?) {
            downloadStatus.failure(OfferClaimConstants.FAILURE_NAK, Bundle().also {
                // ACTION_TYPE goes with the failure as well, since sendFailureEvent branches on
                // it.
                it.putInt("ACTION_TYPE", dataBundle.getInt("ACTION_TYPE"))
            })
        }
    }
}
