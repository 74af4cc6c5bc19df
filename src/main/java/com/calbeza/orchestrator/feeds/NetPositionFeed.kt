package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import app.netposition.DataObjectEventDispatcher
import app.netposition.NetPositionData
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.RequestErrorHandler
import com.calbeza.orchestrator.network.BundleCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

/**
 * The net position of the running game (getnetposition). Polling is started and stopped through
 * the comms service, which sends REQUEST at each interval.
 */
class NetPositionFeed : NetPositionData() {

    object NetPositionConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_NAK
        val START_POLLING_REQUEST = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_START
        val STOP_POLLING_REQUEST = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_STOP
        val SUCCESS_EVENT = UIEventMessageType.NET_POSITION_API
        val FAILURE_EVENT = UIEventMessageType.NETWORK_REQUEST_FAILURE_NET_POSITION
    }

    companion object NetPositionDispatcher {

        fun performDownload(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequest(
                NetPositionConstants.REQUEST,
                object : BundleCallback<NetPositionData?>() {
                    override fun onSuccess(feed: NetPositionData?) {
                        downloadStatus.success(request = NetPositionConstants.SUCCESS_ACK, dataBundle = feed?.dataPayload)
                    }

                    override fun onFailure(feed: NetPositionData?) {
                        downloadStatus.failure(request = NetPositionConstants.FAILURE_NAK, dataBundle = feed?.dataPayload)
                    }

                    override fun onCancelled() {
                    }
                },
                null
            )
        }

        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            if (!holdOffProvider.isHeldOff(NetPositionConstants.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(NetPositionConstants.REQUEST.toString())
                FeedData.sendRequestMessage(NetPositionConstants.REQUEST)
            }
        }

        fun startPolling() {
            FeedData.sendRequestMessage(NetPositionConstants.START_POLLING_REQUEST)
        }

        fun stopPolling() {
            FeedData.sendRequestMessage(NetPositionConstants.STOP_POLLING_REQUEST)
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(NetPositionConstants.REQUEST.toString())
            DataObjectEventDispatcher.invoke(
                NetPositionConstants.SUCCESS_EVENT,
                dataBundle.getParcelable<Parcelable>("DataObject") as? NetPositionData
            )
        }

        fun sendFailureEvent(dataBundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(NetPositionConstants.REQUEST.toString())
            RequestErrorHandler.handleRequestError(dataBundle, NetPositionConstants.FAILURE_EVENT)
        }
    }
}
