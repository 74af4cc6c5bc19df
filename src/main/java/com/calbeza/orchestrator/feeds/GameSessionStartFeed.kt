/*
 * Starts a gaming session by posting a JSON body built from session limits and a transfer amount,
 * then reports the outcome as a UI event. sendRequestMessage sends under a hold-off keyed by the
 * request type's string. performDownload runs the call and tells DownloadStatus2 either
 * SUCCESS_ACK or FAILURE_NAK. sendSuccessEvent and sendFailureEvent clear the hold-off and raise
 * the success or network-failure UIEventBus event. On success no response data is carried forward,
 * only the acknowledgement.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.slots.ServiceResponse
import com.calbeza.component.components.slots.SessionStartRequestBody
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.uiEvents.UIEventBus
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson

class GameSessionStartFeed : BaseFeed(), Parcelable {

    object SessionStartMessages {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_SESSION_START_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_SESSION_START_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_SESSION_START_NAK
        val SUCCESS_EVENT: UIEventMessageType = UIEventMessageType.GAME_SESSION_START_API
        val NETWORK_REQUEST_FAILURE: UIEventMessageType = UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMING_SESSION_START_API
    }

    companion object {

        /**
         * Does nothing while the request key is held off. Otherwise it marks the key in transit
         * before sending, and only sendSuccessEvent or sendFailureEvent removes it.
         */
        fun sendRequestMessage(
            sessionLength: Int,
            sessionActivity: Int,
            transferAmount: Double,
            timeRestriction: Int,
            productId: Int
        ) {

            val holdOffProvider = HoldOffProvider.getInstance()

            if (!holdOffProvider.isHeldOff(SessionStartMessages.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(SessionStartMessages.REQUEST.toString())
                val dataBundle = Bundle()

                // transferAmount is sent as Double.toString text, so 25.0 becomes "25.0" and 10.5
                // becomes "10.5", while the other four values keep their Int types.
                val requestBody = SessionStartRequestBody(
                    sessionLength,
                    sessionActivity,
                    transferAmount.toString(),
                    timeRestriction,
                    productId
                )
                val jsonRequestBody = Gson().toJson(requestBody)

                // The JSON body and its content type travel in the bundle as plain strings rather
                // than as a parcelled object.
                dataBundle.putString("CONTENT_BODY", jsonRequestBody)
                dataBundle.putString("CONTENT_TYPE", "application/json")

                FeedData.sendRequestMessage(
                    SessionStartMessages.REQUEST,
                    dataBundle
                )
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {

            // A failure forwards the error's dataPayload with FAILURE_NAK. A success sends
            // SUCCESS_ACK without reading the feed, so nothing from the response reaches the
            // success event.
            val callback = object : DownloadCallback<GameSessionStartFeed, ServiceResponse>() {
                override fun onFailure(errorObject: ServiceResponse?) {
                    downloadStatus.failure(
                        SessionStartMessages.FAILURE_NAK,
                        errorObject?.dataPayload
                    )
                }

                override fun onSuccess(feed: GameSessionStartFeed?) {
                    downloadStatus.success(SessionStartMessages.SUCCESS_ACK)
                }
            }

            DownloadTask.executeDownloadRequestGamingServices(
                SessionStartMessages.REQUEST,
                callback,
                bundle
            )
        }

        /**
         * Clears the hold-off first so that another session start can be requested, then raises
         * the success event with no payload.
         */
        fun sendSuccessEvent(dataBundle: Bundle) {

            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(SessionStartMessages.REQUEST.toString())

            UIEventBus(SessionStartMessages.SUCCESS_EVENT)
        }

        /**
         * A null bundle is accepted, in which case the failure event carries a null
         * ServiceResponse. Otherwise the response is read from "DataObject".
         */
        fun sendFailureEvent(dataBundle: Bundle?) {

            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(SessionStartMessages.REQUEST.toString())

            val responseDataObject: ServiceResponse? = dataBundle?.getParcelable("DataObject")

            UIEventBus(SessionStartMessages.NETWORK_REQUEST_FAILURE, responseDataObject)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GameSessionStartFeed> = SessionStartCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker int is written; the creator reads it back and discards it
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }


    class SessionStartCreator : Parcelable.Creator<GameSessionStartFeed> {
        override fun createFromParcel(parcel: Parcel): GameSessionStartFeed {
            // This read must stay so the parcel position moves past the int that writeToParcel
            // wrote. Without it, the next value read from the same parcel would start at the
            // marker.
            parcel.readInt()
            return GameSessionStartFeed()
        }

        override fun newArray(size: Int): Array<GameSessionStartFeed?> {
            return arrayOfNulls(size)
        }
    }
}
