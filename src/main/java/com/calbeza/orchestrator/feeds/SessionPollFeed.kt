/*
 * Handles game-session polling. startPolling and stopPolling send start and stop messages, and
 * performDownload issues the poll request itself. The callback reports an ACK or NAK to the
 * DownloadStatus2. sendSuccessEvent or sentFailureEvent then removes the REQUEST hold-off and
 * publishes through UIEventBus or RequestErrorHandler. No method here sets that hold-off; it is
 * only removed. Parcelling writes and reads a single int marker.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventBus
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.RequestErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import gamesession.ParcelableFeedBase

class SessionPollFeed : ParcelableFeedBase() {

    companion object {
        fun performDownload(downloadStatus: DownloadStatus2) {
            // No bundle or parser map is passed; the request carries no parameters.
            DownloadTask.executeDownloadRequestGamingServices(SessionPollMessageTypes.REQUEST, SessionPollCallback(downloadStatus))
        }

        @JvmField val CREATOR: Parcelable.Creator<SessionPollFeed> = SessionPollCreator()

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(SessionPollMessageTypes.REQUEST.toString())
            // The as? cast turns a missing "DataObject" or one of another type into null, which is
            // published as is.
            UIEventBus(SessionPollMessageTypes.SUCCESS_EVENT, dataBundle.getParcelable<Parcelable>("DataObject") as? ParcelableFeedBase)
        }

        fun sentFailureEvent(bundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(SessionPollMessageTypes.REQUEST.toString())
            // The bundle may be null and is handed on unchanged along with the failure event type.
            RequestErrorHandler.handleRequestError(bundle, SessionPollMessageTypes.NETWORK_REQUEST_FAILURE)
        }

        fun startPolling() {
            // No hold-off check, so each call sends a start message.
            FeedData.sendRequestMessage(SessionPollMessageTypes.START_POLLING_REQUEST)
        }

        fun stopPolling() {
            FeedData.sendRequestMessage(SessionPollMessageTypes.STOP_POLLING_REQUEST)
        }

        private class SessionPollCallback(private val downloadStatus: DownloadStatus2) : DownloadCallback<SessionPollFeed, FeedError2>() {

            override fun onSuccess(feed: SessionPollFeed?) {
                downloadStatus.success(SessionPollMessageTypes.SUCCESS_ACK, feed?.dataPayload)
            }

            override fun onFailure(error: FeedError2?) {
                // A null error sends a null payload with the NAK.
                downloadStatus.failure(SessionPollMessageTypes.FAILURE_NAK, error?.dataPayload)
            }
        }
    }

    // The feed has no state of its own; only a marker value is written.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Groups the poll request, its ACK and NAK, the start and stop messages, and the two UI event
     * types.
     */
    object SessionPollMessageTypes {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_SESSION_POLL_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_SESSION_POLL_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_SESSION_POLL_NAK
        val START_POLLING_REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_SESSION_POLL_START
        val STOP_POLLING_REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_SESSION_POLL_STOP
        val SUCCESS_EVENT: UIEventMessageType = UIEventMessageType.GAME_SESSION_POLL_API
        val NETWORK_REQUEST_FAILURE: UIEventMessageType = UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMING_SESSION_POLL_API
    }

    class SessionPollCreator : Parcelable.Creator<SessionPollFeed> {
        override fun createFromParcel(parcel: Parcel): SessionPollFeed {
            // Consumes the marker int from writeToParcel to keep the parcel position aligned; its
            // value is not checked.
            parcel.readInt()
            return SessionPollFeed()
        }

        override fun newArray(size: Int): Array<SessionPollFeed?> = arrayOfNulls(size)
    }
}
