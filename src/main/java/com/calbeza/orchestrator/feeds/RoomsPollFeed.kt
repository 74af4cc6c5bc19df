/*
 * Polls the rooms feed without a hold-off guard, so every sendRequestMessage call posts REQUEST.
 * performDownload reports SUCCESS_ACK with the response payload, or FAILURE_NAK with the error's
 * payload. The two event functions read the bundle's "DataObject" entry and build a RoomsEvent,
 * from RoomsData on success or from the FeedError2 error code on failure.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.rooms.RoomsData
import com.calbeza.component.components.rooms.RoomsEvent
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

object RoomsPollFeed : RoomsData() {
    object RoomsPollMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_ROOMS_POLL_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_ROOMS_POLL_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_ROOMS_POLL_NAK
        val SUCCESS_EVENT = UIEventMessageType.ROOMS_FEED_API
    }

    fun performDownload(downloadStatus: DownloadStatus2) {
        DownloadTask.executeDownloadRequestGamingServices(
            RoomsPollMessageTypes.REQUEST, object : DownloadCallback<RoomsData, FeedError2>() {
                override fun onSuccess(response: RoomsData) {
                    downloadStatus.success(RoomsPollMessageTypes.SUCCESS_ACK, response.dataPayload)
                }

                override fun onFailure(error: FeedError2?) {
                    // When error is null, the safe call passes a null payload.
                    downloadStatus.failure(RoomsPollMessageTypes.FAILURE_NAK, error?.dataPayload)
                }
            }
        )
    }

    fun sendRequestMessage() {
        FeedData.sendRequestMessage(RoomsPollMessageTypes.REQUEST)
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        // The safe cast yields null, rather than throwing, when the entry is missing or is not
        // RoomsData.
        RoomsEvent(RoomsPollMessageTypes.SUCCESS_EVENT, dataBundle.getParcelable<Parcelable>("DataObject") as? RoomsData)
    }

    fun sentFailureEvent(dataBundle: Bundle) {
        RoomsEvent(UIEventMessageType.ROOMS_FEED_API_FAILURE,
            (dataBundle.getParcelable<Parcelable>("DataObject") as? FeedError2)?.errorCode ?: ""
        )
    }
}
