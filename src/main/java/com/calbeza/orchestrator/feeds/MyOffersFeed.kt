/*
 * Runs the request cycle for the My Offers tab. Its one extra value is a shouldUpdateClaimed flag.
 * sendRequestMessage stores the flag under UPDATE_CLAIMED_KEY in the request bundle.
 * performDownload copies it from that bundle into the downloaded payload. sendSuccessEvent sets it
 * on the content read back from "DataObject". The request type's string is the hold-off key: it is
 * added before sending and removed by the success or failure step, so repeat calls in between do
 * nothing.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersContent
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventDispatcher
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

object MyOffersFeed : MyOffersContent() {

    object OffersConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_OFFERS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_OFFERS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_OFFERS_NAK

        val SUCCESS_EVENT = UIEventMessageType.MY_OFFERS_TAB_DATA_FEED_UPDATED
        val FAILURE_EVENT = UIEventMessageType.MY_OFFERS_TAB_DATA_FEED_NOT_UPDATED
    }

    fun sendRequestMessage(shouldUpdateClaimed : Boolean) {
        val provider = HoldOffProvider.getInstance()

        if (!provider.isHeldOff(OffersConstants.REQUEST.toString())) {

            val requestBundle = Bundle()
            requestBundle.putBoolean("UPDATE_CLAIMED_KEY", shouldUpdateClaimed)

            // The key is marked in transit before sending, so a second call made before the ack or
            // nak is ignored.
            provider.addInTransitHoldOff(OffersConstants.REQUEST.toString())

            FeedData.sendRequestMessage(OffersConstants.REQUEST, requestBundle)
        }
    }

    fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle){
        DownloadTask.executeDownloadRequestGamingServices(OffersConstants.REQUEST, object : DownloadCallback<MyOffersContent, FeedError2>() {

            override fun onSuccess(data: MyOffersContent) {
                // Shadows the parameter; from here on data is the payload bundle that is sent with
                // the ack.
                val data = data.dataPayload
                // Carries the caller's flag through to sendSuccessEvent; getBoolean gives false if
                // the request bundle lacks the key.
                data.putBoolean("UPDATE_CLAIMED_KEY", dataBundle.getBoolean(
                    "UPDATE_CLAIMED_KEY"))
                downloadStatus.success(OffersConstants.SUCCESS_ACK, data)
            }

            override fun onFailure(errorDictionary: FeedError2?) {
                // Forwards the error's payload when there is one, otherwise null.
                downloadStatus.failure(OffersConstants.FAILURE_NAK, errorDictionary?.dataPayload)
            }
        }, dataBundle)
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        // When the bundle holds no parcelable under "DataObject", this is null, the flag is not
        // set, and null content is dispatched.
        val myOffersContent = dataBundle.getParcelable<MyOffersContent>("DataObject")
        myOffersContent?.shouldUpdateClaimed = dataBundle.getBoolean("UPDATE_CLAIMED_KEY")

        HoldOffProvider.getInstance().removeHoldOff(OffersConstants.REQUEST.toString())
        MyOffersEventDispatcher(OffersConstants.SUCCESS_EVENT, myOffersContent)
        // A second event, with no content, follows the data event.
        MyOffersEventDispatcher(UIEventMessageType.MY_OFFERS_TAB_AVAILABLE_COUNT_FEED_UPDATED)
    }

    fun sendFailureEvent() {
        HoldOffProvider.getInstance().removeHoldOff(OffersConstants.REQUEST.toString())
        // The safe cast gives a null typed as MyOffersContent for the dispatcher's content
        // argument.
        MyOffersEventDispatcher(OffersConstants.FAILURE_EVENT, null as? MyOffersContent)
    }
}
