/*
 * Runs the game-session check from request to UI event. The request is sent only when no hold-off
 * is active for REQUEST.toString(), and an in-transit hold-off is set first. The download forwards
 * a caller-supplied bundle to DownloadTask, and the callback reports SUCCESS_ACK with the payload
 * or FAILURE_NAK with none. Both event methods clear the hold-off, then publish on UIEventBus the
 * SessionCheckData stored under the "DataObject" key of the bundle.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.slots.SessionCheckData
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventBus
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class GameSessionCheckFeed: SessionCheckData(){
    object GameSessionCheckMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_SESSION_CHECK_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_SESSION_CHECK_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_SESSION_CHECK_NAK
        val SUCCESS_EVENT = UIEventMessageType.GAME_SESSION_CHECK_API
        val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMING_SESSION_CHECK_API
    }

    companion object {
        class GameSessionCheckCallback(private val downloadStatus: DownloadStatus2) : DownloadCallback<GameSessionCheckFeed, FeedError2>() {
            override fun onFailure(error: FeedError2?) {
                // The FeedError2 is discarded; only the NAK type is reported.
                downloadStatus.failure(GameSessionCheckMessageTypes.FAILURE_NAK)
            }

            override fun onSuccess(response: GameSessionCheckFeed) {
                downloadStatus.success(GameSessionCheckMessageTypes.SUCCESS_ACK, response.dataPayload)
            }
        }

        /**
         * The bundle is handed to the download as a third argument, so any request parameters it
         * holds travel with REQUEST.
         */
        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle){
            val callback =
                    GameSessionCheckFeed.Companion.GameSessionCheckCallback(
                            downloadStatus
                    )
            DownloadTask.executeDownloadRequestGamingServices(
                    GameSessionCheckFeed.GameSessionCheckMessageTypes.REQUEST,
                    callback,
                    bundle)
        }

        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            // The same string key is removed in sendSuccessEvent and sendFailureEvent; if it
            // changes here, it must change there too.
            if (!holdOffProvider.isHeldOff(GameSessionCheckFeed.GameSessionCheckMessageTypes.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(GameSessionCheckFeed.GameSessionCheckMessageTypes.REQUEST.toString())
                FeedData.sendRequestMessage(
                    GameSessionCheckFeed.GameSessionCheckMessageTypes.REQUEST
                )
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(GameSessionCheckFeed.GameSessionCheckMessageTypes.REQUEST.toString())
            // as? yields null when "DataObject" is missing or holds another Parcelable type; the
            // success event is still raised, with a null payload.
            UIEventBus.invoke(
                    GameSessionCheckFeed.GameSessionCheckMessageTypes.SUCCESS_EVENT,
                    dataBundle.getParcelable<Parcelable>("DataObject") as? SessionCheckData
            )
        }

        /**
         * The bundle may be null, in which case the hold-off is still cleared and the failure
         * event carries null.
         */
        fun sendFailureEvent(bundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(GameSessionCheckFeed.GameSessionCheckMessageTypes.REQUEST.toString())
            UIEventBus.invoke(
                    GameSessionCheckFeed.GameSessionCheckMessageTypes.NETWORK_REQUEST_FAILURE,
                    bundle?.getParcelable<SessionCheckData>("DataObject")
            )
        }
    }
}
