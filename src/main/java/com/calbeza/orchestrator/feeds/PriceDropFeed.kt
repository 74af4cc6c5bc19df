/*
 * Requests the prize-drop banner status and turns the reply into a banner UI event. This feed
 * keeps no hold-off, so each sendRequestMessage call goes straight to FeedData.sendRequestMessage.
 * performDownload reports SUCCESS_ACK with the result's payload or FAILURE_NAK with the error's
 * payload. sendSuccessEvent emits SUCCESS_EVENT with the decoded feed, or NO_CONTENT_EVENT when
 * decoding gives null. sentFailureEvent also emits NO_CONTENT_EVENT, so the UI sees a failure and
 * empty content the same way.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import prizedrops.PrizeDropBannerStatus
import prizedropevents.BannerUiEvents

object PriceDropFeed : PrizeDropBannerStatus() {

    fun sendRequestMessage() {
        FeedData.sendRequestMessage(PriceDropMessages.REQUEST)
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        // A null from fromBundle passes the nullable cast, but a non-null value of another type
        // throws ClassCastException.
        val feed: PrizeDropBannerStatus? = FeedData.fromBundle(dataBundle) as PrizeDropBannerStatus?
        if (feed != null) {
            BannerUiEvents(PriceDropMessages.SUCCESS_EVENT, feed)
        } else {
            BannerUiEvents(PriceDropMessages.NO_CONTENT_EVENT)
        }

    }

    fun sentFailureEvent(dataBundle: Bundle) {
        // The bundle is not read; every failure reaches the UI as no content.
        BannerUiEvents(PriceDropMessages.NO_CONTENT_EVENT)
    }

    fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
        // Unlike the free-spins callbacks, this one forwards the error's dataPayload along with
        // FAILURE_NAK.
        class PriceDropDownloadCallback(
            private val downloadStatus: DownloadStatus2,
        ) :
            DownloadCallback<PrizeDropBannerStatus, FeedError2>() {

            override fun onSuccess(result: PrizeDropBannerStatus?) {
                downloadStatus.success(
                    PriceDropMessages.SUCCESS_ACK,
                    result?.dataPayload
                )
            }

            override fun onFailure(error: FeedError2?) {
                downloadStatus.failure(
                    PriceDropMessages.FAILURE_NAK,
                    error?.dataPayload
                )
            }
        }
        DownloadTask.executeDownloadRequestGamingServices(
            PriceDropMessages.REQUEST,
            PriceDropDownloadCallback(downloadStatus),
            bundle
        )
    }

    /**
     * Service messages for the banner request and its replies, plus the two UI outcomes the banner
     * can show.
     */
    object PriceDropMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_PRICE_DROP_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_PRICE_DROP_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_PRICE_DROP_NAK

        val SUCCESS_EVENT = UIEventMessageType.PRIZE_DROP_BANNER_SUCCESS
        val NO_CONTENT_EVENT = UIEventMessageType.PRIZE_DROP_BANNER_NO_CONTENT
    }

}
