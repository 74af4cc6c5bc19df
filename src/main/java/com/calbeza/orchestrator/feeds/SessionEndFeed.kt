/*
 * Posts a session end request and lets an optional ResultReceiverWithSuccess hear the outcome. The
 * receiver rides the whole path: sendRequestMessage puts it in the request bundle, and
 * performDownload reads it out and re-attaches it to whichever payload comes back.
 * sendSuccessEvent or sendFailureEvent then calls onComplete with true or false. Both of those
 * also clear the in-transit hold-off set by sendRequestMessage, which otherwise drops repeat
 * calls.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.slots.SessionEndData
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.component.uiEvents.UIEventBus
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class SessionEndFeed : SessionEndData(){
    object SessionEndConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_SESSION_END_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_SESSION_END_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_SESSION_END_NAK

        val SUCCESS_EVENT = UIEventMessageType.GAME_SESSION_END_API
        val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMING_SESSION_END_API

        /**
         * Bundle key under which the receiver travels from the request, through the download, to
         * the final event.
         */
        const val RESULT_RECEIVER_KEY = "RESULT_RECEIVER_KEY"
    }

    companion object {
        fun sendRequestMessage(success: ResultReceiverWithSuccess?) {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Only one request of this type may be in transit at a time
            if(!holdOffProvider.isHeldOff(SessionEndConstants.REQUEST.toString())) {
                val bundle = Bundle().apply {
                    // A null receiver leaves the key out, so later reads of it return null and no
                    // onComplete call is made.
                    success?.let { putParcelable(SessionEndConstants.RESULT_RECEIVER_KEY, it) }
                }
                holdOffProvider.addInTransitHoldOff(SessionEndConstants.REQUEST.toString())
                FeedData.sendRequestMessage(SessionEndConstants.REQUEST, bundle)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            // Read once here and captured by both callback branches below.
            val resultReceiver = bundle.getParcelable<ResultReceiverWithSuccess>(SessionEndConstants.RESULT_RECEIVER_KEY)

            DownloadTask.executeDownloadRequestGamingServices(SessionEndConstants.REQUEST, object : DownloadCallback<SessionEndFeed, FeedError2>(){
                override fun onFailure(error: FeedError2?) {
                    // The receiver goes with the error payload, so it hears the failure.
                    val returnBundle = error?.dataPayload ?: Bundle()
                    returnBundle.putParcelable(SessionEndConstants.RESULT_RECEIVER_KEY, resultReceiver)
                    downloadStatus.failure(SessionEndConstants.FAILURE_NAK, returnBundle)
                }

                override fun onSuccess(response: SessionEndFeed?) {
                    // Pass the caller's receiver along so it can be notified once the event is sent
                    val returnBundle = response?.dataPayload ?: Bundle()
                    returnBundle.putParcelable(SessionEndConstants.RESULT_RECEIVER_KEY, resultReceiver)
                    downloadStatus.success(SessionEndConstants.SUCCESS_ACK, returnBundle)
                }
            }, bundle)
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(SessionEndConstants.REQUEST.toString())
            // The DataObject payload is cast safely, and when it is missing or not SessionEndData
            // the event is raised with null.
            UIEventBus.invoke(SessionEndConstants.SUCCESS_EVENT, dataBundle.getParcelable<Parcelable>("DataObject") as? SessionEndData)

            // The hold-off is cleared before onComplete(true), so a receiver that starts a new
            // session end request from there is not dropped.
            dataBundle.getParcelable<ResultReceiverWithSuccess>(SessionEndConstants.RESULT_RECEIVER_KEY)?.onComplete(true)
        }

        fun sendFailureEvent(bundle: Bundle?) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(SessionEndConstants.REQUEST.toString())

            // The error payload, with the receiver inside, is handed to ErrorHandler together with
            // the session end network failure event, and bundle may be null here.
            ErrorHandler().handleRequestError(
                bundle,
                SessionEndConstants.NETWORK_REQUEST_FAILURE
            )

            // A null bundle or a missing receiver skips the callback; otherwise the receiver hears
            // false after the error has been handled.
            bundle?.getParcelable<ResultReceiverWithSuccess>(SessionEndConstants.RESULT_RECEIVER_KEY)?.onComplete(false)
        }
    }
}
