/*
 * Fetches localized strings through the same hold-off-guarded request and download flow as the
 * other feeds. performDownload registers a deserializer for LocalizedStrings. On success, the
 * fetch time is stamped on the result. Failures go through ErrorHandler. The order is:
 * sendRequestMessage sets the in-transit hold-off, the callback reports an ACK with payload or a
 * bare NAK, and then sendSuccessEvent or sentFailureEvent clears the hold-off and publishes. Until
 * one of those two runs, repeated requests are skipped.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import app.feeds.json.LocalizedStringsDeserializer
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.feeds.LocalizedStrings
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.ContentUpdateEvent
import java.util.HashMap

class LocalizedStringsFeed : LocalizedStrings() {

    companion object {
        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            val messageType = LocalizedStringsMessageTypes.REQUEST.toString()

            // Skip if a request of this type is already in transit.
            if (!holdOffProvider.isHeldOff(messageType)) {
                // Removed only in sendSuccessEvent or sentFailureEvent, so a lost reply leaves
                // further requests blocked.
                holdOffProvider.addInTransitHoldOff(messageType)
                FeedData.sendRequestMessage(LocalizedStringsMessageTypes.REQUEST)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2) {
            // Maps the LocalizedStrings class to its deserializer and is handed to the download
            // together with the request.
            val parsers = HashMap<Class<*>, Any>().apply {
                put(LocalizedStrings::class.java, LocalizedStringsDeserializer())
            }

            // The request takes no parameters, so an empty Bundle is passed alongside the parser
            // map.
            DownloadTask.executeDownloadRequestGamingServices(
                LocalizedStringsMessageTypes.REQUEST,
                LocalizedStringsCallback(downloadStatus),
                Bundle(),
                parsers
            )
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(LocalizedStringsMessageTypes.REQUEST.toString())
            // If fromBundle yields null, the timestamp step is skipped and a null is published; a
            // non-null object of another type makes the cast throw.
            val localizedStrings = FeedData.fromBundle(dataBundle) as LocalizedStrings?
            localizedStrings?.lastFetchedTime = System.currentTimeMillis()

            ContentUpdateEvent(LocalizedStringsMessageTypes.SUCCESS_EVENT, localizedStrings)
        }

        fun sentFailureEvent(bundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(LocalizedStringsMessageTypes.REQUEST.toString())
            // A new ErrorHandler is created on each call; the bundle may be null and is forwarded
            // unchanged.
            ErrorHandler().handleRequestError(bundle, LocalizedStringsMessageTypes.NETWORK_REQUEST_FAILURE)
        }

        private class LocalizedStringsCallback(
            private val downloadStatus: DownloadStatus2
        ) : DownloadCallback<LocalizedStrings, FeedError2>() {

            override fun onSuccess(feed: LocalizedStrings?) {
                downloadStatus.success(LocalizedStringsMessageTypes.SUCCESS_ACK, feed?.dataPayload)
            }

            override fun onFailure(error: FeedError2?) {
                // The NAK is sent without the error's payload, unlike the other two feeds'
                // callbacks.
                downloadStatus.failure(LocalizedStringsMessageTypes.FAILURE_NAK)
            }
        }
    }

    object LocalizedStringsMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_LOCALIZED_STRINGS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_LOCALIZED_STRINGS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_LOCALIZED_STRINGS_NAK
        val SUCCESS_EVENT = UIEventMessageType.APP_LOCALIZATION_CONTENT
        val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_APP_LOCALIZATION_CONTENT
    }
}
