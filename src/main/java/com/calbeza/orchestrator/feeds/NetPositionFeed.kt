package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.netposition.DataObjectEventDispatcher
import app.netposition.NetPositionData
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.BundleCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

/**
 * The user's net position (amount won or lost) and session duration in the current game. While
 * polling, a new request goes out POLL_INTERVAL_MS after each answer.
 */
class NetPositionFeed : NetPositionData() {

    object NetPositionConstants {
        const val POLL_INTERVAL_MS = 10_000L
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_NAK
        val SUCCESS_EVENT = UIEventMessageType.NET_POSITION_API
        val FAILURE_EVENT = UIEventMessageType.NETWORK_REQUEST_FAILURE_NET_POSITION
    }

    companion object {

        private val pollHandler = Handler(Looper.getMainLooper())
        private val pollRunnable = Runnable { sendRequestMessage() }
        private var polling = false

        fun performDownload(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequest(
                NetPositionConstants.REQUEST,
                object : BundleCallback<NetPositionData?>() {
                    override fun onFailure(feed: NetPositionData?) {
                        downloadStatus.failure(request = NetPositionConstants.FAILURE_NAK, dataBundle = feed?.dataPayload ?: Bundle())
                    }

                    override fun onSuccess(feed: NetPositionData?) {
                        downloadStatus.success(request = NetPositionConstants.SUCCESS_ACK, dataBundle = feed?.dataPayload ?: Bundle())
                    }
                }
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
            if (!polling) {
                polling = true
                sendRequestMessage()
            }
        }

        fun stopPolling() {
            polling = false
            pollHandler.removeCallbacks(pollRunnable)
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(NetPositionConstants.REQUEST.toString())
            // The provider reads the event's data as the parsed NetPositionData.
            DataObjectEventDispatcher.invoke(NetPositionConstants.SUCCESS_EVENT, dataBundle.getParcelable<NetPositionData>(FeedData.DATA_OBJECT))
            scheduleNextPoll()
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(NetPositionConstants.REQUEST.toString())
            DataObjectEventDispatcher.invoke(NetPositionConstants.FAILURE_EVENT, dataBundle)
            scheduleNextPoll()
        }

        private fun scheduleNextPoll() {
            if (polling) {
                pollHandler.removeCallbacks(pollRunnable)
                pollHandler.postDelayed(pollRunnable, NetPositionConstants.POLL_INTERVAL_MS)
            }
        }
    }
}
