/*
 * Fetches free-spins content and hands it to the UI through a request, download and reply cycle.
 * sendRequestMessage registers an in-transit hold-off under the REQUEST name before sending, so
 * further calls send nothing while it stands. sendSuccessEvent and sendFailureEvent each remove
 * that hold-off. performDownload runs the gaming-services call with a custom deserializer for
 * FreeSpinsItem and reports SUCCESS_ACK or FAILURE_NAK. The success handler casts the "DataObject"
 * parcelable to FreeSpinsContentFeed and dispatches it as SUCCESS_EVENT.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.free_spins.FreeSpinsEventDispatcher
import com.calbeza.component.components.free_spins.FreeSpinsItem
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.RequestErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.JsonDeserializer
import app.feeds.json.FreeSpinsContentDeserializer

class FreeSpinsContentFeed : FreeSpinsItem() {

    companion object {

        fun sendRequestMessage() {
            // The check and the add run back to back, so a second call before either reply handler
            // runs sees the hold-off and sends nothing.
            if (!HoldOffProvider.instance.isHeldOff(FreeSpinsContentMessages.REQUEST.toString())) {
                HoldOffProvider.instance.addInTransitHoldOff(FreeSpinsContentMessages.REQUEST.toString())
                FeedData.sendRequestMessage(FreeSpinsContentMessages.REQUEST)
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.instance.removeHoldOff(FreeSpinsContentMessages.REQUEST.toString())
            // The cast targets FreeSpinsContentFeed, not FreeSpinsItem. A parcelable that is a
            // FreeSpinsItem but not this subclass therefore becomes null before dispatch.
            val freeSpinsContentFeed = dataBundle.getParcelable<Parcelable>("DataObject") as? FreeSpinsContentFeed
            FreeSpinsEventDispatcher(FreeSpinsContentMessages.SUCCESS_EVENT, freeSpinsContentFeed)
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            HoldOffProvider.instance.removeHoldOff(FreeSpinsContentMessages.REQUEST.toString())
            // The hold-off is cleared before error handling, so the content can be requested
            // again.
            RequestErrorHandler.handleRequestError(dataBundle, null)
        }

        fun performDownload(parameters: Bundle, downloadStatus: DownloadStatus2) {
            // Maps the download outcome onto service replies. The error payload is not forwarded
            // with FAILURE_NAK.
            class FreeSpinsContentDownloadCallback(
                private val downloadStatus: DownloadStatus2,
            ) :
                DownloadCallback<FreeSpinsItem, FeedError2>() {

                override fun onSuccess(result: FreeSpinsItem?) {
                    downloadStatus.success(
                        FreeSpinsContentMessages.SUCCESS_ACK,
                        result?.dataPayload
                    )
                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(
                        FreeSpinsContentMessages.FAILURE_NAK,
                    )
                }

                /**
                 * Empty override, so a cancelled download produces neither SUCCESS_ACK nor
                 * FAILURE_NAK.
                 */
                override fun onCancelled() {
                }

            }
            // The content payload needs its own deserializer
            val deserializers: MutableMap<Class<*>, JsonDeserializer<*>> = HashMap()
            // The map is keyed by the target class of each deserializer; only FreeSpinsItem gets
            // custom parsing here.
            deserializers[FreeSpinsItem::class.java] = FreeSpinsContentDeserializer()

            DownloadTask.executeDownloadRequestGamingServices(
                FreeSpinsContentMessages.REQUEST,
                FreeSpinsContentDownloadCallback(downloadStatus),
                parameters,
                deserializers
            )
        }

    }

    /**
     * FAILURE_EVENT is an alias of SUCCESS_EVENT, so both carry the same UI event type.
     */
    object FreeSpinsContentMessages {
        val REQUEST = ServiceMessageType.FREESPINS_CONTENT_REQ
        val SUCCESS_ACK = ServiceMessageType.FREESPINS_CONTENT_ACK
        val FAILURE_NAK = ServiceMessageType.FREESPINS_CONTENT_NAK

        val SUCCESS_EVENT = UIEventMessageType.FREESPINS_CONTENT_API
        val FAILURE_EVENT = SUCCESS_EVENT
    }

}
