/*
 * Drives the request for activity reminder details through a fixed cycle. sendRequestMessage marks
 * the request type as in transit in the shared HoldOffProvider and posts it. performDownload runs
 * the network call and reports ACK or NAK to the given DownloadStatus2. sendSuccessEvent or
 * sendFailureEvent clears the mark. The mark is keyed by the request type's string form, so all
 * callers of this feed share one slot.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.components.activity_reminders.ActivityReminderData
import com.calbeza.component.components.activity_reminders.UIEventMessageWrapper
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class ActivityReminderDetailsFeed : ActivityReminderData(){
    object ActivityReminderDetailsConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_ACTIVITY_REMINDER_DETAILS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_ACTIVITY_REMINDER_DETAILS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_ACTIVITY_REMINDER_DETAILS_NAK

        val SUCCESS_EVENT = UIEventMessageType.ACTIVITY_REMINDER_DETAILS_API
    }

    companion object {
        /**
         * A second call made before sendSuccessEvent or sendFailureEvent has cleared the mark
         * finds the type held off and sends nothing, so two quick calls post one request.
         */
        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Only one request of this type may be in transit at a time
            if(!holdOffProvider.isHeldOff(ActivityReminderDetailsConstants.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(ActivityReminderDetailsConstants.REQUEST.toString())
                FeedData.sendRequestMessage(ActivityReminderDetailsConstants.REQUEST)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices(ActivityReminderDetailsConstants.REQUEST, object : DownloadCallback<ActivityReminderData, FeedError2>(){
                override fun onFailure(error: FeedError2?) {
                    // The error argument is not used, so only the NAK type is reported, with no
                    // payload.
                    downloadStatus.failure(ActivityReminderDetailsConstants.FAILURE_NAK)
                }

                override fun onSuccess(response: ActivityReminderData) {
                    downloadStatus.success(ActivityReminderDetailsConstants.SUCCESS_ACK, response.dataPayload)
                }
            })
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(ActivityReminderDetailsConstants.REQUEST.toString())
            UIEventMessageWrapper.invoke(ActivityReminderDetailsConstants.SUCCESS_EVENT, FeedData.fromBundle(dataBundle))
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Failure only clears the mark and raises no UI event, so afterwards a new request can
            // be sent but nothing else is signalled.
            holdOffProvider.removeHoldOff(ActivityReminderDetailsConstants.REQUEST.toString())
        }
    }
}
