package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.inactivity_dialog.InactivityDialog
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import inactivity2.InactivityAlert

class InactivityContinueResponse : InactivityAlert() {
    companion object {
        fun sendRequestMessage() {
            // The request type's string is the hold-off key. While it is held off, a repeat call
            // sends nothing, so at most one request of this type is in transit at a time.
            if (!HoldOffProvider.getInstance().isHeldOff(InactivityContinueMessages.REQUEST.toString())) {
                HoldOffProvider.getInstance().addInTransitHoldOff(InactivityContinueMessages.REQUEST.toString())
                FeedData.sendRequestMessage(InactivityContinueMessages.REQUEST)
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            // The hold-off is cleared before the payload is checked, so a later sendRequestMessage
            // can go out even when the payload below is missing.
            HoldOffProvider.getInstance().removeHoldOff(InactivityContinueMessages.REQUEST.toString())

            (dataBundle.getParcelable<Parcelable>("DataObject") as? InactivityAlert)?.apply {
                InactivityDialog.invoke(InactivityContinueMessages.SUCCESS_EVENT, InactivityDialog.createInactivityBundle(this.secondsUntilNextAlert, this.endTime))
            }
        }

        fun sendFailureEvent(dataBundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(InactivityContinueMessages.REQUEST.toString())

            // This event carries no payload; the failure bundle is not read.
            InactivityDialog.invoke(InactivityContinueMessages.FAILURE_EVENT)
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            DownloadTask.executeDownloadRequestGamingServices(InactivityContinueMessages.REQUEST, object : DownloadCallback<InactivityContinueResponse, FeedError>() {
                override fun onSuccess(response: InactivityContinueResponse) {
                    // Only the response's payload is handed on, under SUCCESS_ACK. The failure
                    // path sends FAILURE_NAK with no payload.
                    downloadStatus.success(InactivityContinueMessages.SUCCESS_ACK, response.dataPayload)
                }

                override fun onFailure(error: FeedError?) {
                    downloadStatus.failure(InactivityContinueMessages.FAILURE_NAK)
                }
            }, bundle)
        }
    }

    object InactivityContinueMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_INACTIVITY_CONTINUE_REQ

        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_INACTIVITY_CONTINUE_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_INACTIVITY_CONTINUE_NAK

        val SUCCESS_EVENT = UIEventMessageType.INACTIVITY_CONTINUE_API
        val FAILURE_EVENT = UIEventMessageType.INACTIVITY_CONTINUE_FAIL
    }
}
