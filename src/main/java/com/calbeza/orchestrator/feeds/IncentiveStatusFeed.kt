/*
 * Runs the incentive status request for a game token through three stages: sendRequestMessage
 * posts the REQUEST message with the token, performDownload fetches the data and reports an ACK or
 * NAK carrying the payload to a DownloadStatus2, and sendSuccessEvent or sentFailureEvent turns a
 * result bundle into a UI event. The only state these stages share is a hold-off entry keyed by
 * REQUEST.toString(). It is added when a request goes out and removed by either result handler,
 * and sendRequestMessage sends nothing while isHeldOff reports that key.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import banner.EventMessage
import banner.IncentiveStatusData

object IncentiveStatusFeed : IncentiveStatusData() {
    fun sendRequestMessage(gameToken: String) {
        // Checks and then registers the same key that both result handlers later remove.
        if (!HoldOffProvider.getInstance().isHeldOff(IncentiveStatusMessages.REQUEST.toString())) {
            HoldOffProvider.getInstance().addInTransitHoldOff(IncentiveStatusMessages.REQUEST.toString())
            FeedData.sendRequestMessage(IncentiveStatusMessages.REQUEST, Bundle().apply {
                putString(IncentiveStatusMessages.GAME_TOKEN, gameToken)
            })
        }
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        HoldOffProvider.getInstance().removeHoldOff(IncentiveStatusMessages.REQUEST.toString())
        // The success data is rebuilt from the bundle as IncentiveStatusData before it is raised
        // as the event.
        EventMessage.invoke(IncentiveStatusMessages.SUCCESS_EVENT, FeedData.fromBundle<IncentiveStatusData>(dataBundle))
    }

    fun sentFailureEvent(dataBundle: Bundle) {
        HoldOffProvider.getInstance().removeHoldOff(IncentiveStatusMessages.REQUEST.toString())
        // The safe cast yields null when the bundle does not hold a FeedError, so the failure
        // event then carries null.
        EventMessage.invoke(IncentiveStatusMessages.FAILURE_EVENT, FeedData.fromBundle(dataBundle) as? FeedError)
    }

    fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle) {
        DownloadTask.executeDownloadRequestGamingServices(IncentiveStatusMessages.REQUEST, object : DownloadCallback<IncentiveStatusData, FeedError>() {

            override fun onSuccess(response: IncentiveStatusData) {
                // Only the response's dataPayload is forwarded, not the response object itself; on
                // failure a null error gives a null payload on the NAK.
                downloadStatus.success(IncentiveStatusMessages.SUCCESS_ACK, response.dataPayload)
            }

            override fun onFailure(error: FeedError?) {
                downloadStatus.failure(IncentiveStatusMessages.FAILURE_NAK, error?.dataPayload)
            }
        }, dataBundle)
    }
    object IncentiveStatusMessages {
        const val GAME_TOKEN = "GAME_TOKEN"

        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_INCENTIVE_STATUS_REQ

        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_INCENTIVE_STATUS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_INCENTIVE_STATUS_NAK

        val SUCCESS_EVENT = UIEventMessageType.INCENTIVE_STATUS_FEED_API
        val FAILURE_EVENT = UIEventMessageType.INCENTIVE_STATUS_FEED_API_FAILURE
    }
}
