/*
 * Posts the device's push token and platform type as JSON, then reports the outcome on the message
 * bus. sendRequestMessage serialises the two values with Gson and sends the request.
 * performDownload runs the gaming-services download, answering with an empty acknowledgement
 * bundle on success or the error payload on failure. sendSuccessEvent and sendFailureEvent forward
 * their bundle to MessageEvent. No hold-off is used, so each call sends a new request even while
 * an earlier one is still running.
 */
package com.calbeza.orchestrator.feeds.pushNotifications

import android.os.Bundle
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.MessageEvent
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Registers the device's push token with the native app service. The service answers with no
 * body; only the outcome is posted.
 */
class PushTokenRegistrationRequester {

    object PushTokenRegistrationMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_PUSH_TOKEN_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_PUSH_TOKEN_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_PUSH_TOKEN_NAK
        val SUCCESS_EVENT = UIEventMessageType.REGISTER_PUSH_TOKEN_SUCCESS_MESSAGE
        val FAILURE_EVENT = UIEventMessageType.REGISTER_PUSH_TOKEN_FAILURE_MESSAGE
    }

    /**
     * The JSON body of the registration.
     */
    private class PushTokenRequest(
        @SerializedName("pushToken") val pushToken: String?,
        @SerializedName("pushPlatformType") val pushPlatformType: String?
    )

    /**
     * The functions live in the companion, so callers use them without creating a
     * PushTokenRegistrationRequester.
     */
    companion object {

        fun sendRequestMessage(pushToken: String?, pushPlatformType: String?) {
            val requestBody = Bundle().apply {
                // With token "t1" and platform "p1", the body is
                // {"pushToken":"t1","pushPlatformType":"p1"}. A default Gson leaves out null
                // fields, so a null token produces a body without pushToken.
                putString("CONTENT_BODY", Gson().toJson(PushTokenRequest(pushToken, pushPlatformType)))
                putString("CONTENT_TYPE", "application/json")
            }
            FeedData.sendRequestMessage(PushTokenRegistrationMessages.REQUEST, requestBody)
        }

        /**
         * dataBundle is the request bundle and is passed straight to the download.
         */
        fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle) {
            DownloadTask.executeDownloadRequestGamingServices(
                PushTokenRegistrationMessages.REQUEST,
                object : DownloadCallback<BaseFeed, FeedError2>() {
                    override fun onSuccess(data: BaseFeed?) {
                        downloadStatus.success(PushTokenRegistrationMessages.SUCCESS_ACK, Bundle())
                    }

                    override fun onFailure(error: FeedError2?) {
                        // The error's payload, or an empty bundle when the error or its payload is
                        // null, becomes the failure bundle that sendFailureEvent later posts.
                        downloadStatus.failure(PushTokenRegistrationMessages.FAILURE_NAK, error?.dataPayload ?: Bundle())
                    }
                },
                dataBundle
            )
        }

        /**
         * The bundle from the acknowledgement is posted as it is; on success it is the empty
         * bundle built in performDownload.
         */
        fun sendSuccessEvent(dataBundle: Bundle) {
            MessageEvent.invoke(PushTokenRegistrationMessages.SUCCESS_EVENT, dataBundle)
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            MessageEvent.invoke(PushTokenRegistrationMessages.FAILURE_EVENT, dataBundle)
        }
    }
}
