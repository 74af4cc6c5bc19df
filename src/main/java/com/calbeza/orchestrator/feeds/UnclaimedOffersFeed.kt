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

/**
 * The user's unclaimed offers (offers modals), shown after login and before a game.
 */
object UnclaimedOffersFeed : OffersFeedData() {

    object UnclaimedOffersMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_UNCLAIMED_OFFERS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_UNCLAIMED_OFFERS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_UNCLAIMED_OFFERS_NAK
    }

    fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle) {
        DownloadTask.executeDownloadRequestGamingServices(
            UnclaimedOffersMessageTypes.REQUEST,
            object : DownloadCallback<OffersFeedData, FeedError2>() {

                override fun onFailure(feedError: FeedError2?) {
                    downloadStatus.failure(UnclaimedOffersMessageTypes.FAILURE_NAK, feedError?.dataPayload)
                }

                override fun onSuccess(offers: OffersFeedData?) {
                    offers?.dataSource = OfferDataSource.UNCLAIMED
                    downloadStatus.success(UnclaimedOffersMessageTypes.SUCCESS_ACK, offers?.dataPayload)
                }
            },
            dataBundle
        )
    }

    fun sendRequestMessage() {
        if (!HoldOffProvider.instance.isHeldOff(UnclaimedOffersMessageTypes.REQUEST.toString())) {
            HoldOffProvider.instance.addInTransitHoldOff(UnclaimedOffersMessageTypes.REQUEST.toString())
            FeedData.sendRequestMessage(UnclaimedOffersMessageTypes.REQUEST, Bundle())
        }
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        HoldOffProvider.instance.removeHoldOff(UnclaimedOffersMessageTypes.REQUEST.toString())
        SingleBundleEventDispatcher(dataBundle)
    }

    fun sentFailureEvent() {
        HoldOffProvider.instance.removeHoldOff(UnclaimedOffersMessageTypes.REQUEST.toString())
    }
}
