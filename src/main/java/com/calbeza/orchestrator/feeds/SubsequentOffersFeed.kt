/*
 * Fetches subsequent offers for a game from the gaming services through one shared object.
 * sendRequestMessage sends REQUEST with the game token in a bundle unless a hold-off on REQUEST is
 * active. performDownload tags the returned OffersData as a subsequent bonus and reports its
 * payload as SUCCESS_ACK, or reports the error's payload as FAILURE_NAK. Both sendSuccessEvent and
 * sendFailureEvent clear the hold-off and pass the bundle on to OffersUIEvent.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.offers.OffersData
import com.calbeza.component.enums.OfferDataSource
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.OffersUIEvent

object SubsequentOffersFeed : BaseFeed() {

    /**
     * Only service message types are declared here; no UI event type is needed because results go
     * straight to OffersUIEvent.
     */
    object SubsequentOffersMessages {

        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_SUBSEQUENT_OFFERS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_SUBSEQUENT_OFFERS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_SUBSEQUENT_OFFERS_NAK
    }

    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {
        DownloadTask.executeDownloadRequestGamingServices(
            SubsequentOffersMessages.REQUEST,
            object : DownloadCallback<OffersData, FeedError2>() {
                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(
                        SubsequentOffersMessages.FAILURE_NAK,
                        error?.dataPayload
                    )
                }

                override fun onSuccess(offers: OffersData?) {
                    // The tag is set before the payload is read for the ACK. If offers is null,
                    // the tag is skipped and success is still reported, with a null payload.
                    offers?.dataSource = OfferDataSource.SUBSEQUENT_BONUS
                    downloadStatus.success(
                        SubsequentOffersMessages.SUCCESS_ACK,
                        offers?.dataPayload
                    )
                }
            },
            dataBundle
        )
    }

    fun sendFailureEvent(dataBundle: Bundle?) {
        val holdOffProvider = HoldOffProvider.getInstance()
        // sendSuccessEvent removes this same hold-off again before raising the shared UI event.
        holdOffProvider.removeHoldOff(SubsequentOffersMessages.REQUEST.toString())

        // Failures are forwarded through the same UI event as successes
        sendSuccessEvent(dataBundle)
    }

    fun sendRequestMessage(gameToken: String) {
        val holdOffProvider = HoldOffProvider.getInstance()

        // The key is the string form of REQUEST, which the removals below match. A request for a
        // different gameToken is also skipped while a hold-off is active; it is not queued.
        if (!holdOffProvider.isHeldOff(SubsequentOffersMessages.REQUEST.toString())) {
            holdOffProvider.addInTransitHoldOff(SubsequentOffersMessages.REQUEST.toString())

            val dataBundle = Bundle()
            dataBundle.putString("GAME_TOKEN", gameToken)

            FeedData.sendRequestMessage(SubsequentOffersMessages.REQUEST, dataBundle)
        }
    }

    fun sendSuccessEvent(dataBundle: Bundle?) {
        val holdOffProvider = HoldOffProvider.getInstance()
        holdOffProvider.removeHoldOff(SubsequentOffersMessages.REQUEST.toString())

        // The bundle reaches OffersUIEvent unchanged and may be null, since sendFailureEvent can
        // pass a null bundle through.
        OffersUIEvent.invoke(dataBundle)
    }
}
