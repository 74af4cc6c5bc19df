/*
 * Checks whether the current session is still valid and feeds the answer to the inactivity dialog.
 * sendRequestMessage posts the check once per in-transit window guarded by HoldOffProvider.
 * performDownload reports ACK with the response payload, or a bare NAK. sendSuccessEvent and
 * sendFailureEvent both release the hold-off and then raise the dialog's success or failure event.
 * The class extends InactivityAlert, so a parsed response is an alert.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.inactivity_dialog.InactivityDialog
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import inactivity2.InactivityAlert

class SessionCheckFeed : InactivityAlert() {
    object SessionCheckConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_CHECK_SESSION_IS_VALID_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_CHECK_SESSION_IS_VALID_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_CHECK_SESSION_IS_VALID_NAK

        val SUCCESS_EVENT = UIEventMessageType.INACTIVITY_CHECK_SESSION_API
        val FAILURE_EVENT = UIEventMessageType.INACTIVITY_CHECK_SESSION_FAIL
    }

    companion object {
        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Only one request of this type may be in transit at a time
            if(!holdOffProvider.isHeldOff(SessionCheckConstants.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(SessionCheckConstants.REQUEST.toString())
                FeedData.sendRequestMessage(SessionCheckConstants.REQUEST)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            DownloadTask.executeDownloadRequestGamingServices(SessionCheckConstants.REQUEST, object : DownloadCallback<SessionCheckFeed, FeedError2>(){
                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(SessionCheckConstants.FAILURE_NAK)
                }

                override fun onSuccess(response: SessionCheckFeed) {
                    downloadStatus.success(SessionCheckConstants.SUCCESS_ACK, response.dataPayload)
                }
            }, bundle)
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(SessionCheckConstants.REQUEST.toString())
            // The payload is looked up under DataObject. If it is absent or not an
            // InactivityAlert, no event is raised, even though the hold-off has already been
            // cleared.
            dataBundle.getParcelable<Parcelable>("DataObject")?.let {
                if (it is InactivityAlert) {
                    // Only the seconds until the next alert and the end time are copied from the
                    // alert into the dialog's bundle.
                    InactivityDialog.invoke(
                        SessionCheckConstants.SUCCESS_EVENT,
                        InactivityDialog.createInactivityBundle(
                            it.secondsUntilNextAlert,
                            it.endTime
                        )
                    )
                }
            }
        }

        /**
         * The bundle argument is ignored, and the failure event carries no data.
         */
        fun sendFailureEvent(bundle: Bundle?) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(SessionCheckConstants.REQUEST.toString())
            InactivityDialog.invoke(
                SessionCheckConstants.FAILURE_EVENT
            )
        }
    }
}
