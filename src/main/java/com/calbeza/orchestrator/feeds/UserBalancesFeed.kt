/*
 * Fetches user balances while carrying a ResultReceiverWithSuccess from the request through to the
 * resulting UI event. sendRequestMessage stores the receiver in the request bundle under
 * RESULT_RECEIVER_KEY, guarded by a HoldOffProvider entry keyed on REQUEST.toString().
 * performDownload takes the receiver out before the asynchronous call. It then puts it back into
 * the bundle given to downloadStatus on both success and failure, so either outcome carries it.
 * sendSuccessEvent and sendFailureEvent release the hold-off and pass their whole bundle, receiver
 * included, to UiEventDispatcher2.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.DataFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.UiEventDispatcher2

class UserBalancesFeed : DataFeed() {

    object UserBalancesConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_USER_BALANCES_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_USER_BALANCES_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_USER_BALANCES_NAK
        val SUCCESS_EVENT = UIEventMessageType.USER_BALANCES_API
        val FAILURE_EVENT = UIEventMessageType.USER_BALANCES_API_FAILURE
        const val RESULT_RECEIVER_KEY = "RESULT_RECEIVER_KEY"
    }

    companion object {

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            // This is null when the key is missing. The null is then stored back under the same
            // key in both callbacks.
            val resultReceiver = bundle.getParcelable<ResultReceiverWithSuccess>(UserBalancesConstants.RESULT_RECEIVER_KEY)
            val request: ServiceMessageType = UserBalancesConstants.REQUEST
            // Only the message type is passed here, not the incoming bundle. The receiver reaches
            // the callbacks solely through this closure.
            DownloadTask.executeDownloadRequestGamingServices<DataFeed, FeedError2>(
                request,
                object : DownloadCallback<DataFeed, FeedError2>() {
                    override fun onFailure(feed: FeedError2?) {
                        // A missing error or payload becomes an empty Bundle, so a failure still
                        // delivers a bundle holding the receiver.
                        val successDataPayload = feed?.dataPayload ?: Bundle()
                        successDataPayload.putParcelable(UserBalancesConstants.RESULT_RECEIVER_KEY, resultReceiver)
                        downloadStatus.failure(request = UserBalancesConstants.FAILURE_NAK, dataBundle = successDataPayload)
                    }

                    override fun onSuccess(feed: DataFeed?) {
                        // The success path mirrors the failure path: payload or empty Bundle, plus
                        // the receiver under RESULT_RECEIVER_KEY.
                        val successDataPayload = feed?.dataPayload ?: Bundle()
                        successDataPayload.putParcelable(UserBalancesConstants.RESULT_RECEIVER_KEY, resultReceiver)
                        downloadStatus.success(request = UserBalancesConstants.SUCCESS_ACK, dataBundle = successDataPayload)
                    }
                },
            )
        }

        fun sendFailureEvent(response : Bundle)
        {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Releasing the key here allows the next sendRequestMessage to go out, including one
            // sent from within a failure handler.
            holdOffProvider.removeHoldOff(UserBalancesConstants.REQUEST.toString())
            UiEventDispatcher2.invoke(UserBalancesConstants.FAILURE_EVENT, response)
        }

        fun sendRequestMessage(receiver: ResultReceiverWithSuccess)
        {
            val holdOffProvider = HoldOffProvider.getInstance()
            // While the key is held off the call does nothing, and the given receiver is never
            // stored or notified by this method.
            if(!holdOffProvider.isHeldOff(UserBalancesConstants.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(UserBalancesConstants.REQUEST.toString())
                val requestBundle = Bundle()
                requestBundle.putParcelable(UserBalancesConstants.RESULT_RECEIVER_KEY, receiver)
                FeedData.sendRequestMessage(UserBalancesConstants.REQUEST, requestBundle)
            }
        }

        fun sendSuccessEvent(response : Bundle)
        {
            val holdOffProvider = HoldOffProvider.getInstance()
            // The hold-off is cleared before dispatch, matching sendFailureEvent, so either
            // outcome ends the in-transit state.
            holdOffProvider.removeHoldOff(UserBalancesConstants.REQUEST.toString())
            UiEventDispatcher2.invoke(UserBalancesConstants.SUCCESS_EVENT, response)
        }
    }
}
