/*
 * Fetches core content over the gaming-services download path and turns the result into hold-off
 * bookkeeping and UI events. The string form of REQUEST is the hold-off key shared by every method
 * here. sendRequestMessage sends the request only when that key is not held off, and marks it in
 * transit first. performDownload runs the download and reports an ACK with the payload, or a NAK,
 * to DownloadStatus2. sendSuccessEvent or sentFailureEvent then clears the key, so a later request
 * can go out, and forwards the content or the error.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import adapters.CoreContentFeedAdapter
import com.calbeza.component.enums.LinkPosition
import com.calbeza.component.enums.LinkSource
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.FeedConfiguration
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.feeds.MenuLink
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.CoreContentRequestEvent

class CoreContentFeed : FeedConfiguration() {
    /**
     * Pairs the service message types for the request, ACK and NAK with the UI events raised after
     * success or network failure.
     */
    object CoreContentMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_CORE_CONTENT_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_CORE_CONTENT_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_CORE_CONTENT_NAK
        val SUCCESS_EVENT = UIEventMessageType.CORE_CONTENT_FEED_API
        val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_CORE_CONTENT
    }
    companion object {
        fun performDownload(downloadStatus: DownloadStatus2) {
            // Adapters keyed by class let the download map the CoreContentFeed response and the
            // LinkType, LinkPosition and LinkSource values inside menu links.
            val adapters = HashMap<Class<*>, Any>()

            adapters[CoreContentFeed::class.java] = CoreContentFeedAdapter()
            adapters[LinkType::class.java] = MenuLink.LinkTypeAdapter()
            adapters[LinkPosition::class.java] = MenuLink.LinkPositionAdapter()
            adapters[LinkSource::class.java] = MenuLink.LinkSourceAdapter()

            // An empty Bundle is passed because this request carries no body.
            DownloadTask.executeDownloadRequestGamingServices(
                CoreContentMessages.REQUEST,
                object : DownloadCallback<CoreContentFeed, FeedError2>() {
                    override fun onSuccess(data: CoreContentFeed?) {
                        // A null response gives a null payload, which is still reported as
                        // success.
                        downloadStatus.success(CoreContentMessages.SUCCESS_ACK, data?.dataPayload)
                    }

                    override fun onFailure(error: FeedError2?) {
                        // The error is not forwarded; only the NAK type reaches the status.
                        downloadStatus.failure(CoreContentMessages.FAILURE_NAK)
                    }

                },
                Bundle(), adapters
            )
        }

        fun sentFailureEvent(bundle: Bundle?) {
            // The hold-off is cleared before the error is handled, so a failed fetch does not
            // block the next request.
            HoldOffProvider.instance.removeHoldOff((CoreContentMessages.REQUEST.toString()))
            ErrorHandler().handleRequestError(
                bundle, CoreContentFeed.CoreContentMessages.NETWORK_REQUEST_FAILURE)
        }

        fun sendRequestMessage() {
            // While the key is held off the call does nothing and nothing is queued; marking it in
            // transit before sending skips repeat calls until success or failure clears it.
            if(!HoldOffProvider.instance.isHeldOff((CoreContentMessages.REQUEST.toString()))) {
                HoldOffProvider.instance.addInTransitHoldOff((CoreContentMessages.REQUEST.toString()))
                FeedData.sendRequestMessage(CoreContentMessages.REQUEST)
            }
        }

        /**
         * Reads the content stored under "DataObject"; if it is absent, apply is skipped and the
         * event receives null.
         */
        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.instance.removeHoldOff((CoreContentMessages.REQUEST.toString()))
            // Stamp the received content with the time it was fetched
            CoreContentRequestEvent.invoke(CoreContentMessages.SUCCESS_EVENT,
                dataBundle.getParcelable<FeedConfiguration>("DataObject")?.apply { lastFetchedTime = System.currentTimeMillis() })
        }
    }
}
