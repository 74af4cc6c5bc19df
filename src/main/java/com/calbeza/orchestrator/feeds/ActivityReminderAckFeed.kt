/*
 * Runs the activity-reminder acknowledgement call from request to UI event. sendRequestMessage
 * posts REQUEST only when no hold-off is active for REQUEST.toString(), and sets an in-transit
 * hold-off before sending. performDownload runs the gaming-services download, and the nested
 * callback reports SUCCESS_ACK or FAILURE_NAK to DownloadStatus2 along with the payload.
 * sendSuccessEvent and sendFailureEvent remove that same hold-off before raising the UI event, so
 * while it lasts, later calls to sendRequestMessage send nothing.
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

class ActivityReminderAckFeed: ActivityReminderData() {
    object ActivityReminderAckMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_ACTIVITY_REMINDER_ACKNOWLEDGE_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_ACTIVITY_REMINDER_ACKNOWLEDGE_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_ACTIVITY_REMINDER_ACKNOWLEDGE_NAK
        val SUCCESS_EVENT = UIEventMessageType.ACTIVITY_REMINDER_ACKNOWLEDGE_API
        val FAILURE_EVENT = UIEventMessageType.ACTIVITY_REMINDER_ACKNOWLEDGE_API_FAILURE
    }

    companion object {
        /**
         * Maps download results onto DownloadStatus2; on failure the error's dataPayload is
         * forwarded, and it is null when the error itself is null.
         */
        class ActivityReminderAckCallback(private val downloadStatus: DownloadStatus2) : DownloadCallback<ActivityReminderData, FeedError2>() {
            override fun onFailure(error: FeedError2?) {
                downloadStatus.failure(ActivityReminderAckMessageTypes.FAILURE_NAK, error?.dataPayload)
            }

            override fun onSuccess(response: ActivityReminderData) {
                downloadStatus.success(ActivityReminderAckMessageTypes.SUCCESS_ACK, response.dataPayload)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2){
            val callback = ActivityReminderAckCallback(downloadStatus)
            DownloadTask.executeDownloadRequestGamingServices(ActivityReminderAckMessageTypes.REQUEST,
                    callback)
        }

        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Checking first and then adding the hold-off means a second call made while the first
            // request is in flight sends nothing. The string key must stay identical to the one
            // removed in the two event methods.
            if (!holdOffProvider.isHeldOff(ActivityReminderAckMessageTypes.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(ActivityReminderAckMessageTypes.REQUEST.toString())
                FeedData.sendRequestMessage(ActivityReminderAckMessageTypes.REQUEST)
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(ActivityReminderAckMessageTypes.REQUEST.toString())
            // The success event carries the object decoded by FeedData.fromBundle, while the
            // failure event below passes the raw bundle unchanged.
            UIEventMessageWrapper.invoke(ActivityReminderAckMessageTypes.SUCCESS_EVENT,
                    FeedData.fromBundle(dataBundle))
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(ActivityReminderAckMessageTypes.REQUEST.toString())
            UIEventMessageWrapper.invoke(ActivityReminderAckMessageTypes.FAILURE_EVENT,
                    dataBundle)
        }
    }
}
