/*
 * Submits an alternate authentication setting for a device. sendRequestMessage serialises the
 * device id, pin, token and method into a JSON body and posts the REQUEST message, performDownload
 * runs the gaming-services download and reports an ACK or NAK payload to a DownloadStatus2, and
 * the success and failure handlers raise auth UI events. Every entry point lives in the companion
 * object, while the class itself is the type the download response is parsed into. A hold-off
 * keyed by REQUEST.toString() is set before sending and cleared by either handler, and
 * sendRequestMessage sends nothing while isHeldOff reports that key.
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
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize
import authevents.AuthUIEvent
import altauth.SetAltAuthData
import altauth.SetAltAuthRequest

@Parcelize
class SetAltAuthFeed : SetAltAuthData() {
    companion object {
        fun sendRequestMessage(
            deviceId: String,
            pin: String,
            authenticationToken: String,
            authenticationMethod: String
        ) {
            if (!HoldOffProvider.getInstance().isHeldOff(SetAltAuthMessages.REQUEST.toString())) {
                HoldOffProvider.getInstance().addInTransitHoldOff(SetAltAuthMessages.REQUEST.toString())
                FeedData.sendRequestMessage(
                    SetAltAuthMessages.REQUEST,
                    Bundle().apply {
                        putString(
                            "CONTENT_BODY",
                            Gson().toJson(SetAltAuthRequest(
                                deviceId,
                                pin,
                                authenticationToken,
                                authenticationMethod
                            ))
                        )
                    }
                        .apply {
                        putString("CONTENT_TYPE", "application/json")
                    }
                )
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(SetAltAuthMessages.REQUEST.toString())
            // The success event carries only the parcelable under DataObject, or null if that key
            // is missing, while the failure event below forwards the whole bundle.
            AuthUIEvent.invoke(SetAltAuthMessages.SUCCESS_EVENT, dataBundle.getParcelable<SetAltAuthData>("DataObject"))
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(SetAltAuthMessages.REQUEST.toString())
            AuthUIEvent.invoke(SetAltAuthMessages.FAILURE_EVENT, dataBundle)
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            // Unlike the request, this call takes the bundle handed in by the caller, and the
            // response is typed as SetAltAuthFeed rather than its parent data type.
            DownloadTask.executeDownloadRequestGamingServices(SetAltAuthMessages.REQUEST, object : DownloadCallback<SetAltAuthFeed, FeedError>() {
                override fun onSuccess(response: SetAltAuthFeed) {
                    downloadStatus.success(SetAltAuthMessages.SUCCESS_ACK, response.dataPayload)
                }

                override fun onFailure(error: FeedError?) {
                    downloadStatus.failure(SetAltAuthMessages.FAILURE_NAK, error?.dataPayload)
                }
            }, bundle)
        }
    }

    object SetAltAuthMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_SET_ALT_AUTH_REQ

        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_SET_ALT_AUTH_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_SET_ALT_AUTH_NAK

        val SUCCESS_EVENT = UIEventMessageType.SET_ALT_AUTH_API
        val FAILURE_EVENT = UIEventMessageType.SET_ALT_AUTH_FAIL
    }
}
