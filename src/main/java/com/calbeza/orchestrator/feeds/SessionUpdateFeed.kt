/*
 * Sends a game-session update event to the gaming services and reports how it went.
 * sendRequestMessage turns an event name and submitted timestamp into JSON and posts it as the
 * request body, guarded by a hold-off on REQUEST. performDownload maps the download outcome to
 * SUCCESS_ACK or FAILURE_NAK. sendSuccessEvent or sentFailureEvent then clears the hold-off and
 * either raises a UI event with no payload or hands the bundle to ErrorHandler. The Parcelable
 * form carries no data beyond one int marker.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.slots.SessionEventBody
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventBus
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson

class SessionUpdateFeed() : BaseFeed(), Parcelable {

    companion object {
        /**
         * Only the response's dataPayload is reported; a null response gives a null payload with
         * the same ACK or NAK type.
         */
        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {

            DownloadTask.executeDownloadRequestGamingServices(SessionUpdateMessages.REQUEST, object : DownloadCallback<SessionUpdateFeed, FeedError2>() {
                override fun onFailure(aDownloadResponse: FeedError2?) {
                    downloadStatus.failure(
                        SessionUpdateMessages.FAILURE_NAK,
                        aDownloadResponse?.dataPayload)
                }

                override fun onSuccess(aDownloadResponse: SessionUpdateFeed?) {
                    downloadStatus.success(
                        SessionUpdateMessages.SUCCESS_ACK,
                        aDownloadResponse?.dataPayload)
                }

            }, bundle)
        }

        fun sendRequestMessage(eventName: String, aSubmittedTimestamp: Int) {

            val holdOffProvider = HoldOffProvider.getInstance()
            // An update that arrives while a hold-off is active is dropped, not queued, so its
            // event name and timestamp are lost.
            if (holdOffProvider.isHeldOff(SessionUpdateMessages.REQUEST.toString()))
                return

            // The hold-off is added before the request goes out; in this file only
            // sendSuccessEvent and sentFailureEvent remove it.
            holdOffProvider.addInTransitHoldOff(SessionUpdateMessages.REQUEST.toString())
            val dataBundle = Bundle()
            // A new Gson instance builds the body from SessionEventBody, and the CONTENT_TYPE
            // entry below labels that body as JSON for the request.
            dataBundle.putString(
                "CONTENT_BODY",
                Gson().toJson(SessionEventBody(eventName, aSubmittedTimestamp))
            )
            dataBundle.putString("CONTENT_TYPE", "application/json")
            FeedData.sendRequestMessage(SessionUpdateMessages.REQUEST, dataBundle)
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(SessionUpdateMessages.REQUEST.toString())

            // dataBundle is not read, so the UI event carries no data from the response.
            UIEventBus.invoke(SessionUpdateMessages.SUCCESS_EVENT)
        }

        fun sentFailureEvent(dataBundle: Bundle?) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(SessionUpdateMessages.REQUEST.toString())

            // dataBundle may be null; it is passed as is, together with the failure event type,
            // for ErrorHandler to handle.
            ErrorHandler().handleRequestError(dataBundle, SessionUpdateMessages.NETWORK_REQUEST_FAILURE)        }

        @JvmField
        val CREATOR: Parcelable.Creator<SessionUpdateFeed> = SessionUpdateCreator()
    }

    class SessionUpdateCreator : Parcelable.Creator<SessionUpdateFeed> {
        override fun createFromParcel(parcel: Parcel): SessionUpdateFeed {
            // Consume the marker written by writeToParcel
            parcel.readInt()
            return SessionUpdateFeed()
        }

        override fun newArray(size: Int): Array<SessionUpdateFeed?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nothing special such as a file descriptor is written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * A single marker int, paired with the readInt in createFromParcel; changing one without the
     * other shifts every later read from the same Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
}

object SessionUpdateMessages {
    val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_SESSION_UPDATE_REQ
    val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_SESSION_UPDATE_ACK
    val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_SESSION_UPDATE_NAK
    val SUCCESS_EVENT = UIEventMessageType.GAME_SESSION_UPDATE_API
    val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMING_SESSION_UPDATE_API
}
