/*
 * Runs the request cycle for the because-you-played data. sendRequestMessage posts a request only
 * when no hold-off is set for its key. performDownload runs the gaming-services download and
 * reports an ack or nak to the given DownloadStatus2. sendSuccessEvent or sendFailureEvent then
 * ends the cycle. One hold-off key, the request type's string, is shared by all four methods: it
 * is added before sending and removed by the success or failure step, so a call made in between
 * does nothing.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.because_you_played.BecauseYouPlayed
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import app.uievent.UiEventMessage

object BecauseYouPlayedFeed : BaseFeed() {

    /**
     * Pairs the service message types for request, ack and nak with the UI event types for this
     * feed.
     */
    object BecauseYouPlayedConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_BECAUSE_YOU_PLAYED_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_BECAUSE_YOU_PLAYED_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_BECAUSE_YOU_PLAYED_NAK

        val SUCCESS_EVENT = UIEventMessageType.BECAUSE_YOU_PLAYED_API
        val FAILURE_EVENT = UIEventMessageType.BECAUSE_YOU_PLAYED_API_FAILURE
    }

    fun sendRequestMessage(recentlyPlayedGames: String?) {
        val provider = HoldOffProvider.getInstance()
        if (!provider.isHeldOff(BecauseYouPlayedConstants.REQUEST.toString())) {
            val requestBundle = Bundle()
            // A null token list is stored as an empty string, so the bundle always carries the
            // key.
            requestBundle.putString("RECENTLY_PLAYED_GAME_TOKENS", recentlyPlayedGames ?: "")
            // The hold-off is set before the message goes out, so a call arriving while this
            // request is in flight finds it held off.
            provider.addInTransitHoldOff(BecauseYouPlayedConstants.REQUEST.toString())
            FeedData.sendRequestMessage(BecauseYouPlayedConstants.REQUEST, requestBundle)
        }
    }

    fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle) {
        DownloadTask.executeDownloadRequestGamingServices(BecauseYouPlayedConstants.REQUEST, object : DownloadCallback<BecauseYouPlayed, FeedError2>() {

            override fun onSuccess(data: BecauseYouPlayed?) {
                // Only the parsed object's payload bundle travels with the ack, or null when no
                // object was parsed.
                downloadStatus.success(BecauseYouPlayedConstants.SUCCESS_ACK, data?.dataPayload)
            }

            override fun onFailure(errorDictionary: FeedError2?) {
                // Only the nak is reported; the error object is not passed on.
                downloadStatus.failure(BecauseYouPlayedConstants.FAILURE_NAK)
            }
        }, dataBundle)
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        // Clearing the hold-off first lets the next sendRequestMessage go through. The cast that
        // follows throws if the bundle rebuilds to another FeedData type.
        HoldOffProvider.getInstance().removeHoldOff(BecauseYouPlayedConstants.REQUEST.toString())
        val betPlayed = FeedData.fromBundle<FeedData>(dataBundle) as BecauseYouPlayed
        UiEventMessage(BecauseYouPlayedConstants.SUCCESS_EVENT,betPlayed)
    }

    fun sendFailureEvent() {
        HoldOffProvider.getInstance().removeHoldOff(BecauseYouPlayedConstants.REQUEST.toString())
    }

}
